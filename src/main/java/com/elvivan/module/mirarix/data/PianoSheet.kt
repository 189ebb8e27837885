/*
 * Holds a titled sheet with a duration in milliseconds and its notes, and moves it through a
 * Parcel. writeToParcel writes the title, the duration and the note count, then each note inline
 * through PianoNote's own writer. createFromParcel reads these fields back in the same order and
 * rebuilds the list from the count.
 */
package com.elvivan.module.mirarix.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PianoSheet(
    val title: String,
    val durationMs: Long,
    val notes: List<PianoNote>,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeLong(durationMs)
        out.writeInt(notes.size)
        notes.forEach { it.writeToParcel(out, flags) }
    }

    companion object CREATOR : Parcelable.Creator<PianoSheet> {
        override fun createFromParcel(parcel: Parcel): PianoSheet {
            // Throws if the parcel holds a null string here, since the title is non-null.
            val title = parcel.readString()!!
            val durationMs = parcel.readLong()
            // The count written before the notes tells how many PianoNote records follow; zero
            // gives an empty list.
            val count = parcel.readInt()
            val notes = buildList(capacity = count) {
                repeat(count) {
                    add(PianoNote.CREATOR.createFromParcel(parcel))
                }
            }
            return PianoSheet(title, durationMs, notes)
        }

        override fun newArray(size: Int): Array<PianoSheet?> {
            return arrayOfNulls(size)
        }
    }
}
