/*
 * Shows a bottom popup that describes a subscription trial's rules, with a pulsing start button
 * that stays disabled during a countdown. setPackageInfo stores the rule text and the countdown,
 * and onCreate binds the views and fills in the descriptions. With a countdown of 0, onShow
 * enables the button at once; otherwise it starts a timer whose ticks relabel the button and whose
 * finish enables it. Pressing the button dismisses the popup and calls the start listener only
 * after the dismissal, and onDestroy tears down the listener, the pulse and the timer.
 */
package com.elvivan.lib_vip.widget.dialog

import android.animation.AnimatorSet
import android.content.Context
import android.view.View
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.elvivan.lib_common_new.util.ex.startPulse
import com.elvivan.lib_common_new.util.timer.CountDownTimer
import com.elvivan.lib_vip.R
import com.elvivan.lib_vip.bean.RulePopWindowInfoBean
import com.elvivan.lib_vip.databinding.CsXpopupPaymentAgreementDescBinding
import com.lxj.xpopup.core.BottomPopupView

class PaymentAgreementDescXPopup(context: Context) : BottomPopupView(context) {

    private var binding: CsXpopupPaymentAgreementDescBinding? = null

    private var vipPackageBean: GoodsListBean? = null

    private var ruleBean: RulePopWindowInfoBean? = null

    private var startNextStepListener: (() -> Unit)? = null

    private var startNextAnimator: AnimatorSet? = null

    /**
     * Seconds the start button stays locked after the popup shows; 0 enables the button
     * immediately.
     */
    private var countdownSeconds = 3

    /**
     * Built on first use in onShow from the countdown at that moment: 3 gives a 3000 ms timer that
     * ticks every 1000 ms. A later setPackageInfo does not change the length of a timer that is
     * already built.
     */
    private val timerLazy = lazy {
        CountDownTimer(
            null,
            countdownSeconds * 1000L,
            1000L
        ).apply {
            listener = (object : CountDownTimer.TickListener {
                override fun onTick(millisUntilFinished: Long) {
                    // Shows whole seconds by integer division, so 2500 ms left reads as 2s.
                    binding?.startNextStep?.text = "立即开始试用" + (millisUntilFinished / 1000) + "s"
                }

                override fun onFinish() {
                    binding?.startNextStep?.apply {
                        text = "立即开始试用"
                        isEnabled = true
                    }
                }
            })
        }

    }

    override fun onCreate() {
        super.onCreate()
        val binding = CsXpopupPaymentAgreementDescBinding.bind(popupImplView).apply {
            ivClose.setOnClickListener { onCloseClick(it) }
            // Posted so the pulse starts after the current creation pass, not during it. Its
            // AnimatorSet is kept so onDestroy can cancel it.
            startNextStep.post { initStartNextButton(this) }
            startNextStep.setOnClickListener { onStartNextClick(it) }
        }
        this.binding = binding
        refreshDescriptions()
    }

    private fun initStartNextButton(binding: CsXpopupPaymentAgreementDescBinding) {
        startNextAnimator = binding.startNextStep.startPulse()
    }

    override fun onShow() {
        binding?.let {
            it.startNextStep.isEnabled = (countdownSeconds == 0)
            if (countdownSeconds != 0) {
                timerLazy.value.start()
            }
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onStartNextClick(view: View) {
        dismissWith {
            invokeStartNextStep()
        }
    }

    private fun invokeStartNextStep() {
        startNextStepListener?.invoke()
    }

    fun refreshDescriptions() {
        // Returns silently until both the rule data and the binding exist. onCreate and
        // setPackageInfo both call this, so the text is filled in whichever order they run.
        val ruleBean = ruleBean ?: return
        val binding = binding ?: return
        binding.tvCurrentDate.text = ruleBean.currentDate
        binding.tvStartDesc.text = ruleBean.startDesc
        binding.tvStep1Desc.text = ruleBean.step1Desc
        binding.tvStep2Desc.text = ruleBean.step2Desc
        binding.tvFirstDeductTime.text = ruleBean.firstDeductTime
        binding.tvEndDesc.text = ruleBean.endDesc
    }

    fun setPackageInfo(
        vipPackageBean: GoodsListBean,
        ruleBean: RulePopWindowInfoBean?,
        countdownSeconds: Int
    ) {
        this.vipPackageBean = vipPackageBean
        this.countdownSeconds = countdownSeconds
        this.ruleBean = ruleBean
        refreshDescriptions()
    }

    override fun getMaxWidth(): Int {
        return 0
    }

    override fun getMaxHeight(): Int {
        return 0
    }

    override fun getImplLayoutId() = R.layout.cs_xpopup_payment_agreement_desc
    /**
     * Drops the listener and stops the pulse and countdown so none outlives the popup.
     */
    override fun onDestroy() {
        super.onDestroy()
        setOnStartNextStepClickListener(null)
        startNextAnimator?.cancel()
        if (timerLazy.isInitialized()) {
            timerLazy.value.cancel()
        }
    }

    fun setOnStartNextStepClickListener(listener: (() -> Unit)? = null) {
        startNextStepListener = listener
    }
}
