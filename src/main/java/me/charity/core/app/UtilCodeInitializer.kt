/*
 * Runs under androidx.startup to initialize UtilCode with the Application context, silence
 * LogUtils output and install a crash listener; it declares no dependencies on other initializers.
 */
package me.charity.core.app

import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import com.blankj.utilcode.util.CrashUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.LogUtils

class UtilCodeInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        initUtilCode(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    fun initUtilCode(context: Context) {
        val app = context.applicationContext as Application
        Utils.init(app)
        LogUtils.getConfig().setLogSwitch(false)
        // Every event is recorded with its crash info; the app is not relaunched.
        CrashUtils.init(this::onUtilCodeEvent)
    }

    /**
     * Writes the crash info's string form to Logcat at error level under the UtilCodeInitializer
     * tag.
     */
    private fun onUtilCodeEvent(event: CrashUtils.CrashInfo) {
        android.util.Log.e("UtilCodeInitializer", event.toString())
    }
}
