/*
 * Holds one sheet music item for display and carries it between Android components as a Parcel.
 * writeToParcel and CREATOR.createFromParcel must keep the same field order and types, because a
 * Parcel stores no field names. The nullable favoriteId is written as an int presence flag
 * followed by the long only when present.
 */
package com.fendavo.app.sheetmusic.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep


@Keep
data class SheetMusicBean(
    val id: Long,
    val title: String,
    val subtitle: String,
    val keySignature: String,
    val difficulty: String,
    val isFavorited: Boolean,
    val coverUrl: String? = null,
    val favoriteId: Long? = null,
    val notationPictures: List<String> = emptyList(),
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(title)
        out.writeString(subtitle)
        out.writeString(keySignature)
        out.writeString(difficulty)
        // A Boolean is written as an int, 1 or 0; the reader treats any nonzero int as true.
        out.writeInt(if (isFavorited) 1 else 0)
        out.writeString(coverUrl)
        // presence flag, then the value if present
        if (favoriteId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(favoriteId)
        }
        out.writeStringList(notationPictures)
    }

    companion object CREATOR : Parcelable.Creator<SheetMusicBean> {
        override fun createFromParcel(parcel: Parcel): SheetMusicBean {
            // Arguments are read in constructor order, matching the write order; the four strings
            // are asserted with !!, so a null there throws.
            return SheetMusicBean(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<SheetMusicBean?> {
            return arrayOfNulls(size)
        }
    }
}
