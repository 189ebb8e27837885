/*
 * Builds a full-screen agreement overlay from a layout and adds it on top of the activity's
 * content. Two clickable spans report 1 for the user agreement and 2 for the privacy policy
 * through onLinkClick. The agree and disagree buttons hide the overlay and report true or false
 * through onAgreeResult. Either callback may be null, in which case link taps do nothing and the
 * buttons only hide the overlay.
 */
package com.elvivan.module.common.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.SpanUtils
import com.elvivan.module.common.R
import com.elvivan.module.common.databinding.SplashAgreementWindowBinding
import me.charity.core.ext.contextColor
import me.charity.core.ext.setGone

object SplashAgreementDialog {
    @SuppressLint("InflateParams")
    fun show(
        activity: Activity,
        onLinkClick: ((Int) -> Unit)?,
        onAgreeResult: ((Boolean) -> Unit)?,
    ) {
        // Inflated with a null parent because addContentView supplies the layout params
        // afterwards.
        val rootView = LayoutInflater.from(activity).inflate(R.layout.splash_agreement_window, null, false)
        rootView.setOnClickListener { onContentClick(it) }
        val binding = SplashAgreementWindowBinding.bind(rootView)
        // Spans are appended in order, and each setForegroundColor or setClickSpan applies to the
        // text appended just before it; false turns off the underline on the links.
        SpanUtils.with(binding.agreementContent)
            .append("欢迎使用本产品！我们将通过").setForegroundColor(activity.contextColor(R.color.c_999999))
            .append("《用户协议》").setClickSpan(activity.contextColor(R.color.c_666666), false) {
                onUserAgreementClick(onLinkClick, it)
            }
            .append("与").setForegroundColor(activity.contextColor(R.color.c_999999))
            .append("《隐私政策》").setClickSpan(activity.contextColor(R.color.c_666666), false) {
                onPrivacyPolicyClick(onLinkClick, it)
            }
            .append("帮助你了解我们提供的服务，及收集、处理个人信息的方式。\n" +
                    "为了给您提供更好的服务，我们将会向您申请以下权限和信息:\n" +
                    "1.我们会申请系统设备权限收集国际移动设备识别码以及收集其他设备信息如网络设备硬件地址，日志信息，用于识别设备，进行信息推送和安全风控。\n" +
                    "2.我们会申请存储权限，用于下载及缓存相关文件。\n" +
                    "3.上述权限以及摄像头、相册、存储空间敏感权限均不会默认或强制开启收集信息。您可以随时在系统中关闭授权，或进入APP内设置、取消。" +
                    "4.如果您未满14周岁，您需要和您的监护人一起阅读本政策，并在征得您监护人的同意或许可后，再使用我们的产品和服务。")
            .create()
        // A transparent highlight keeps the text from showing a tinted background while a link
        // span is pressed.
        binding.agreementContent.highlightColor = activity.contextColor(R.color.transparent)
        binding.agreementAgree.setOnClickListener {
            onAgreeClick(rootView, onAgreeResult, it)
        }
        binding.agreementDisagree.setOnClickListener {
            onDisagreeClick(rootView, onAgreeResult, it)
        }
        // The overlay sits over the existing content at match-parent size. Agree and disagree hide
        // it with setGone rather than removing it from the hierarchy.
        activity.addContentView(rootView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    // 拦截点击，避免穿透到下层视图
    private fun onContentClick(it: View?) {
    }

    private fun onUserAgreementClick(onLinkClick: ((Int) -> Unit)?, it: View?) {
        onLinkClick?.invoke(1)
    }

    private fun onPrivacyPolicyClick(onLinkClick: ((Int) -> Unit)?, it: View?) {
        onLinkClick?.invoke(2)
    }

    private fun onAgreeClick(
        rootView: View,
        onAgreeResult: ((Boolean) -> Unit)?,
        it: View?
    ) {
        // Hidden before the callback, so the overlay is already gone when the caller reacts to the
        // result.
        rootView.setGone(true)
        onAgreeResult?.invoke(true)
    }

    private fun onDisagreeClick(
        rootView: View,
        onAgreeResult: ((Boolean) -> Unit)?,
        it: View?
    ) {
        rootView.setGone(true)
        onAgreeResult?.invoke(false)
    }
}
