/*
 * Lets native code block until the Dart side of the guitar engine reports that it is ready. An
 * onEngineReady call on the engine's method channel sets a shared flag and wakes all waiters, and
 * any other method name gets notImplemented. GuitarEngineManager clears the flag when it sets up
 * or destroys an engine, so each wait relates to the current engine.
 */
package app.guitar

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

object GuitarEngineReadyGate {
    private const val TAG = "GuitarEngineReadyGate"

    const val CHANNEL_NAME = "com.elvivan.instrumentsmaster/guitar_engine"

    /** Default timeout for waiting on the Dart-side onEngineReady signal (60s). */
    const val DEFAULT_TIMEOUT_MS = 60_000L

    /** Shorter wait timeout (30s). */
    const val SHORT_TIMEOUT_MS = 30_000L

    private const val METHOD_ON_ENGINE_READY = "onEngineReady"

    private val lock = Object()
    /**
     * Writes in markReady and reset are made under lock. The field is volatile so the unlocked
     * checks in awaitReady and isReady see those writes.
     */
    @Volatile private var ready = false

    fun setUpChannel(engine: FlutterEngine) {
        ready = false
        MethodChannel(engine.dartExecutor.binaryMessenger, CHANNEL_NAME)
            .setMethodCallHandler { call, result -> onMethodCall(call, result) }
    }

    private fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if (call.method != METHOD_ON_ENGINE_READY) {
            result.notImplemented()
            return
        }
        markReady()
        result.success(null)
    }

    fun isReady(): Boolean = ready

    /**
     * 阻塞当前线程直到 Dart 端调用 onEngineReady 或超时。
     *
     * @param timeoutMs 超时毫秒数，默认 [DEFAULT_TIMEOUT_MS]。
     * @return true if Dart reported onEngineReady within timeout, false on timeout.
     */
    fun awaitReady(timeoutMs: Long = DEFAULT_TIMEOUT_MS): Boolean {
        if (ready) return true

        synchronized(lock) {
            if (ready) return true

            // An absolute deadline makes an early or spurious wake-up wait only for the time left.
            // With timeoutMs 30000 and a wake-up at 12000 ms while still not ready, the next wait
            // is 18000 ms.
            val deadlineMs = System.currentTimeMillis() + timeoutMs
            while (!ready) {
                val remaining = deadlineMs - System.currentTimeMillis()
                if (remaining <= 0) return false
                lock.wait(remaining)
            }
            return true
        }
    }

    fun markReady() {
        synchronized(lock) {
            // Repeated signals are ignored, so waiters are notified only on the first change to
            // ready.
            if (ready) return
            ready = true
            lock.notifyAll()
        }
    }

    fun reset() {
        synchronized(lock) {
            // Waiters are not notified here, so a thread already waiting keeps waiting until
            // markReady or its deadline.
            ready = false
        }
    }
}
