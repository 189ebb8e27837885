package garderix

import android.content.Context

/**
 * Sound output that [KeyLayout] uses instead of [GardeRixPool] when installed.
 */
interface SoundBackend {
    fun load(context: Context) {}
    fun prepare(context: Context)
    /**
     * KeyLayout.whenReady does not wait on this; only KeyLayout.isReady reads it.
     */
    val isReady: Boolean
    fun playNote(index: Int)
    fun release() {}
}
