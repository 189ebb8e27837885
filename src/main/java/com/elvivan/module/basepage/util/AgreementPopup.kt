/*
 * Builds two full-screen consent overlays directly on an Activity's content view and reports the
 * user's choice through callbacks. The agreement popup shows styled text where the two bracketed
 * titles are clickable links, reported to the first handler as codes 1 and 2, while its two
 * buttons hide the overlay and report true or false to the second handler. The retain popup shows
 * a shorter message prefixed by an app name from the analytics bridge config and reports its
 * buttons the same way. Each call inflates a new view and adds it on top; the buttons only hide
 * it, so it stays in the view hierarchy.
 */
package com.elvivan.module.basepage.util

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import analytics.AnalyticsHelper
import com.blankj.utilcode.util.SpanUtils
import com.elvivan.module.basepage.R
import com.elvivan.module.basepage.databinding.CsBasepageXpopupUserAgreementBinding
import com.elvivan.module.basepage.databinding.CsBasepageXpopupUserRetainBinding
import me.charity.core.ext.contextColor
import me.charity.core.ext.setGone

object AgreementPopup {
    @SuppressLint("InflateParams")
    fun showAgreementPopup(
        activity: Activity,
        first_handler: ((Int) -> Unit)?,
        second_handler: ((Boolean) -> Unit)?
    ) {
        // Inflated with no parent, so its sizing comes from the layout params passed to
        // addContentView at the end.
        var _popupView = LayoutInflater.from(activity).inflate(R.layout.cs_basepage_xpopup_user_agreement, null, false)
        // Consume clicks so they don't reach the views underneath
        _popupView.setOnClickListener { }
        var _binding = CsBasepageXpopupUserAgreementBinding.bind(_popupView)
        val _agreementStr = "欢迎使用本产品！我们将通过"
        val _agreementStr2 = "《用户协议》"
        val _agreementStr3 = "与"
        val _agreementStr4 = "《隐私政策》"
        val _agreementStr5 =
            "帮助你了解我们提供的服务，我们如何处理个人信息以及您享有的权利。我们会严格按照相关法律法规要求，采取各种安全措施来保护您的个人信息。\n" +
                    "我们重视未成年人的个人信息保护，若您是未满18周岁的未成年人，请在监护人的指导下阅读并同意以上协议。\n" +
                    "点击“同意”按钮，表示您已知情并同意以上协议和以下约定。\n" +
                    "1.我们会申请系统设备权限收集国际移动设备识别码以及收集其他设备信息如网络设备硬件地址，日志信息，用于识别设备，进行信息推送和安全风控。\n" +
                    "2.我们会申请存储权限，用于下载及缓存相关文件。\n" +
                    "3.上述权限以及摄像头、相册、存储空间敏感权限均不会默认或强制开启收集信息。您可以随时在系统中关闭授权，或进入APP内设置、取消。\n" +
                    "4.如果您未满14周岁，您需要和您的监护人一起阅读本政策，并在征得您监护人的同意或许可后，再使用我们的产品和服务。"
        // SpanUtils styles the segment appended just before each setForegroundColor or
        // setClickSpan call, so each style call must directly follow its own append.
        SpanUtils.with(_binding.tvContent)
            .append(_agreementStr)
            .setForegroundColor(activity.contextColor(com.elvivan.module.common_new.R.color.c_222222))
            .append(_agreementStr2)
            .setClickSpan(activity.contextColor(R.color.c_387ee4), false) {
                // Code 1 is the first link and code 2 the second; with a null handler a tap does
                // nothing.
                first_handler?.invoke(1)
            }
            .append(_agreementStr3)
            .setForegroundColor(activity.contextColor(com.elvivan.module.common_new.R.color.c_222222))
            .append(_agreementStr4)
            .setClickSpan(activity.contextColor(R.color.c_387ee4), false) {
                first_handler?.invoke(2)
            }
            .append(_agreementStr5)
            .create()
        // A transparent highlight stops the TextView from flashing a colored background behind a
        // tapped link.
        _binding.tvContent.highlightColor = activity.contextColor(me.charity.core.R.color.transparent)
        _binding.startApp.setOnClickListener {
            // The overlay is hidden before the callback runs, so the handler already sees it gone.
            _popupView.setGone(true)
            second_handler?.invoke(true)
        }
        _binding.exitApp.setOnClickListener {
            _popupView.setGone(true)
            second_handler?.invoke(false)
        }
        // -1 is MATCH_PARENT for width and height, so the overlay covers the whole content area
        // and its empty click listener absorbs taps meant for views below.
        activity.addContentView(_popupView, ViewGroup.LayoutParams(-1, -1))
    }

    @SuppressLint("InflateParams", "MissingInflatedId", "SetTextI18n")
    fun showRetainPopup(activity: Activity, handler: ((Boolean) -> Unit)?) {
        var _popupView = LayoutInflater.from(activity).inflate(R.layout.cs_basepage_xpopup_user_retain, null, false)
        // Consume clicks so they don't reach the views underneath
        _popupView.setOnClickListener { }
        var _tv: TextView = _popupView.findViewById<AppCompatTextView>(R.id.user_retain_content)
        var _str = AnalyticsHelper.getSdkBridge()?.config?.appName2 +
                "仅会将您的信息用于提供服务和改善体验。我们将全力保障您的信息安全请同意后使用。\n\n" +
                "若您不同意本隐私政策，很遗憾我们将无法为您提供完整的产品和服务。"
        _tv.text = _str

        // Bound to the same inflated view, so these buttons belong to this overlay instance.
        var _binding = CsBasepageXpopupUserRetainBinding.bind(_popupView)

        _binding.startApp.setOnClickListener {
            _popupView.setGone(true)
            handler?.invoke(true)
        }
        _binding.exitApp.setOnClickListener {
            _popupView.setGone(true)
            handler?.invoke(false)
        }
        activity.addContentView(_popupView, ViewGroup.LayoutParams(-1, -1))
    }
}
