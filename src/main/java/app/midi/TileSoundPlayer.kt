/*
 * Plays piano-tile notes through the shared MidiEngine singleton, holding each note for 600 ms.
 * load initializes the engine and marks the player ready. playNote presses a key and posts a
 * delayed release on the main-looper handler, and pendingStops tracks each queued release by note.
 */
package app.midi

import android.content.Context
import android.os.Handler
import android.os.Looper
import garderix.SoundBackend

/**
 * MIDI音色播放器 - 播放钢琴方块的音符
 * 播放0.6秒后自动停止
 */
class TileSoundPlayer : SoundBackend {

    private val pendingStops = HashMap<Int, Runnable>()
    private val handler = Handler(Looper.getMainLooper())

    override val isReady: Boolean
        get() = ready

    override fun prepare(context: Context) {
        val engine = MidiEngine.getInstance()
        val syn = engine.restart(context.applicationContext)
        if (syn) {
            engine.selectInstrument(context.applicationContext, 0, 0)
        }
    }

    override fun release() {
        MidiEngine.getInstance().pause()
    }

    override fun playNote(midiNote: Int) {
        // Notes outside 0..87 are ignored: for example, 88 returns without any sound.
        if (midiNote < 0 || midiNote > 87) return
        val engine = MidiEngine.getInstance()

        // Cancels any earlier release for this note, so a quick repeat sounds for a full 600 ms
        // instead of being cut off by the previous press's timer.
        pendingStops.remove(midiNote)?.let { handler.removeCallbacks(it) }

        engine.onKeyPress(midiNote, VELOCITY)

        val stopTask = Runnable { stopNote(midiNote) }
        pendingStops[midiNote] = stopTask
        handler.postDelayed(stopTask, STOP_DELAY_MS)
    }

    private fun stopNote(midiNote: Int) {
        // Removing the entry before releasing the key keeps pendingStops limited to releases that
        // are still queued.
        pendingStops.remove(midiNote)
        MidiEngine.getInstance().onKeyRelease(midiNote)
    }

    override fun load(context: Context) {
        val engine = MidiEngine.getInstance()
        engine.init(context.applicationContext)
        engine.selectInstrument(context.applicationContext, 0, 0)
        this.ready = true
    }

    /**
     * Volatile so that a read of isReady on another thread sees the write made in load.
     */
    @Volatile
    private var ready: Boolean = false

    companion object {
        const val VELOCITY = 120

        const val STOP_DELAY_MS = 600L
    }
}
