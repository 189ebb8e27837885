/*
 * Helpers over time-sorted notes: copying, thinning so kept notes lie at least minGap apart, and
 * keeping one highest-key note per time.
 */
package app.engine

import com.elvivan.module.mirarix.data.PianoNote

object NoteSequences {

  fun copy(sorted: List<PianoNote>): List<PianoNote> = sorted.toList()

  fun thinOut(sortedTiles: List<PianoNote>, minGap: Long): List<PianoNote> {
    if (minGap <= 0) {
      return sortedTiles
    }
    val out = ArrayList<PianoNote>(sortedTiles.size)
    var lastTime = 0L
    for (note in sortedTiles) {
      // The gap is measured from the last kept note, not the last seen one.
      if (out.isEmpty() || note.t - lastTime >= minGap) {
        out.add(note)
        lastTime = note.t
      }
    }
    return out
  }

  fun pickHighestKeys(sorted: List<PianoNote>): List<PianoNote> {
    val grouped = linkedMapOf<Long, MutableList<PianoNote>>()
    for (note in sorted) {
      grouped.getOrPut(note.t) { ArrayList() }.add(note)
    }
    // Notes at t=10 with keys 40 and 52 leave only key 52; with equal keys, the first one wins.
    return grouped.toSortedMap().values.map { group -> group.maxByOrNull { it.key }!! }
  }
}
