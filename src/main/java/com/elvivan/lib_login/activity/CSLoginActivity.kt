/*
 * Supplies a login screen's views and input values to a Hilt base class, taking them from a
 * binding with two included sub-layouts: normalLogin for phone-and-code sign-in and oneKeyLogin
 * for one-key sign-in. Each override only returns a view from the binding or sets text on one.
 * initView is the one method with its own logic: it applies a configured logo, then hands over to
 * the base class.
 */
package com.elvivan.lib_login.activity

import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.lottie.LottieAnimationView
import com.elvivan.lib_login.databinding.CsActivityLoginBinding
import com.elvivan.module.common_new.R
import dagger.hilt.android.AndroidEntryPoint
import analytics.AnalyticsHelper

@AndroidEntryPoint
class CSLoginActivity : Hilt_CSLoginActivity<CsActivityLoginBinding>() {
    override fun getLoginContainer(): View? {
        return mBinding.normalLogin.root
    }

    /**
     * Reads the field's current text; toString always returns a String here, so the result is
     * never null even though the declared type allows it.
     */
    override fun getPhoneNumber(): String? {
        return mBinding.normalLogin.phoneEdit.text.toString()
    }

    override fun getVerifyCode(): String? {
        return mBinding.normalLogin.codeEdit.text.toString()
    }

    override fun getAgreementCheckbox(): View? {
        return mBinding.normalLogin.agreementCheckbox
    }

    override fun getLoginButton(): View {
        return mBinding.normalLogin.loginButton
    }

    override fun getCodeEditText(): EditText? {
        return mBinding.normalLogin.codeEdit
    }

    override fun getCloseView(): View? {
        return mBinding.normalLogin.close
    }

    override fun getOtherLoginView(): View? {
        return mBinding.normalLogin.register
    }

    override fun getSendCodeTextView(): AppCompatTextView? {
        return mBinding.normalLogin.sendCode
    }

    /**
     * Declared without override, so the base class's hooks do not include it, and a caller needs
     * this concrete type to use it.
     */
    fun getSendCodeContainer(): View? {
        return mBinding.normalLogin.sendCodeContainer
    }

    override fun getHelpView(): View? {
        return mBinding.normalLogin.help
    }

    override fun getAgreementTextView(): AppCompatTextView? {
        return mBinding.normalLogin.agreementText
    }

    override fun getUnicornServiceView(): View? {
        return mBinding.normalLogin.unicornService
    }

    /**
     * This loginButton comes from the oneKeyLogin sub-layout, so it is a different view from the
     * one getLoginButton returns.
     */
    override fun getOneKeyLoginButton(): View? {
        return mBinding.oneKeyLogin.loginButton
    }

    override fun getSwitchLoginView(): View? {
        return mBinding.oneKeyLogin.switchLogin
    }

    override fun shouldUseDefaultBackground(): Boolean {
        return false
    }

    override fun getLoadingAnimView(): LottieAnimationView? {
        return mBinding.loadingAnimation
    }

    override fun setPhoneNumberText(phoneStr: String?) {
        mBinding.oneKeyLogin.phoneNumber.text = phoneStr
    }

    override fun setCarrierName(name: String?) {
        mBinding.oneKeyLogin.carrierName.text = name
    }

    override fun getOneKeyContainer(): View? {
        return mBinding.oneKeyLogin.root
    }

    override fun getOneKeyCheckbox(): View? {
        return mBinding.oneKeyLogin.checkbox
    }

    override fun getProtocolTextView(): AppCompatTextView? {
        return mBinding.oneKeyLogin.protocolText
    }

    override fun getBlackColorRes(): Int {
        return R.color.black
    }

    /**
     * The logo is replaced only when the bridge, its config and logoRes are all non-null and
     * logoRes is positive; a null or 0 leaves the layout's own image. The logo is set before
     * super.initView runs.
     */
    override fun initView() {
        // 如果从配置中获取到 logoRes，设置到 ImageView
        val logoRes = AnalyticsHelper.getSdkBridge()?.getConfig()?.logoRes
        if (logoRes != null && logoRes > 0) {
            mBinding.logo.setImageResource(logoRes)
        }
        super.initView()
    }
}
