/*
 * Walks notes in list order; each advanceTo returns the notes not yet returned whose time is at
 * most the given time, and reset starts again from the first note.
 */
package app.engine

import com.elvivan.module.mirarix.data.PianoNote

class NoteCursor(private val notes: List<PianoNote>) {

  private var position = 0

  fun advanceTo(timeMs: Long): List<PianoNote> {
    if (position >= notes.size) {
      return emptyList()
    }
    val start = position
    while (position < notes.size && notes[position].t <= timeMs) {
      position++
    }
    if (position <= start) {
      return emptyList()
    }
    return notes.subList(start, position).toList()
  }

  fun reset() {
    position = 0
  }
}
