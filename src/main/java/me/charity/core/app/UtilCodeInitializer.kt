package me.charity.core.app

import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import com.blankj.utilcode.util.a0_2
import com.blankj.utilcode.util.h_2
import com.blankj.utilcode.util.i2_2
import com.blankj.utilcode.util.o0_2

class UtilCodeInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        initUtilCode(context)
    }

    /**
     * No dependencies, so its order against other initializers is not fixed.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    fun initUtilCode(context: Context) {
        val app = context.applicationContext as Application
        i2_2.b(app)
        o0_2.y().P(false)
        // Every event runs the same call; the event's content is ignored.
        a0_2.d(this::onUtilCodeEvent)
    }

    private fun onUtilCodeEvent(event: a0_2.b_2) {
        h_2.f0()
    }
}
