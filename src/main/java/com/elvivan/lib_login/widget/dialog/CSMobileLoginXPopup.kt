/*
 * A phone-number login popup whose overrides pass views from the cs_xpopup_mobile_login layout to
 * BaseMobileLoginXPopup. The layout has a one-key login section (`onekeyLogin`), a
 * phone-and-SMS-code section (`normalLoginLayout`), a close view and a holder view. All getters
 * read through one view binding. Beyond supplying views, this popup only turns off the gradient
 * button and sets the hint text in `onCreate`.
 */
package com.elvivan.lib_login.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import com.elvivan.lib_login.R
import com.elvivan.lib_login.databinding.CsXpopupMobileLoginBinding

@SuppressLint("ViewConstructor")
class CSMobileLoginXPopup(context: Context, lifecycleOwner: LifecycleOwner) :
    BaseMobileLoginXPopup(context, lifecycleOwner) {
    /**
     * The binding is made on first access by binding `popupImplView`, so no getter may run before
     * that view has been inflated. After that, every getter reuses the same binding.
     */
    private val bindingLazy = lazy { CsXpopupMobileLoginBinding.bind(popupImplView) }
    private val mBinding get() = bindingLazy.value

    /**
     * Each override below returns a child of the bound layout. Changing an id in the layout XML
     * changes the generated property and breaks the matching override.
     */
    override fun getOnekeyContainerLayoutView(): View? =
        mBinding.onekeyLogin.root

    override fun getHolderView(): View? =
        mBinding.holderView

    override fun getNormalLoginRootView(): View? =
        mBinding.normalLoginLayout.root

    override fun getCloseView(): View? =
        mBinding.closeView

    override fun getOnekeyTelecomTextView(): AppCompatTextView? =
        mBinding.onekeyLogin.telecomText

    override fun getOnekeyPhoneNumberView(): AppCompatTextView? =
        mBinding.onekeyLogin.phoneNumber

    override fun getOnekeyCheckView(): View? =
        mBinding.onekeyLogin.checkView

    override fun getOnekeyPrivacyView(): AppCompatTextView =
        mBinding.onekeyLogin.privacyView

    override fun getOnekeyOtherLoginBtnView(): View? =
        mBinding.onekeyLogin.otherLoginBtn

    override fun getOnekeyLoginBtnView(): View? =
        mBinding.onekeyLogin.loginBtn

    override fun getNormalMobileInputView(): AppCompatEditText? =
        mBinding.normalLoginLayout.mobileInput

    override fun getNormalSendSmsCodeView(): AppCompatTextView? =
        mBinding.normalLoginLayout.sendSmsCode

    override fun getNormalCodeInputView(): AppCompatEditText? =
        mBinding.normalLoginLayout.codeInput

    override fun getNormalMobileLoginBtnView(): View? =
        mBinding.normalLoginLayout.mobileLoginBtn

    /**
     * Returns false, so this variant asks the base class not to use a gradient button.
     */
    override fun shouldUseGradientButton(): Boolean {
        return false
    }

    /**
     * `super.onCreate()` runs first, so the base class's setup is done before the hint is set. The
     * inherited `mIsBefore` flag picks one of two two-line phone-binding prompts.
     */
    override fun onCreate() {
        super.onCreate()
        mBinding.normalLoginLayout.tvTextHint.text = if (mIsBefore) {
            "为保障会员权益与订单安全\n请先绑定手机号"
        } else {
            "为确保会员权益归属 \n请绑定手机号"
        }
    }

    /**
     * This must stay the layout that CsXpopupMobileLoginBinding is generated from, or the `bind`
     * call in `bindingLazy` will not match the inflated view.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.cs_xpopup_mobile_login
    }

    override fun getNormalUserAgreementCheckBox(): View? =
        mBinding.normalLoginLayout.userAgreementCheckBox

    override fun getNormalUserAgreementContent(): AppCompatTextView =
        mBinding.normalLoginLayout.userAgreementContent

    override fun getPhoneBindErrorTextView(): AppCompatTextView? =
        mBinding.normalLoginLayout.phoneBindErrorText
}
