/*
 * Makes sure one FlutterEngine is built and cached under a fixed key. prepareIfNeeded posts to the
 * main thread, which adds a one-shot idle handler that calls prepare once the queue is idle.
 * prepare gathers callbacks under a lock, and while a build is in flight later requests just wait
 * for it. prepareEngine then runs on the main thread, caches the engine and hands every waiting
 * callback the same result.
 */
package elnovia.flutter

import android.content.Context
import android.os.Handler
import android.os.Looper
import io.flutter.embedding.engine.FlutterEngineCache

object ElnoviaEnginePreparer {
    const val TAG = "ElnoviaEnginePreparer"

    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Callbacks waiting for the build in flight; they are only read or changed inside
     * synchronized(this).
     */
    @JvmField
    val pendingCallbacks = mutableListOf<(Boolean) -> Unit>()

    @JvmField
    var preparing = false

    /** 引擎未缓存时，安排在主线程空闲时预热。 */
    fun prepareIfNeeded(context: Context) {
        if (isEngineCached()) return
        mainHandler.post { scheduleWarmup(context) }
    }

    fun isEngineCached(): Boolean {
        return FlutterEngineCache.getInstance().get("elnovia_simulator_engine") != null
    }

    fun scheduleWarmup(context: Context) {
        // Both branches return false, so the idle handler is removed after its first run.
        Looper.getMainLooper().queue.addIdleHandler {
            if (isEngineCached()) {
                false
            } else {
                prepare(context.applicationContext) { }
                false
            }
        }
    }

    /**
     * 按需准备引擎：已缓存则在主线程回调 true；否则排队等待创建完成。
     */
    fun prepare(context: Context, onComplete: (Boolean) -> Unit) {
        if (isEngineCached()) {
            mainHandler.post { onComplete(true) }
            return
        }

        // Example: two prepare calls before the posted task runs queue two callbacks, but only the
        // first sets preparing and posts a build.
        synchronized(this) {
            pendingCallbacks += onComplete
            if (preparing) {
                return
            }
            preparing = true
        }

        val appContext = context.applicationContext
        mainHandler.post {
            prepareEngine(appContext)
        }
    }

    private fun prepareEngine(context: Context) {
        val engine = ElnoviaEngineFactory.createEngine(context, "elnoviaSimulatorMain")
        val success = engine?.let {
            FlutterEngineCache.getInstance().put("elnovia_simulator_engine", it)
            true
        } ?: false
        val callbacks: List<(Boolean) -> Unit>
        // The list is copied and cleared under the lock, and the callbacks run outside it, so a
        // callback that calls prepare again does not see stale entries.
        synchronized(this) {
            preparing = false
            callbacks = pendingCallbacks.toList()
            pendingCallbacks.clear()
        }
        // The callbacks run on the main thread because prepareEngine is only posted to
        // mainHandler.
        callbacks.forEach { callback -> callback(success) }
    }
}
