/*
 * Starts the guitar engine ahead of need, at most once per process unless the background step
 * throws. A named background thread checks the engine cache, then posts creation to the main
 * thread, which checks again before GuitarEngineManager builds the engine.
 */
package app.guitar

import android.content.Context
import android.os.Handler
import android.os.Looper
import io.flutter.embedding.engine.FlutterEngineCache
import java.util.concurrent.atomic.AtomicBoolean

object GuitarPrewarmer {
    private const val TAG = "GuitarBootstrap"

    private val prewarmStarted = AtomicBoolean(false)

    fun prewarm(context: Context) {
        // Only the first caller wins the compare-and-set, and later calls return at once.
        if (!prewarmStarted.compareAndSet(false, true)) {
            return
        }

        val applicationContext = context.applicationContext

        Thread({ prewarmInBackground(applicationContext) }, "guitar-prewarm").start()
    }

    private fun prewarmInBackground(context: Context) {
        try {
            if (FlutterEngineCache.getInstance().get(GuitarEngineManager.ENGINE_ID) != null) {
                return
            }
            Handler(Looper.getMainLooper()).post { createEngineIfAbsent(context) }
        } catch (_: Throwable) {
            // Allow a later prewarm attempt.
            prewarmStarted.set(false)
        }
    }

    private fun createEngineIfAbsent(context: Context) {
        // The cache is checked again on the main thread, because the engine may have been created
        // between the background check and this task running.
        if (FlutterEngineCache.getInstance().get(GuitarEngineManager.ENGINE_ID) != null) {
            return
        }
        GuitarEngineManager.ensureEngine(context)
    }
}
