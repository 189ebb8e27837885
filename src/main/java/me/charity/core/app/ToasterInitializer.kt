package me.charity.core.app

import android.app.Application
import android.content.Context
import android.view.Gravity
import androidx.startup.Initializer
import v8.q_2

class ToasterInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        initToaster(context)
    }

    fun initToaster(context: Context) {
        // Uses the application context, so the toaster holds no activity.
        val app = context.applicationContext as Application
        q_2.l(app)
        q_2.s(false)
        q_2.t(Gravity.CENTER)
    }

    /**
     * No dependencies, so App Startup puts it in no order against other initializers.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
