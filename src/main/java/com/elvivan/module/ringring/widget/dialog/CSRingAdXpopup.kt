/*
 * Shows a centered popup with a confirm button whose label counts down, and a close button, and
 * reports the user's choice to one callback. The timer starts at the end of onCreate.
 * CountdownListener receives its ticks, rewrites the button label, and calls onFreeConfirmed when
 * the timer finishes. Confirm and timer finish both report true, close reports false, and each
 * cancels the timer before dismissing. Any other dismissal cancels the timer without calling the
 * callback.
 */
package com.elvivan.module.ringring.widget.dialog

import android.content.Context
import com.blankj.utilcode.util.SpanUtils
import com.elvivan.lib_common_new.util.timer.CountDownTimer
import com.elvivan.module.common_new.R as CommonR
import com.elvivan.module.ringring.R
import com.elvivan.module.ringring.databinding.CsRrXpopupAdBinding
import com.lxj.xpopup.core.CenterPopupView
import com.example.drumkit.piano_res_compat.R as CR
import me.charity.core.ext.viewColor

class CSRingAdXpopup(context: Context) : CenterPopupView(context) {

    /**
     * The getter is public so CountdownListener can rewrite the confirm label; the value stays
     * null until onCreate binds the inflated layout.
     */
    var binding: CsRrXpopupAdBinding? = null
        private set
    /**
     * Set through setBlock; while it is null, results are dropped.
     */
    private var blockCallback: ((Boolean) -> Unit)? = null

    override fun onCreate() {
        super.onCreate()
        binding = CsRrXpopupAdBinding.bind(popupImplView)
        binding?.run {
            SpanUtils.with(title)
                .append("免费")
                .setForegroundColor(viewColor(CommonR.color.c_fe3665))
                .append("使用素材")
                .setForegroundColor(viewColor(CR.color.black))
                .create()
            // The label starts at the full duration before any tick; each tick replaces the
            // seconds.
            confirm.text = "免费使用(3s)"
            confirm.setOnClickListener {
                onFreeConfirmed()
            }
            close.setOnClickListener {
                countDownTimer.cancel()
                blockCallback?.invoke(false)
                dismiss()
            }
        }

        countDownTimer.start()
    }

    /**
     * The confirm button and the timer's finish both end here, so the callback gets true whichever
     * comes first.
     */
    fun onFreeConfirmed() {
        countDownTimer.cancel()
        blockCallback?.invoke(true)
        dismiss()
    }

    // Any dismissal (back press, outside tap) stops the countdown so it cannot confirm later.
    override fun onDismiss() {
        super.onDismiss()
        countDownTimer.cancel()
    }

    // 3-second countdown ticking every second; confirms automatically when it finishes
    private val countDownTimer by lazy {
        CountDownTimer(null, 3000L, 1000L).also {
            it.listener = CountdownListener(this)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.cs_rr_xpopup_ad
    }

    override fun getMaxWidth(): Int {
        return 0
    }

    override fun getMaxHeight(): Int {
        return 0
    }

    /**
     * Replaces any earlier callback; only the last one set is called.
     */
    fun setBlock(block: (Boolean) -> Unit) {
        this.blockCallback = block
    }
}
