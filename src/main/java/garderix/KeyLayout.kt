/*
 * Sends loading, readiness checks and playback to the installed SoundBackend, or to the shared
 * GardeRixPool when none is set.
 */
package garderix

import android.content.Context
import kotlin.jvm.JvmStatic

object KeyLayout {

    // Optional backend used instead of the built-in sound pool when set.
    @JvmStatic
    @Volatile
    var backend: SoundBackend? = null

    fun load(context: Context) {
        // A set backend's load returns Unit, so the pool is created only when backend is null.
        backend?.load(context) ?: GardeRixPool.getInstance(context)
    }

    fun prepare(context: Context) {
        backend?.prepare(context)
    }

    fun isReady(context: Context): Boolean =
        backend?.isReady ?: GardeRixPool.getInstance(context).isReady

    fun whenReady(context: Context, callback: () -> Unit) {
        // A backend gets the callback at once on the caller's thread, without consulting its
        // isReady.
        if (backend != null) {
            callback()
            return
        }
        GardeRixPool.getInstance(context).whenLoaded(callback)
    }

    fun playNote(context: Context, index: Int) {
        backend?.playNote(index) ?: GardeRixPool.getInstance(context).playNoteAt(index)
    }

    fun release() {
        backend?.release()
    }
}
