/*
 * Converts a key letter and a note letter into a pitch index by summing fixed table values and an
 * offset.
 */
package garderix

object NoteMapper {

    fun noteIndex(noteName: String): Int = when (noteName) {
        "a" -> 28
        "b" -> 29
        "c" -> 23
        "d" -> 24
        "e" -> 25
        "f" -> 26
        "g" -> 27
        else -> 0
    }

    fun tonalityOffset(tonality: String): Int = when (tonality) {
        "A" -> 5
        "B" -> 6
        "D" -> 1
        "E" -> 2
        "F" -> 3
        "G" -> 4
        else -> 0
    }

    /**
     * Example: pitch("D", "c", 2) = 23 + 1 + 2 = 26. Unknown or differently cased letters add 0.
     */
    fun pitch(tonality: String, noteName: String, offset: Int): Int {
        val base = noteIndex(noteName)
        val tonalityShift = tonalityOffset(tonality)
        return base + tonalityShift + offset
    }
}
