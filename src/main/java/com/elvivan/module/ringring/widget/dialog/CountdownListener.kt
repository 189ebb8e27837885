/*
 * Forwards timer ticks to the ad popup's confirm label and confirms the popup when time runs out.
 */
package com.elvivan.module.ringring.widget.dialog

import com.elvivan.lib_common_new.util.timer.CountDownTimer

class CountdownListener(private val xpopup: CSRingAdXpopup) : CountDownTimer.TickListener{
    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 2500 ms left shows 2s.
        xpopup.binding?.confirm?.text = "免费使用(${millisUntilFinished / 1000}s)"
    }

    override fun onFinish() {
        xpopup.onFreeConfirmed()
    }
}
