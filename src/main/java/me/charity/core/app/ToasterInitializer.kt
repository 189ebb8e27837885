/*
 * Runs under androidx.startup to set up ToastUtil with the Application context, centered toasts
 * and interception turned off; it declares no dependencies, so nothing fixes its order among other
 * initializers.
 */
package me.charity.core.app

import android.app.Application
import android.content.Context
import android.view.Gravity
import androidx.startup.Initializer
import toast.ToastUtil

class ToasterInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        initToaster(context)
    }

    fun initToaster(context: Context) {
        val app = context.applicationContext as Application
        ToastUtil.init(app)
        ToastUtil.setInterceptEnabled(false)
        ToastUtil.setGravity(Gravity.CENTER)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
