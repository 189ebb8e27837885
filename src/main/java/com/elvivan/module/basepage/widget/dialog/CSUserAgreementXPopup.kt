/*
 * Shows an agreement popup with text links for the user agreement and the privacy policy, plus
 * buttons to start or exit. getImplLayoutId and onCreate both switch on the same appName2 value
 * from the SDK bridge config, choosing a branded layout for one escaped name and the default
 * layout for anything else. The two switches must stay in step, because onCreate binds whatever
 * layout the first one inflated. Link taps report a code to the agreement listener, and button
 * taps dismiss the popup and then report true or false to the popup listener.
 */
package com.elvivan.module.basepage.widget.dialog

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.SpanUtils
import com.elvivan.module.basepage.databinding.CsBasepageXpopupUserAgreementBinding
import com.elvivan.module.basepage.databinding.CsBasepageXpopupUserAgreementLingxiuBinding
import com.lxj.xpopup.core.CenterPopupView
import analytics.AnalyticsHelper
import com.example.drumkit.piano_res_compat.R
import me.charity.core.aop.SingleClick
import me.charity.core.ext.viewColor

class CSUserAgreementXPopup(context: Context) : CenterPopupView(context), View.OnClickListener {

    /**
     * Receives true from the start button and false from the exit button, only after the dismiss
     * has finished.
     */
    private var xPopupClickListener: ((Boolean) -> Unit)? = null
    /**
     * Receives 1 for the user-agreement link and 2 for the privacy link; both layouts send the
     * same codes, so the listener cannot tell which layout was tapped.
     */
    private var agreementClickListener: ((Int) -> Unit)? = null

    /**
     * 通知启动APP
     */
    private fun notifyStartApp() {
        xPopupClickListener?.invoke(true)
    }

    /**
     * 通知关闭APP
     */
    private fun notifyExitApp() {
        xPopupClickListener?.invoke(false)
    }

    /**
     * 专属布局-用户协议点击事件
     */
    private fun onBrandedUserAgreementClick(v: View?) {
        agreementClickListener?.invoke(1)
    }

    /**
     * 专属布局-隐私政策点击事件
     */
    private fun onBrandedPrivacyClick(v: View?) {
        agreementClickListener?.invoke(2)
    }

    /**
     * 用户协议点击事件
     */
    private fun onUserAgreementClick(v: View?) {
        agreementClickListener?.invoke(1)
    }

    /**
     * 隐私政策点击事件
     */
    private fun onPrivacyClick(v: View?) {
        agreementClickListener?.invoke(2)
    }


    /**
     * 隐私协议点击监听
     */
    fun setOnAgreementClickListener(block: ((Int) -> Unit)? = null) {
        // Calling with no argument or null clears the listener, and later link taps then do
        // nothing.
        agreementClickListener = block
    }


    /**
     * 统一XPopup点击监听
     */
    fun setOnXPopupClickListener(block: ((Boolean) -> Unit)? = null) {
        // Calling with no argument or null clears the listener; the popup still dismisses on
        // either button.
        xPopupClickListener = block
    }

