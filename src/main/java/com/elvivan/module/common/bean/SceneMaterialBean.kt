package com.elvivan.module.common.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from constructor properties only, so a field declared in the
 * class body is not carried across.
 */
@Parcelize
data class SceneMaterialBean(
    var id: String? = null,
    var coverImage: String? = null,
    var materialUrl: String? = null,
    var name: String? = null,
    var image: String? = null,
    var description: String? = null,
    var routeParamType: String? = null,
    var materialName: String? = null,
    var smallIcon: String? = null,
    var tag: String? = null,
    var tags: String? = null,
    var smallIcons: String? = null,
    var extensionParams: String? = null,
    var extensionParamsObject: String? = null,
    var content: String? = null,
    var routePath: String? = null,
    var templateId: String? = null,
    var subplot: String? = null,
    var multipleMaterialUrl: String? = null,
    var wide:Int = 0,
    var height:Int = 0,
    var isSelected:Boolean = false,
    var functionId: String? = null
) : Parcelable {

    /**
     * Zero: no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }
}
