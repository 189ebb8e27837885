/*
 * Starts a one-off background thread that calls a ContentProvider method to warm up the simulator.
 * An atomic flag allows only one run at a time.
 */
package elnovia.flutter

import android.content.Context
import android.net.Uri
import android.os.Bundle
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 在后台线程通过 ContentProvider 触发模拟器预热；失败后允许再次预热。
 */
object ElnoviaPrewarmer {
    const val TAG = "ElnoviaBootstrap"
    const val PREWARM_METHOD = "prewarm_simulator"
    @JvmField
    val prewarming = AtomicBoolean(false)

    @JvmStatic
    fun prewarm(context: Context) {
        // Only a caller that flips the flag from false to true goes on; other calls return at
        // once.
        if (!prewarming.compareAndSet(false, true)) return
        val app = context.applicationContext
        Thread({
            runPrewarm(app)
        }, "elnovia-prewarm").start()
    }

    private fun runPrewarm(context: Context) {
        // The provider authority comes from the app's own package name, so it resolves inside this
        // app.
        val authority = context.packageName + ".elnovia_flutter_init"
        runCatching {
            context.contentResolver.call(
                Uri.parse("content://$authority"),
                PREWARM_METHOD,
                null,
                Bundle.EMPTY,
            )
        }.onFailure {
            // The flag is cleared only on failure; after a successful call it stays set and later
            // prewarm calls do nothing.
            prewarming.set(false)
        }
    }
}
