/*
 * Runs a fallback countdown that only logs on cancel and on each tick. On finish it calls
 * proceedToMain if the activity is resumed.
 */
package com.elvivan.module.basepage.activity

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import com.blankj.utilcode.util.LogUtils
import com.elvivan.lib_common_new.util.timer.CountDownTimer

class MvpCountdownLogListener(
    private val activity: BaseSplashDoubleAdvBindingActivity<*>
) : CountDownTimer.TickListener {
    override fun onCancel(millisUntilFinished: Long) {
        LogUtils.d("baseSpalshMvponCancel")
    }

    @SuppressLint("SetTextI18n")
    override fun onTick(millisUntilFinished: Long) {
        LogUtils.d("baseSpalshMvponTick")
    }

    override fun onFinish() {
        LogUtils.d("baseSpalshMvp", "onFinish", activity.lifecycle.currentState)
        // If the timer finishes while the activity is not resumed, this listener does nothing more
        // and does not retry.
        if (activity.lifecycle.currentState == Lifecycle.State.RESUMED) {
            activity.proceedToMain()
        }
    }
}