    override fun onCreate() {
        super.onCreate()

        // 按配置的应用名选择专属布局
        when (AnalyticsHelper.getSdkBridge()?.config?.appName2) {
            "\u7075\u79c0" -> {
                // A null bridge or config makes the subject null and falls to the default branch;
                // this binding class works only because getImplLayoutId picked the branded layout
                // for the same value.
                val binding = CsBasepageXpopupUserAgreementLingxiuBinding.bind(popupImplView)

                // SpanUtils styles each appended segment with the setter that follows it: plain
                // segments get the lighter gray, the two bracketed titles become clickable spans
                // in the darker gray without underline (the false argument), and the last segment
                // keeps the view's own color.
                SpanUtils.with(binding.tvContent)
                    .append("\u6b22\u8fce\u4f7f\u7528\u672c\u4ea7\u54c1\uff01\u6211\u4eec\u5c06\u901a\u8fc7")
                    .setForegroundColor(viewColor(R.color.c_999999))
                    .append("\u300a\u7528\u6237\u534f\u8bae\u300b")
                    .setClickSpan(viewColor(R.color.c_666666), false) {
                        onBrandedUserAgreementClick(it)
                    }
                    .append("\u4e0e")
                    .setForegroundColor(viewColor(R.color.c_999999))
                    .append("\u300a\u9690\u79c1\u653f\u7b56\u300b")
                    .setClickSpan(viewColor(R.color.c_666666), false) {
                        onBrandedPrivacyClick(it)
                    }
                    .append("\u5e2e\u52a9\u4f60\u4e86\u89e3\u6211\u4eec\u63d0\u4f9b\u7684\u670d\u52a1\uff0c\u53ca\u6536\u96c6\u3001\u5904\u7406\u4e2a\u4eba\u4fe1\u606f\u7684\u65b9\u5f0f\u3002\n\u4e3a\u4e86\u7ed9\u60a8\u63d0\u4f9b\u66f4\u597d\u7684\u670d\u52a1\uff0c\u6211\u4eec\u5c06\u4f1a\u5411\u60a8\u7533\u8bf7\u4ee5\u4e0b\u6743\u9650\u548c\u4fe1\u606f:\n1.\u6211\u4eec\u4f1a\u7533\u8bf7\u7cfb\u7edf\u8bbe\u5907\u6743\u9650\u6536\u96c6\u56fd\u9645\u79fb\u52a8\u8bbe\u5907\u8bc6\u7801\u4ee5\u53ca\u6536\u96c6\u5176\u4ed6\u8bbe\u5907\u4fe1\u606f\u5982\u7f51\u7edc\u8bbe\u5907\u786c\u4ef6\u5730\u5740\uff0c\u65e5\u5fd7\u4fe1\u606f\uff0c\u7528\u4e8e\u8bc6\u522b\u8bbe\u5907\uff0c\u8fdb\u884c\u4fe1\u606f\u63a8\u9001\u548c\u5b89\u5168\u98ce\u63a7\u3002\n2.\u6211\u4eec\u4f1a\u7533\u8bf7\u5b58\u50a8\u6743\u9650\uff0c\u7528\u4e8e\u4e0b\u8f7d\u53ca\u7f13\u5b58\u76f8\u5173\u6587\u4ef6\u3002\n3.\u4e0a\u8ff0\u6743\u9650\u4ee5\u53ca\u6444\u50cf\u5934\u3001\u76f8\u518c\u3001\u5b58\u50a8\u7a7a\u95f4\u654f\u611f\u6743\u9650\u5747\u4e0d\u4f1a\u9ed8\u8ba4\u6216\u5f3a\u5236\u5f00\u542f\u6536\u96c6\u4fe1\u606f\u3002\u60a8\u53ef\u4ee5\u968f\u65f6\u5728\u7cfb\u7edf\u4e2d\u5173\u95ed\u6388\u6743\uff0c\u6216\u8fdb\u5165APP\u5185\u8bbe\u7f6e\u3001\u53d6\u6d88\u3002")
                    .create()

                // A transparent highlight stops the TextView from painting a colored background
                // over a link while it is pressed.
                binding.tvContent.highlightColor = viewColor(R.color.transparent)
                // Both buttons share onClick, which tells them apart by view id.
                binding.startApp.setOnClickListener(this)
                binding.exitApp.setOnClickListener(this)
            }
            else -> {
                val binding = CsBasepageXpopupUserAgreementBinding.bind(popupImplView)
                // Same text, colors and button wiring as the branded branch, but on the default
                // layout and through the non-branded link handlers.
                SpanUtils.with(binding.tvContent)
                    .append("\u6b22\u8fce\u4f7f\u7528\u672c\u4ea7\u54c1\uff01\u6211\u4eec\u5c06\u901a\u8fc7")
                    .setForegroundColor(viewColor(R.color.c_999999))
                    .append("\u300a\u7528\u6237\u534f\u8bae\u300b")
                    .setClickSpan(viewColor(R.color.c_666666), false) {
                        onUserAgreementClick(it)
                    }
                    .append("\u4e0e")
                    .setForegroundColor(viewColor(R.color.c_999999))
                    .append("\u300a\u9690\u79c1\u653f\u7b56\u300b")
                    .setClickSpan(viewColor(R.color.c_666666), false) {
                        onPrivacyClick(it)
                    }
                    .append("\u5e2e\u52a9\u4f60\u4e86\u89e3\u6211\u4eec\u63d0\u4f9b\u7684\u670d\u52a1\uff0c\u53ca\u6536\u96c6\u3001\u5904\u7406\u4e2a\u4eba\u4fe1\u606f\u7684\u65b9\u5f0f\u3002\n\u4e3a\u4e86\u7ed9\u60a8\u63d0\u4f9b\u66f4\u597d\u7684\u670d\u52a1\uff0c\u6211\u4eec\u5c06\u4f1a\u5411\u60a8\u7533\u8bf7\u4ee5\u4e0b\u6743\u9650\u548c\u4fe1\u606f:\n1.\u6211\u4eec\u4f1a\u7533\u8bf7\u7cfb\u7edf\u8bbe\u5907\u6743\u9650\u6536\u96c6\u56fd\u9645\u79fb\u52a8\u8bbe\u5907\u8bc6\u7801\u4ee5\u53ca\u6536\u96c6\u5176\u4ed6\u8bbe\u5907\u4fe1\u606f\u5982\u7f51\u7edc\u8bbe\u5907\u786c\u4ef6\u5730\u5740\uff0c\u65e5\u5fd7\u4fe1\u606f\uff0c\u7528\u4e8e\u8bc6\u522b\u8bbe\u5907\uff0c\u8fdb\u884c\u4fe1\u606f\u63a8\u9001\u548c\u5b89\u5168\u98ce\u63a7\u3002\n2.\u6211\u4eec\u4f1a\u7533\u8bf7\u5b58\u50a8\u6743\u9650\uff0c\u7528\u4e8e\u4e0b\u8f7d\u53ca\u7f13\u5b58\u76f8\u5173\u6587\u4ef6\u3002\n3.\u4e0a\u8ff0\u6743\u9650\u4ee5\u53ca\u6444\u50cf\u5934\u3001\u76f8\u518c\u3001\u5b58\u50a8\u7a7a\u95f4\u654f\u611f\u6743\u9650\u5747\u4e0d\u4f1a\u9ed8\u8ba4\u6216\u5f3a\u5236\u5f00\u542f\u6536\u96c6\u4fe1\u606f\u3002\u60a8\u53ef\u4ee5\u968f\u65f6\u5728\u7cfb\u7edf\u4e2d\u5173\u95ed\u6388\u6743\uff0c\u6216\u8fdb\u5165APP\u5185\u8bbe\u7f6e\u3001\u53d6\u6d88\u3002")
                    .create()

                binding.tvContent.highlightColor = viewColor(R.color.transparent)
                binding.startApp.setOnClickListener(this)
                binding.exitApp.setOnClickListener(this)
            }
        }
    }

    override fun getImplLayoutId(): Int {
        // popupImplView, which onCreate binds, is inflated from this id, so this choice decides
        // which binding class onCreate can use.
        return when (AnalyticsHelper.getSdkBridge()?.config?.appName2) {
            "\u7075\u79c0" -> {
                com.elvivan.module.basepage.R.layout.cs_basepage_xpopup_user_agreement_lingxiu
            }
            else -> {
                com.elvivan.module.basepage.R.layout.cs_basepage_xpopup_user_agreement
            }
        }
    }

    @SingleClick
    override fun onClick(v: View?) {
        when (v?.id) {
            com.elvivan.module.basepage.R.id.start_app -> {
                // dismissWith runs the callback only after the popup has finished dismissing.
                dismissWith { notifyStartApp() }
            }

            com.elvivan.module.basepage.R.id.exit_app -> {
                dismissWith { notifyExitApp() }
            }
        }
    }

    /**
     * Returning 0 sets no positive cap here, leaving the popup's size to its layout.
     */
    override fun getMaxHeight(): Int {
        return 0
    }

    override fun getMaxWidth(): Int {
        return 0
    }
}
