/*
 * Holds one scene material entry as nullable strings (ids, URLs, names, tags, routing and
 * extension data), plus a size and a selection flag, and carries it across Android parcels.
 * writeToParcel flattens the fields in a fixed order, and CREATOR rebuilds an instance by passing
 * values read in that same order, by position, to the primary constructor.
 */
package com.elvivan.module.common.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * The parcel code covers constructor properties only, so a field declared in the class body is not
 * carried across.
 */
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
     * Returns 0 because only strings and ints are written, with no file descriptors or other
     * special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Written in constructor order; the creator reads them back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(coverImage)
        parcel.writeString(materialUrl)
        parcel.writeString(name)
        parcel.writeString(image)
        parcel.writeString(description)
        parcel.writeString(routeParamType)
        parcel.writeString(materialName)
        parcel.writeString(smallIcon)
        parcel.writeString(tag)
        parcel.writeString(tags)
        parcel.writeString(smallIcons)
        parcel.writeString(extensionParams)
        parcel.writeString(extensionParamsObject)
        parcel.writeString(content)
        parcel.writeString(routePath)
        parcel.writeString(templateId)
        parcel.writeString(subplot)
        parcel.writeString(multipleMaterialUrl)
        // The two sizes follow the 19 strings as ints. The creator matches them by position only,
        // so adding or moving a field on one side shifts every later value.
        parcel.writeInt(wide)
        parcel.writeInt(height)
        // The flag is stored as an int: true writes 1 and false writes 0. On reading, any nonzero
        // value becomes true.
        parcel.writeInt(if (isSelected) 1 else 0)
        // functionId is written after the flag, so its readString must stay last in the creator.
        parcel.writeString(functionId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SceneMaterialBean> = object : Parcelable.Creator<SceneMaterialBean> {
            // A string written as null reads back as null, which fits the nullable properties.
            override fun createFromParcel(parcel: Parcel) = SceneMaterialBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(), parcel.readInt(), parcel.readInt() != 0, parcel.readString()
            )

            // Returns an array of the requested size with every slot set to null.
            override fun newArray(size: Int): Array<SceneMaterialBean?> = arrayOfNulls(size)
        }
    }
}
