/*
 * Acts as the timeout for the third ad: on finish it destroys adLoaderC, sets adLoadFailed, and
 * calls proceedToMain only while the activity is resumed; ticks are ignored.
 */
package com.elvivan.module.basepage.activity

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import com.elvivan.lib_common_new.util.timer.CountDownTimer

class ThirdAdCountdownListener(
    private val activity: BaseSplashDoubleAdvBindingActivity<*>
) : CountDownTimer.TickListener {
    @SuppressLint("SetTextI18n")
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        activity.adLoaderC?.destroy()
        activity.adLoadFailed = true
        if (activity.lifecycle.currentState == Lifecycle.State.RESUMED) {
            activity.proceedToMain()
        }
    }
}
