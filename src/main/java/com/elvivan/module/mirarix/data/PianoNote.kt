/*
 * Holds one note as an int key and a long time value, and moves it through an Android Parcel as an
 * int followed by a long.
 */
package com.elvivan.module.mirarix.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PianoNote(
    val key: Int,
    val t: Long,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(key)
        out.writeLong(t)
    }

    companion object CREATOR : Parcelable.Creator<PianoNote> {
        /**
         * Reads must follow the write order exactly: the int first, then the long.
         */
        override fun createFromParcel(parcel: Parcel): PianoNote {
            val key = parcel.readInt()
            val timestamp = parcel.readLong()
            return PianoNote(key, timestamp)
        }

        override fun newArray(size: Int): Array<PianoNote?> {
            return arrayOfNulls(size)
        }
    }
}
