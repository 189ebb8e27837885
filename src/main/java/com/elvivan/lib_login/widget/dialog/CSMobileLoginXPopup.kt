package com.elvivan.lib_login.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import com.elvivan.lib_login.R
import com.elvivan.lib_login.databinding.CsXpopupMobileLoginBinding

/**
 * The view has no (Context, AttributeSet) constructor, so it can only be created in code, never
 * inflated from XML.
 */
@SuppressLint("ViewConstructor")
class CSMobileLoginXPopup(context: Context, lifecycleOwner: LifecycleOwner) :
    BaseMobileLoginXPopup(context, lifecycleOwner) {
    /**
     * Binding is deferred because popupImplView exists only after the layout from getImplLayoutId
     * is inflated; reading any view property before that fails.
     */
    private val bindingLazy = lazy { CsXpopupMobileLoginBinding.bind(popupImplView) }
    private val mBinding get() = bindingLazy.value

    /**
     * The nullable types come from the base contract, but each getter here always returns a bound
     * view.
     */
    override val onekeyContainerLayoutView: View?
        get() = mBinding.onekeyLogin.root

    override val holderView: View?
        get() = mBinding.holderView

    override val normalLoginRootView: View?
        get() = mBinding.normalLoginLayout.root

    override val closeView: View?
        get() = mBinding.closeView

    override val onekeyTelecomTextView: AppCompatTextView?
        get() = mBinding.onekeyLogin.telecomText

    override val onekeyPhoneNumberView: AppCompatTextView?
        get() = mBinding.onekeyLogin.phoneNumber

    override val onekeyCheckView: View?
        get() = mBinding.onekeyLogin.checkView

    override val onekeyPrivacyView: AppCompatTextView
        get() = mBinding.onekeyLogin.privacyView

    override val onekeyOtherLoginBtnView: View?
        get() = mBinding.onekeyLogin.otherLoginBtn

    override val onekeyLoginBtnView: View?
        get() = mBinding.onekeyLogin.loginBtn

    override val normalMobileInputView: AppCompatEditText?
        get() = mBinding.normalLoginLayout.mobileInput

    override val normalSendSmsCodeView: AppCompatTextView?
        get() = mBinding.normalLoginLayout.sendSmsCode

    override val normalCodeInputView: AppCompatEditText?
        get() = mBinding.normalLoginLayout.codeInput

    override val normalMobileLoginBtnView: View?
        get() = mBinding.normalLoginLayout.mobileLoginBtn

    /**
     * Returning false keeps the base class from applying its gradient button styling.
     */
    override fun shouldUseGradientButton(): Boolean {
        return false
    }

    override fun onCreate() {
        // super.onCreate runs first so the base wiring is in place before the hint text is set.
        super.onCreate()
        // mIsBefore picks which of the two binding prompts is shown.
        mBinding.normalLoginLayout.tvTextHint.text = if (mIsBefore) {
            "为保障会员权益与订单安全\n请先绑定手机号"
        } else {
            "为确保会员权益归属 \n请绑定手机号"
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.cs_xpopup_mobile_login
    }

    override val normalUserAgreementCheckBox: View?
        get() = mBinding.normalLoginLayout.userAgreementCheckBox

    override val normalUserAgreementContent: AppCompatTextView
        get() = mBinding.normalLoginLayout.userAgreementContent

    override val phoneBindErrorTextView: AppCompatTextView?
        get() = mBinding.normalLoginLayout.phoneBindErrorText
}
