/*
 * Drops notes whose key is outside 0..87 or whose time is negative, then stable-sorts the rest by
 * time.
 */
package app.engine

import com.elvivan.module.mirarix.data.PianoNote

object NoteSanitizer {

  fun sanitize(raw: List<PianoNote>): List<PianoNote> =
    raw.filter { it.key in 0 until 88 && it.t >= 0 }
      .sortedWith(NoteTimeComparator())

  private class NoteTimeComparator : Comparator<PianoNote> {
    override fun compare(o1: PianoNote, o2: PianoNote) = o1.t.compareTo(o2.t)
  }
}
