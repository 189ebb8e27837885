/*
 * Carries a category group and its subcategories through a Parcel. The list is written as a count
 * and then each subcategory's own fields inline, with no per-item marker. The reader uses that
 * count to rebuild exactly that many entries through the subcategory creator.
 */
package com.fendavo.app.sheetmusic.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep


@Keep
data class SheetMusicCategoryGroupBean(
    val id: Long,
    val name: String,
    val subList: List<SheetMusicSubCategoryBean>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(name)
        // The count must come first so the reader knows how many entries follow; an empty list
        // writes only 0.
        out.writeInt(subList.size)
        subList.forEach { it.writeToParcel(out, flags) }
    }

    companion object CREATOR : Parcelable.Creator<SheetMusicCategoryGroupBean> {
        override fun createFromParcel(parcel: Parcel): SheetMusicCategoryGroupBean {
            // For a count of 3, the reader reads id and then name three times in a row.
            return SheetMusicCategoryGroupBean(
                parcel.readLong(),
                parcel.readString()!!,
                (0 until parcel.readInt()).map { SheetMusicSubCategoryBean.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<SheetMusicCategoryGroupBean?> {
            return arrayOfNulls(size)
        }
    }
}
