package parser

import com.elvivan.module.mirarix.data.PianoNote
import com.elvivan.module.mirarix.data.PianoSheet
import java.io.File
import java.io.IOException

/**
 * 把标准 MIDI 文件（SMF 0/1）解析成钢琴块乐谱：每个 note-on 变成一个音符，时间按速度表换算成毫秒。
 *
 * Keys are piano key indexes (MIDI note 21, A0, is key 0); notes outside the 88 keys are kept for
 * NoteSanitizer to drop. Throws IOException when the file is not a MIDI file or is cut short.
 */
object MidiPianoSheetParser {

    private const val LOWEST_MIDI_NOTE = 21
    private const val DEFAULT_TEMPO_US = 500_000L

    fun parse(file: File, title: String): PianoSheet {
        val data = file.readBytes()
        val reader = Reader(data)
        if (reader.ascii(4) != "MThd") throw IOException("not a MIDI file: ${file.name}")
        val headerLength = reader.u32()
        reader.u16() // format: tracks of format 0 and 1 are read the same way
        val trackCount = reader.u16()
        val division = reader.u16()
        reader.pos = 8 + headerLength.toInt()

        val tempos = ArrayList<Pair<Long, Long>>() // tick to microseconds per quarter note
        val noteTicks = ArrayList<Pair<Long, Int>>() // tick to MIDI note
        repeat(trackCount) {
            // Reading stops at the end of the data, so a short last track keeps what it holds.
            if (reader.remaining() < 8) return@repeat
            val chunkType = reader.ascii(4)
            val chunkLength = reader.u32().toInt()
            val chunkEnd = minOf(reader.pos + chunkLength, data.size)
            if (chunkType == "MTrk") {
                readTrack(reader, chunkEnd, tempos, noteTicks)
            }
            reader.pos = chunkEnd
        }

        tempos.sortBy { it.first }
        val toMs = tickConverter(division, tempos)
        val notes = noteTicks.map { (tick, note) -> PianoNote(note - LOWEST_MIDI_NOTE, toMs(tick)) }
            .sortedBy { it.t }
        return PianoSheet(title, notes.lastOrNull()?.t ?: 0L, notes)
    }

    private fun readTrack(
        reader: Reader,
        end: Int,
        tempos: MutableList<Pair<Long, Long>>,
        noteTicks: MutableList<Pair<Long, Int>>
    ) {
        var tick = 0L
        var runningStatus = 0
        while (reader.pos < end) {
            tick += reader.varLen()
            if (reader.pos >= end) break
            var status = reader.u8()
            if (status < 0x80) {
                // Running status: the byte just read is already the first data byte.
                status = runningStatus
                reader.pos--
            }
            when {
                status == 0xFF -> {
                    val type = reader.u8()
                    val length = reader.varLen().toInt()
                    if (type == 0x51 && length == 3) {
                        tempos.add(tick to ((reader.u8().toLong() shl 16) or (reader.u8().toLong() shl 8) or reader.u8().toLong()))
                    } else {
                        reader.pos += length
                    }
                    if (type == 0x2F) return
                }
                status == 0xF0 || status == 0xF7 -> reader.pos += reader.varLen().toInt()
                status >= 0x80 -> {
                    runningStatus = status
                    val command = status and 0xF0
                    val first = reader.u8()
                    // Program change and channel pressure carry one data byte, the others two.
                    val second = if (command == 0xC0 || command == 0xD0) 0 else reader.u8()
                    if (command == 0x90 && second > 0) {
                        noteTicks.add(tick to first)
                    }
                }
                else -> throw IOException("bad MIDI event at ${reader.pos}")
            }
        }
    }

    /**
     * Ticks to ms through the tempo map; an SMPTE division (top bit set) counts frames per second
     * times ticks per frame and ignores tempo.
     */
    private fun tickConverter(division: Int, tempos: List<Pair<Long, Long>>): (Long) -> Long {
        if (division and 0x8000 != 0) {
            val framesPerSecond = 256 - (division shr 8)
            val ticksPerFrame = division and 0xFF
            val ticksPerSecond = (framesPerSecond * ticksPerFrame).coerceAtLeast(1)
            return { tick -> tick * 1000L / ticksPerSecond }
        }
        val ticksPerQuarter = division.coerceAtLeast(1).toLong()
        return { tick ->
            var micros = 0L
            var lastTick = 0L
            var tempo = DEFAULT_TEMPO_US
            for ((changeTick, value) in tempos) {
                if (changeTick >= tick) break
                micros += (changeTick - lastTick) * tempo / ticksPerQuarter
                lastTick = changeTick
                tempo = value
            }
            micros += (tick - lastTick) * tempo / ticksPerQuarter
            micros / 1000L
        }
    }

    private class Reader(private val data: ByteArray) {
        var pos = 0

        fun remaining(): Int = data.size - pos

        fun u8(): Int {
            if (pos >= data.size) throw IOException("MIDI data ends early")
            return data[pos++].toInt() and 0xFF
        }

        fun u16(): Int = (u8() shl 8) or u8()

        fun u32(): Long = (u16().toLong() shl 16) or u16().toLong()

        fun ascii(length: Int): String = String(CharArray(length) { u8().toChar() })

        fun varLen(): Long {
            var value = 0L
            // At most four bytes, seven bits each.
            for (i in 0 until 4) {
                val b = u8()
                value = (value shl 7) or (b and 0x7F).toLong()
                if (b and 0x80 == 0) break
            }
            return value
        }
    }
}
