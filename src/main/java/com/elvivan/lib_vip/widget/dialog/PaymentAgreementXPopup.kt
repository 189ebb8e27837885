/*
 * Shows a bottom agreement popup that lists the subscription's rule documents as clickable names,
 * above a pulsing gradient agree button. setRuleBean and onCreate both call refreshAgreementText,
 * so the text is filled in once the views and the data both exist. Tapping a rule name opens that
 * document through ServiceCenterApi. Tapping agree dismisses the popup and calls the start
 * listener only after the dismissal. The popup is as wide as the screen, and onDestroy clears the
 * listener and stops the pulse.
 */
package com.elvivan.lib_vip.widget.dialog

import analytics.AnalyticsHelper
import android.animation.AnimatorSet
import android.content.Context
import android.view.View
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ScreenUtils
import com.elvivan.lib_common_new.util.ex.startPulse
import com.elvivan.lib_vip.R
import com.elvivan.lib_vip.databinding.CsvipXpopupPaymentAgreementBinding
import com.elvivan.module.common_new.R as commonR
import com.lxj.xpopup.core.BottomPopupView
import com.noober.background.drawable.DrawableCreator
import me.charity.core.R as coreR
import me.charity.core.ext.viewColor
import me.charity.core.ext.viewDimen
import app.model.RuleBean
import app.model.SubscribeRuleBean
import servicecenter.api.ServiceCenterApi

class PaymentAgreementXPopup(context: Context) : BottomPopupView(context) {
    private var binding: CsvipXpopupPaymentAgreementBinding? = null

    private var ruleBean: SubscribeRuleBean? = null

    private var startNextStepListener: (() -> Unit)? = null

    private var animatorSet: AnimatorSet? = null

    /**
     * Builds the agree button's gradient with 26dp rounded corners from the SDK bridge's primary
     * and secondary colors. Both colors must be present, because the !! operators throw when
     * onCreate first reads this value.
     */
    private val loginBtnDrawableLazy = lazy {
        DrawableCreator.Builder()
            .setCornersRadius(viewDimen(coreR.dimen.dp_26))
            .setGradientAngle(0)
            .setGradientColor(AnalyticsHelper.getSdkBridge()?.config?.primaryColor!!, AnalyticsHelper.getSdkBridge()?.config?.secondaryColor!!)
            .build()
    }

    override fun onCreate() {
        super.onCreate()
        this.binding = CsvipXpopupPaymentAgreementBinding.bind(popupImplView).apply {
            ivClose.setOnClickListener { onCloseClick(it) }
            // A transparent highlight keeps tapped rule links from showing a pressed background.
            tvAgree.highlightColor = viewColor(coreR.color.transparent)
            agree.background = loginBtnDrawableLazy.value
            // Posted so the pulse starts after the creation pass. The AnimatorSet is kept so
            // onDestroy can cancel it.
            agree.post { initAgreeAnimation(this) }
            agree.setOnClickListener { onAgreeClick(it) }
        }


        refreshAgreementText()
    }

    override fun getMaxWidth() = ScreenUtils.getScreenWidth()
    override fun getMaxHeight(): Int {
        return 0
    }

    override fun getImplLayoutId() = R.layout.csvip_xpopup_payment_agreement

    // 初始化同意按钮
    private fun initAgreeAnimation(binding: CsvipXpopupPaymentAgreementBinding) {
        animatorSet = binding.agree.startPulse()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onAgreeClick(view: View) {
        // dismissWith runs the block after the popup has finished dismissing, so the next step
        // begins with this popup already gone.
        dismissWith {
            invokeStartNextStep()
        }
    }

    private fun invokeStartNextStep() {
        startNextStepListener?.invoke()
    }

    private fun onAgreementItemClick(item: RuleBean, view: View) {
        // A non-numeric type is sent as type 0.
        ServiceCenterApi.openModule(context, 8, bundleOf("type" to (item.type.toIntOrNull() ?: 0), "title" to item.frontText))
    }

    /**
     * Builds "我已阅读" + rule names joined by "、" + "知晓并同意". For rules A and B this gives
     * "我已阅读A、B知晓并同意". Each name is a non-underlined #333333 link. It does nothing until both views
     * and rule data exist. With no agreementInfoDTO the text is left unchanged.
     */
    fun refreshAgreementText() {
        val binding = binding ?: return
        val ruleBean = ruleBean ?: return
        ruleBean.agreementInfoDTO?.let {
            SpanUtils.with(binding.tvAgree).apply {
                append("我已阅读")
                it.typeList.forEachIndexed { index, data ->
                    append(data.frontText)
                        .setClickSpan(viewColor(commonR.color.c_333333), false) { view ->
                            onAgreementItemClick(data, view)
                        }.setBold()
                    // A separator goes only between names, so the last name is followed directly
                    // by the closing text.
                    if (index != it.typeList.size - 1) {
                        append("、")
                    }
                }
                append("知晓并同意")
            }.create()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        setOnStartNextStepClickListener(null)
        // animatorSet stays null if the posted pulse never ran, which is why the call is
        // null-safe.
        animatorSet?.cancel()
    }

    fun setOnStartNextStepClickListener(listener: (() -> Unit)? = null) {
        startNextStepListener = listener
    }


    /**
     * May be called before or after onCreate. A null rule leaves the current text unchanged.
     */
    fun setRuleBean(ruleBean: SubscribeRuleBean?) {
        this.ruleBean = ruleBean
        refreshAgreementText()
    }
}
