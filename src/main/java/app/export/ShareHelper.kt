/*
 * Singleton share helper: isEnabled reports a private flag fixed at false, and createIntent
 * returns a new empty Intent on each call.
 */
package app.export

import android.content.Context
import android.content.Intent

object ShareHelper {
    @JvmStatic
    fun warmUp() {}

    fun isEnabled(): Boolean {
        return enabled
    }

    @JvmStatic
    fun checkContext(context: Context) {
    }

    @JvmStatic
    fun createIntent(context: Context): Intent {
        return Intent()
    }

    private val enabled = false
}
