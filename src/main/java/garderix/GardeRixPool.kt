/*
 * Loads every clip in clipIds into one shared SoundPool and plays them by sample id or by
 * position. Loading is asynchronous: the listener records each success in readyIds. Once all
 * issued loads have succeeded, it drains the callbacks queued by whenLoaded on the main thread.
 * Play calls skip samples not yet loaded.
 */
package garderix

import android.content.Context
import android.media.SoundPool
import android.os.Handler
import android.os.Looper
import com.elvivan.module.mirarix.R
import java.util.Collections

class GardeRixPool private constructor(context: Context) {

    private val soundPool: SoundPool = SoundPool.Builder()
        .setMaxStreams(88)
        .build()

    /**
     * Holds the sample ids from load in clipIds order, so position i holds the sample for
     * clipIds[i]. It is filled only during init.
     */
    private val loadedIds = mutableListOf<Int>()
    /**
     * Synchronized because the load listener writes it while isReady and the play methods read it.
     */
    private val readyIds = Collections.synchronizedSet(HashSet<Int>())
    private val mainHandler = Handler(Looper.getMainLooper())
    private val pendingActions = mutableListOf<() -> Unit>()

    init {
        soundPool.setOnLoadCompleteListener { _, sampleId, status ->
            // Status 0 means the sample loaded successfully.
            if (status == 0) {
                // A failed load is never added, so if any clip fails, isReady stays false and
                // queued callbacks never run.
                readyIds.add(sampleId)
                if (isReady) {
                    mainHandler.post { runPendingActions() }
                }
            }
        }
        clipIds.forEach { resId ->
            loadedIds.add(soundPool.load(context, resId, 1))
        }
    }

    /**
     * Takes a snapshot and clears it under the lock, then runs the callbacks outside it. A
     * callback that queues another does not touch the list being iterated, and an extra drain
     * finds the queue empty.
     */
    private fun runPendingActions() {
        val actions: List<() -> Unit>
        synchronized(pendingActions) {
            actions = pendingActions.toList()
            pendingActions.clear()
        }
        actions.forEach { it() }
    }

    /**
     * Example: 88 loads issued with 87 successes gives false. With no loads issued it is also
     * false.
     */
    val isReady: Boolean
        get() = loadedIds.isNotEmpty() && readyIds.size >= loadedIds.size

    /**
     * Takes a SoundPool sample id, not a clipIds position. Plays at full volume on both sides,
     * priority 1, no loop, normal rate.
     */
    fun playSound(soundId: Int) {
        if (soundId !in readyIds) return
        soundPool.play(soundId, 1f, 1f, 1, 0, 1f)
    }

    /**
     * Index 0 to 87 follows clipIds order; an index out of range or a sample not yet loaded plays
     * nothing.
     */
    fun playNoteAt(index: Int) {
        loadedIds.getOrNull(index)?.let { soundId ->
            if (soundId in readyIds) {
                soundPool.play(soundId, 1f, 1f, 1, 0, 1f)
            }
        }
    }

    /**
     * Posting keeps callbacks on the main thread. The second check covers loading that finishes
     * between the first check and the add, when the listener's drain may already have run.
     */
    fun whenLoaded(callback: () -> Unit) {
        if (isReady) {
            mainHandler.post { callback() }
            return
        }
        synchronized(pendingActions) {
            pendingActions.add(callback)
        }
        if (isReady) {
            mainHandler.post { runPendingActions() }
        }
    }

    companion object {
        private val clipIds = intArrayOf(
            R.raw._a2,
            R.raw.b_b2,
            R.raw._b2,
            R.raw._c1,
            R.raw.b_d1,
            R.raw._d1,
            R.raw.b_e1,
            R.raw._e1,
            R.raw._f1,
            R.raw.b_g1,
            R.raw._g1,
            R.raw.b_a1,
            R.raw._a1,
            R.raw.b_b1,
            R.raw._b1,
            R.raw._c,
            R.raw.b_d,
            R.raw._d,
            R.raw.b_e,
            R.raw._e,
            R.raw._f,
            R.raw.b_g,
            R.raw._g,
            R.raw.b_a,
            R.raw._a,
            R.raw.b_b,
            R.raw._b,
            R.raw.c,
            R.raw.bd,
            R.raw.d,
            R.raw.be,
            R.raw.e,
            R.raw.f,
            R.raw.bg,
            R.raw.g,
            R.raw.ba,
            R.raw.a,
            R.raw.bb,
            R.raw.b,
            R.raw.c1,
            R.raw.bd1,
            R.raw.d1,
            R.raw.be1,
            R.raw.e1,
            R.raw.f1,
            R.raw.bg1,
            R.raw.g1,
            R.raw.ba1,
            R.raw.a1,
            R.raw.bb1,
            R.raw.b1,
            R.raw.c2,
            R.raw.bd2,
            R.raw.d2,
            R.raw.be2,
            R.raw.e2,
            R.raw.f2,
            R.raw.bg2,
            R.raw.g2,
            R.raw.ba2,
            R.raw.a2,
            R.raw.bb2,
            R.raw.b2,
            R.raw.c3,
            R.raw.bd3,
            R.raw.d3,
            R.raw.be3,
            R.raw.e3,
            R.raw.f3,
            R.raw.bg3,
            R.raw.g3,
            R.raw.ba3,
            R.raw.a3,
            R.raw.bb3,
            R.raw.b3,
            R.raw.c4,
            R.raw.bd4,
            R.raw.d4,
            R.raw.be4,
            R.raw.e4,
            R.raw.f4,
            R.raw.bg4,
            R.raw.g4,
            R.raw.ba4,
            R.raw.a4,
            R.raw.bb4,
            R.raw.b4,
            R.raw.c5
        )

        @Volatile
        private var instance: GardeRixPool? = null

        /**
         * The inner check stops two threads from each building a pool. Later callers get the first
         * pool whatever context they pass.
         */
        fun getInstance(context: Context): GardeRixPool {
            return instance ?: synchronized(this) {
                instance ?: GardeRixPool(context.applicationContext).also { instance = it }
            }
        }
    }
}
