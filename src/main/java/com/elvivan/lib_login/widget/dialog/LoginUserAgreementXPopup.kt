/*
 * A centered consent popup that asks the user to accept the user agreement and privacy policy
 * before logging in, with an optional third agreement. `setAgreementInfo` and
 * `setOnStartLoginClickListener` must be called before the popup is created, because `onCreate`
 * reads the title and URL once. `onCreate` builds the clickable agreement text and wires the close
 * and login buttons. Pressing login dismisses the popup, then notifies the listener.
 */
package com.elvivan.lib_login.widget.dialog

import android.content.Context
import androidx.core.os.bundleOf
import analytics.AnalyticsHelper
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.elvivan.lib_login.R
import com.elvivan.lib_login.databinding.CsXpopupLoginUserAgreementBinding
import com.lxj.xpopup.core.CenterPopupView
import com.noober.background.drawable.DrawableCreator
import me.charity.core.aop.SingleClick
import me.charity.core.ext.startNavigationFromView
import me.charity.core.ext.viewColor
import me.charity.core.ext.viewDimen
import me.charity.core.ext.viewString
import me.charity.core.net.RxHttpHeaderManager

class LoginUserAgreementXPopup(context: Context) : CenterPopupView(context) {
    /**
     * Built once, on its first use in `onCreate`. It is a left-to-right gradient (angle 0) from
     * the SDK config's primary color to its secondary color, with rounded corners of dp_26.
     */
    private val loginBtnDrawableLazy = lazy {
        DrawableCreator.Builder().setCornersRadius(viewDimen(me.charity.core.R.dimen.dp_26))
            .setGradientAngle(0)
            .setGradientColor(
                AnalyticsHelper.getSdkBridge()?.getConfig()?.primaryColor!!,
                AnalyticsHelper.getSdkBridge()?.getConfig()?.secondaryColor!!
            )
            .build()
    }
    private val loginBtnColorDrawable
        get() = loginBtnDrawableLazy.value

    private var startLoginClickListener: OnStartLoginClickListener? = null
    /**
     * `agreementTitle` and `agreementUrl` are read only in `onCreate` and the third link's click.
     * Setting them after creation does not add the link.
     */
    private var agreementTitle: String? = null
    private var agreementUrl: String? = null
    private var binding: CsXpopupLoginUserAgreementBinding? = null

    override fun onCreate() {
        super.onCreate()
        // The binding is also stored in the `binding` field, while the local copy is used for the
        // setup below.
        val binding = CsXpopupLoginUserAgreementBinding.bind(popupImplView)
        this.binding = binding
        // The text reads "已阅读并同意" plus the user agreement, "、" and the privacy policy. Each link
        // is a black click span, and the `false` argument leaves it without an underline.
        val ssb = SpanUtils.with(binding.agreementContent)
            .append("已阅读并同意")
            .append(viewString(com.elvivan.module.common_new.R.string.user_agreement))
            .setClickSpan(ColorUtils.getColor(com.elvivan.module.common_new.R.color.black), false) {
                openAgreementActivity(true)
            }.append("、")
            .append(viewString(com.elvivan.module.common_new.R.string.privacy_policy))
            .setClickSpan(ColorUtils.getColor(com.elvivan.module.common_new.R.color.black), false) {
                openAgreementActivity(false)
            }
        // A null or empty title adds no third link. Otherwise, clicking "和" plus the title opens
        // the common web view with `webUrl` and `title`.
        if (!agreementTitle.isNullOrEmpty()) {
            ssb.append("和")
                .append(agreementTitle!!)
                .setClickSpan(
                    ColorUtils.getColor(com.elvivan.module.common_new.R.color.black),
                    false
                ) {
                    startNavigationFromView(
                        "/common/webViewActivity",
                        bundleOf("webUrl" to agreementUrl, "title" to agreementTitle)
                    )
                }
        }
        // `create()` builds the spannable and applies it to `agreementContent`, the view passed to
        // `SpanUtils.with`.
        ssb.create()
        // A transparent highlight keeps tapped click spans from showing a colored background.
        binding.agreementContent.setHighlightColor(viewColor(me.charity.core.R.color.transparent));
        binding.closeView.setOnClickListener {
            dismiss()
        }
        binding.loginBtn.setOnClickListener {
            // The popup is dismissed before the listener is called, so the login flow starts with
            // this popup already closing.
            dismiss()
            startLoginClickListener?.onLoginClick()
        }
        // When `RxHttpHeaderManager.appName` equals the literal "灵秀", the text is c_333333. Any
        // other name gets white text.
        binding.loginBtn.setTextColor(
            viewColor(
                if ("灵秀" == RxHttpHeaderManager.appName) com.elvivan.module.common_new.R.color.c_333333 else com.elvivan.module.common_new.R.color.white
            )
        )
        binding.loginBtn.setBackground(loginBtnColorDrawable)
    }

    fun setAgreementInfo(title: String?, url: String?) {
        this.agreementTitle = title
        this.agreementUrl = url
    }

    @SingleClick
    private fun openAgreementActivity(isServiceAgreement: Boolean) {
        // Both agreements open the same route, and only `type` differs: 1 for the service
        // agreement, 2 for the privacy policy.
        if (isServiceAgreement) {
            startNavigationFromView(
                "/servicecenter/entrance/AgreementActivity",
                bundleOf(
                    "type" to 1
                )
            )
        } else {
            startNavigationFromView(
                "/servicecenter/entrance/AgreementActivity",
                bundleOf(
                    "type" to 2
                )
            )
        }
    }


    override fun getImplLayoutId(): Int {
        return R.layout.cs_xpopup_login_user_agreement
    }

    override fun getMaxWidth(): Int {
        return 0
    }

    override fun getMaxHeight(): Int {
        return 0
    }

    /**
     * Clearing the listener drops this popup's reference to it once the popup is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        setOnStartLoginClickListener(null)
    }

    /**
     * Because it is a `fun interface`, callers can pass a Kotlin lambda.
     */
    fun interface OnStartLoginClickListener {
        fun onLoginClick()
    }

    fun setOnStartLoginClickListener(startLoginClickListener: OnStartLoginClickListener?) {
        this.startLoginClickListener = startLoginClickListener
    }
}
