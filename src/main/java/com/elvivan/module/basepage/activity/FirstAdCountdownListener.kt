/*
 * Reacts to the end of the first ad's countdown: ticks do nothing, and finishing destroys
 * adLoaderA and moves the flow on to requestSplashAd3.
 */
package com.elvivan.module.basepage.activity

import android.annotation.SuppressLint
import com.elvivan.lib_common_new.util.timer.CountDownTimer

class FirstAdCountdownListener(
    private val activity: BaseSplashDoubleAdvBindingActivity<*>
) : CountDownTimer.TickListener {
    @SuppressLint("SetTextI18n")
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        activity.adLoaderA?.destroy()
        activity.requestSplashAd3()
    }
}
