/*
 * Pairs a subcategory id with its name, written to a Parcel as a long and then a string and read
 * back in that order. A group parcel embeds these fields inline, so changing them also changes the
 * group's layout.
 */
package com.fendavo.app.sheetmusic.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep


@Keep
data class SheetMusicSubCategoryBean(
    val id: Long,
    val name: String
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<SheetMusicSubCategoryBean> {
        override fun createFromParcel(parcel: Parcel): SheetMusicSubCategoryBean {
            // The name is asserted with !!, so a null string throws here.
            return SheetMusicSubCategoryBean(parcel.readLong(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SheetMusicSubCategoryBean?> {
            return arrayOfNulls(size)
        }
    }
}
