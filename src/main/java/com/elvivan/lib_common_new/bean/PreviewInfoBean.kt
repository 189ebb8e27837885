/*
 * Describes one entry of a multi-type list, where dataType doubles as the item type and holds one
 * of the negative TYPE_ constants. An entry is built either from a bare type or from a
 * ReloadingBean, whose material URL extension chooses between TYPE_CACHED and TYPE_UNCACHED.
 * Parceling keeps the id, the ReloadingBean, the type and the remove flag. The two AdRenderResult
 * fields are never written and come back null.
 */
package com.elvivan.lib_common_new.bean

import android.os.Parcel
import android.os.Parcelable
import com.elvivan.lib_common_new.util.StoragePaths
import com.elvivan.lib_common_new.util.SwitchConfigManager
import admodel.AdRenderResult
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.util.UUID

data class PreviewInfoBean(
    var id: String = UUID.randomUUID().toString(),
    var reloadingBean: ReloadingBean? = null,
    var gmNativeAd: AdRenderResult? = null,
    var gmDrawAd: AdRenderResult? = null,
    var dataType: Int = TYPE_DEFAULT,
    var isRemove: Boolean = false,
) : Parcelable, MultiItemEntity {
    companion object {
        const val TYPE_EMPTY = -1
        const val TYPE_DEFAULT = -2
        const val TYPE_NATIVE_AD = -3
        const val TYPE_CACHED = -4
        const val TYPE_UNCACHED = -5
        const val TYPE_ERROR = -6

        @JvmField
        val CREATOR: Parcelable.Creator<PreviewInfoBean> = object : Parcelable.Creator<PreviewInfoBean> {
            override fun createFromParcel(parcel: Parcel): PreviewInfoBean = PreviewInfoBean(parcel)
            override fun newArray(size: Int): Array<PreviewInfoBean?> = arrayOfNulls(size)
        }
    }

    /**
     * Returning dataType lets a multi-type adapter pick each layout straight from the TYPE_
     * constants.
     */
    override val itemType: Int
        get() = dataType

    constructor(dataType: Int) : this() {
        this.dataType = dataType
    }

    constructor(reloadingBean: ReloadingBean) : this() {
        this.reloadingBean = reloadingBean
        // A null materialUrl is treated as an empty string, so the extension lookup always gets a
        // non-null URL.
        val url = reloadingBean.materialUrl ?: ""
        val urlExtension = StoragePaths.getUrlExtensionWithoutDot(url)
        // An extension that is null, empty or absent from videoExt gives TYPE_UNCACHED, and only a
        // listed extension gives TYPE_CACHED. videoExt must be non-null here, or the !! throws.
        this.dataType = if (urlExtension.isNullOrEmpty() ||
            !SwitchConfigManager.videoExt!!.contains(urlExtension)
        ) {
            TYPE_UNCACHED
        } else {
            TYPE_CACHED
        }
    }

    /**
     * Reads in write order: the id (assumed non-null), a presence flag followed by the
     * ReloadingBean only when the flag is 1, then dataType and isRemove.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else ReloadingBean.CREATOR.createFromParcel(parcel),
        null,
        null,
        parcel.readInt(),
        parcel.readInt() != 0
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        if (reloadingBean == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            reloadingBean!!.writeToParcel(parcel, flags)
        }
        parcel.writeInt(dataType)
        parcel.writeInt(if (isRemove) 1 else 0)
    }

    override fun toString(): String =
        "PreviewInfoBean(id=$id, reloadingBean=$reloadingBean, gmNativeAd=$gmNativeAd, " +
            "gmDrawAd=$gmDrawAd, dataType=$dataType, isRemove=$isRemove)"
}
