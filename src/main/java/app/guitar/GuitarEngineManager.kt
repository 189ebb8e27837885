/*
 * Keeps one Flutter engine, started at the guitar Dart entrypoint, in FlutterEngineCache under
 * ENGINE_ID, building it from a shared FlutterEngineGroup on first use. Creating the engine also
 * registers GuitarEngineReadyGate's channel on it, and destroying the engine resets the gate, so
 * the gate's ready flag follows the engine currently cached. Destroy and recreate requests from
 * other threads are moved onto the main thread, and the caller is blocked until they finish.
 */
package app.guitar

import android.content.Context
import android.os.Handler
import android.os.Looper
import io.flutter.FlutterInjector
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.FlutterEngineGroup
import io.flutter.embedding.engine.dart.DartExecutor
import java.util.concurrent.CountDownLatch

/** Manages the cached Flutter engine that runs the guitar entrypoint. */
object GuitarEngineManager {
    private const val TAG = "GuitarEngineManager"
    const val ENGINE_ID = "engine_guitar"
    private const val ENTRYPOINT = "mainGuitar"

    /**
     * Built lazily once and reused for every engine created afterwards. It is volatile so the
     * unlocked fast-path read in getEngineGroup sees a fully published group.
     */
    @Volatile
    private var engineGroup: FlutterEngineGroup? = null

    fun ensureEngine(context: Context): String {
        val flutterEngineCache = FlutterEngineCache.getInstance()
        // A cached engine is reused as is, so repeated calls start no second engine and leave the
        // ready flag untouched.
        if (flutterEngineCache.get(ENGINE_ID) != null) {
            return ENGINE_ID
        }
        return createEngine(context)
    }

    private fun createEngine(context: Context): String {
        val flutterEngineCache = FlutterEngineCache.getInstance()
        val group = getEngineGroup(context)
        val entrypoint = DartExecutor.DartEntrypoint(FlutterInjector.instance().flutterLoader().findAppBundlePath(), ENTRYPOINT)
        val flutterEngine: FlutterEngine = group.createAndRunEngine(context.applicationContext, entrypoint)

        // The channel is registered before the engine is cached, so anything that finds the engine
        // by id also finds the ready flag already cleared for it.
        GuitarEngineReadyGate.setUpChannel(flutterEngine)

        flutterEngineCache.put(ENGINE_ID, flutterEngine)
        return ENGINE_ID
    }

    private fun getEngineGroup(context: Context): FlutterEngineGroup {
        // Double-checked locking: the second check inside the lock stops two racing callers from
        // each building a group.
        engineGroup?.let { return it }
        synchronized(this) {
            engineGroup?.let { return it }
            return FlutterEngineGroup(context.applicationContext).also { engineGroup = it }
        }
    }

    fun destroyEngine() {
        val flutterEngineCache = FlutterEngineCache.getInstance()
        // With no cached engine, this method only clears the ready flag.
        flutterEngineCache.get(ENGINE_ID)?.destroy()
        flutterEngineCache.remove(ENGINE_ID)
        GuitarEngineReadyGate.reset()
    }

    fun destroyEngineOnMain() {
        runOnMainThread { destroyEngine() }
    }

    /**
     * Despite the name, this always destroys any cached engine and creates a fresh one, then
     * returns the same ENGINE_ID.
     */
    fun getOrCreateEngineId(context: Context): String {
        return runOnMainThread {
            destroyEngine()
            createEngine(context)
        }
    }

    // Runs the task on the main thread and blocks the caller until it finishes, rethrowing any failure.
    private fun <T> runOnMainThread(task: () -> T): T {
        // On the main thread the task runs inline, because posting and then waiting here would
        // block the looper that has to run the task.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return task()
        }

        var result: T? = null
        var error: Throwable? = null
        val latch = CountDownLatch(1)

        Handler(Looper.getMainLooper()).post {
            try {
                result = task()
            } catch (t: Throwable) {
                error = t
            } finally {
                latch.countDown()
            }
        }

        // There is no timeout. The latch is counted down in finally, so it is released whether the
        // task returns or throws.
        latch.await()
        // The latch's countDown and await order the main-thread writes to result and error before
        // these reads.
        error?.let { throw it }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }
}
