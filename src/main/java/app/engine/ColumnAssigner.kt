/*
 * Gives each note time a column from a random source seeded by seed, so the same inputs always
 * give the same columns. It avoids columns held by notes less than minGap earlier. The window of
 * recent (time, column) pairs is trimmed only from the front, so it tracks the right notes only
 * when times ascend.
 */
package app.engine

import kotlin.random.Random

object ColumnAssigner {

  fun assign(noteTimesMs: List<Long>, columns: Int, minGap: Long, seed: Long): List<Int> {
    if (columns <= 0) {
      return List(noteTimesMs.size) { 0 }
    }
    val random = Random(seed)
    val out = ArrayList<Int>(noteTimesMs.size)
    val recent = ArrayDeque<Pair<Long, Int>>()
    for (timeMs in noteTimesMs) {
      // With minGap 100, a note at 250 drops an entry at 150 but keeps one at 160.
      while (recent.isNotEmpty() && timeMs - recent.first().first >= minGap) {
        recent.removeFirst()
      }
      val taken = HashSet<Int>(recent.size)
      for ((_, col) in recent) {
        taken.add(col)
      }
      val column = pickColumn(taken, columns, random)
      out.add(column)
      recent.addLast(timeMs to column)
    }
    return out
  }

  // Picks a random column not in use by recent notes; any column once all are taken
  private fun pickColumn(
    taken: Set<Int>,
    columns: Int,
    random: Random
  ): Int {
    if (taken.size >= columns) {
      return random.nextInt(columns)
    }
    var column = random.nextInt(columns)
    while (taken.contains(column)) {
      column = random.nextInt(columns)
    }
    return column
  }
}
