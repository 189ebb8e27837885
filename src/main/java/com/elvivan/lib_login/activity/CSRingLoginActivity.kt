/*
 * Drives a login screen that offers SMS-code login and a carrier one-key login, and decides at
 * start-up which one to show. On create it asks the presenter for app config, hides the phone form
 * behind a Lottie loading animation, and asks OneKeyLoginManager for phone info: only result code
 * 1022 with parseable JSON shows the one-key panel, and any other outcome reveals the phone form.
 * Taps in onClick call presenter methods for sending codes and logging in, gated by the shared
 * agreementChecked flag, which agreement dialogs can also set. The presenter answers through the
 * LoginView callbacks, which restore the form, start the resend countdown or finish with
 * RESULT_OK, while back paths finish with RESULT_CANCELED.
 */
package com.elvivan.lib_login.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieDrawable
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.elvivan.lib_common_new.util.SwitchConfigManager
import com.elvivan.lib_common_new.util.ex.navigateFromActivity
import com.elvivan.lib_common_new.util.timer.CountDownTimer
import com.elvivan.lib_login.R
import com.elvivan.lib_login.bean.OneKeyPhoneInfoBean
import com.elvivan.lib_login.databinding.CsRingActivityLoginBinding
import com.elvivan.lib_login.widget.dialog.LoginUserAgreementXPopup
import com.noober.background.drawable.DrawableCreator
import com.qiyukf.unicorn.api.Unicorn
import dagger.hilt.android.AndroidEntryPoint
import app.login.BaseLoginPresenter
import app.login.LoginView
import me.charity.core.aop.SingleClick
import me.charity.core.ext.contextColor
import me.charity.core.ext.contextDimen
import me.charity.core.ext.setGone
import org.json.JSONObject
import com.lxj.xpopup.XPopup
import analytics.AnalyticsHelper
import toast.ToastUtil

/**
 * 登录页：手机号验证码登录与运营商一键登录。
 */
@AndroidEntryPoint
class CSRingLoginActivity :
    Hilt_CSRingLoginActivity<CsRingActivityLoginBinding, LoginView, BaseLoginPresenter<LoginView>>(),
    LoginView {

    /**
     * Starts false on each launch. The agreement checkbox toggles it, and the agreement dialogs'
     * confirm actions set it to true. Only the login button always requires it; the get-code
     * button requires it only when SwitchConfigManager.isAutoLogin is on.
     */
    private var agreementChecked = false
    /**
     * Holds the last value passed to bindOneKeyPhoneInfo, which may be null.
     * showAgreementDialogForLogin reads its protocol name and URL when the one-key panel is
     * visible.
     */
    private var phoneInfo: OneKeyPhoneInfoBean? = null
    private val countDownTimer by lazy {
        // Built with a 60000 ms total and a 1000 ms tick and bound to this activity's lifecycle.
        // It is created only when onCodeSent first calls start().
        CountDownTimer(lifecycle, 60 * 1000, 1000).apply {
            listener = object : CountDownTimer.TickListener {
                @SuppressLint("SetTextI18n")
                override fun onTick(millisUntilFinished: Long) {
                    // Whole seconds are taken by integer division, so 45300 ms left shows
                    // "重新获取45s".
                    mBinding.ringLoginLayout.getCode.text = "重新获取${millisUntilFinished / 1000}s"
                }

                // Re-enables the get-code button that onCodeSent disabled, so the user can request
                // another code.
                override fun onFinish() {
                    mBinding.ringLoginLayout.getCode.apply {
                        text = "重新获取"
                        isEnabled = true
                    }
                }
            }
        }
    }

    /**
     * A gradient pill shared by the SMS login button and the one-key button. It is built lazily on
     * first use, and the !! operators make that first use throw if the SDK bridge config or either
     * color is null.
     */
    private val buttonBackground by lazy {
        DrawableCreator.Builder().setCornersRadius(contextDimen(me.charity.core.R.dimen.dp_24))
            .setGradientAngle(0)
            .setGradientColor(
                AnalyticsHelper.getSdkBridge()?.config?.primaryColor!!,
                AnalyticsHelper.getSdkBridge()?.config?.secondaryColor!!
            )
            .build()
    }
    /**
     * Returns the opposite of whatever the base class returns.
     */
    override fun useTitleBarLayout(): Boolean {
        return !super.useTitleBarLayout()
    }

    /**
     * Also inverts the base class value.
     */
    override fun isImmersionEnabled(): Boolean {
        return !super.isImmersionEnabled()
    }
    /**
     * Shows or hides the Lottie loader. When it is already visible, the early return keeps the
     * running animation from being reset and restarted.
     */
    fun setLoading(isLoading: Boolean) {
        mBinding.loading.run {
            if (isLoading) {
                if (visibility == View.VISIBLE) return
                visibility = View.VISIBLE
                setAnimation(R.raw.cs_login_loading)
                repeatCount = LottieDrawable.INFINITE
                playAnimation()
            } else {
                visibility = View.GONE
                cancelAnimation()
            }
        }
    }

    /**
     * Hides the phone form while the loader covers the screen during a presenter request.
     */
    override fun showRequestLoading() {
        setPhoneLoginVisible(false)
        setLoading(true)
    }

    override fun onLoginSucceeded() {
        finishWithResult(Activity.RESULT_OK)
    }


    /**
     * On a touch-down outside the focused EditText's on-screen bounds, clears focus and hides the
     * keyboard. The event is then always passed on, so the tapped view still gets it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    v.clearFocus()
                    KeyboardUtils.hideSoftInput(this)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Disables the get-code button until the countdown's onFinish enables it again.
     */
    override fun onCodeSent() {
        mBinding.ringLoginLayout.getCode.isEnabled = false
        countDownTimer.start()
    }

    /**
     * Returns to the phone form and hides the one-key panel, so a failed one-key attempt is not
     * offered again. onRequestFailed and the failure branches of startOneKeyLogin run the same
     * three steps.
     */
    override fun clearLoading() {
        setPhoneLoginVisible(true)
        mBinding.onekeyLogin.root.visibility = View.GONE
        setLoading(false)
    }

    override fun onRequestFailed() {
        setPhoneLoginVisible(true)
        mBinding.onekeyLogin.root.visibility = View.GONE
        setLoading(false)
    }

    override fun onBackPressed() {
        finishWithResult(Activity.RESULT_CANCELED)
    }

    /**
     * The view ids handled here are registered through addClickListeners in initView and
     * bindOneKeyPhoneInfo.
     */
    @SingleClick
    override fun onClick(view: View) {
        when (view.id) {
            R.id.back -> finishWithResult(Activity.RESULT_CANCELED)
            R.id.get_code -> {
                KeyboardUtils.hideSoftInput(this)
                // With the auto-login switch on and the agreement unchecked, the code request
                // waits for the dialog's confirm. In every other case the code is requested at
                // once, whatever the text field holds.
                if (SwitchConfigManager.isAutoLogin && !agreementChecked) {
                    showAgreementDialogThenSendCode()
                } else presenter.sendSmsCode(mBinding.ringLoginLayout.phoneEdit.text.toString())
            }

            R.id.login_button -> {
                KeyboardUtils.hideSoftInput(this)
                // Empty fields are rejected before the agreement check, so the dialog only appears
                // once both fields have text.
                if (mBinding.ringLoginLayout.phoneEdit.text.isNullOrEmpty()) {
                    ToastUtil.show("请输入手机号")
                    return
                }
                if (mBinding.ringLoginLayout.codeEdit.text.isNullOrEmpty()) {
                    ToastUtil.show("请输入验证码")
                    return
                }
                if (agreementChecked) {
                    loginWithPhoneAndCode()
                } else {
                    showAgreementDialogForLogin()
                }
            }

            // Toggles the flag and mirrors it in the checkbox's selected state, which is the only
            // visual sign of the flag.
            R.id.user_agreement -> {
                agreementChecked = !agreementChecked
                mBinding.ringLoginLayout.userAgreement.isSelected = agreementChecked
            }

            R.id.okey_login -> {
                startOneKeyLogin()
            }

            // Switches from the one-key panel to the phone form without contacting the one-key
            // SDK.
            R.id.other_login -> {
                setPhoneLoginVisible(true)
                mBinding.onekeyLogin.root.visibility = View.GONE
            }
        }
    }

    /**
     * Builds the agreement line as two clickable spans joined by a plain colored "和". Each span
     * opens the agreement page with its own type: 1 for the user agreement and 2 for the privacy
     * policy.
     */
    private fun setupAgreementText() {
        with(mBinding.ringLoginLayout) {
            SpanUtils.with(agreementText)
                .append("用户协议")
                .setClickSpan(
                    contextColor(com.elvivan.module.common_new.R.color.c_1D4788),
                    false
                ) { onUserAgreementClicked() }
                .append("和").setForegroundColor(contextColor(com.elvivan.module.common_new.R.color.c_1D4788))
                .append("隐私政策").setClickSpan(
                    contextColor(com.elvivan.module.common_new.R.color.c_1D4788),
                    false
                ) { onPrivacyPolicyClicked() }.create()
            // A transparent highlight keeps the pressed span from showing a colored background.
            agreementText.highlightColor = contextColor(com.elvivan.module.common_new.R.color.transparent)
            userAgreement.isSelected = agreementChecked
        }
    }

    private fun onUserAgreementClicked() {
        openAgreementPage(1)
    }

    private fun onPrivacyPolicyClicked() {
        openAgreementPage(2)
    }

    /**
     * Stores the info first, so a null result also clears phoneInfo. Click listeners for the
     * one-key and switch-to-phone buttons are attached only after a non-null bind.
     */
    private fun bindOneKeyPhoneInfo(info: OneKeyPhoneInfoBean?) {
        phoneInfo = info
        if (info == null) {
            return
        }
        with(mBinding.onekeyLogin) {
            addClickListeners(okeyLogin, otherLogin)
            phoneNumber.text = info.number
            authServiceText.text = info.telecomName + "提供认证服务"
            okeyLogin.background = buttonBackground
            var protocolOne: String? = null
            var protocolTwo: String? = null
            // 协议名较长时拆成两行显示
            if (!info.protocolName.isNullOrEmpty() && info.protocolName!!.length >= 10) {
                protocolOne = info.protocolName!!.substring(0, 6)
                protocolTwo = info.protocolName!!.substring(6, info.protocolName!!.length)
            }
            // Every segment is 12 dp text. "我已同意" gets a click span whose handler does nothing.
            // The two agreement spans call startToLoginWithType with 1 and 2, and the final span
            // opens a web page with the protocol URL.
            SpanUtils.with(protocolText)
                .append("我已同意").setFontSize(12, true)
                .setClickSpan(contextColor(com.elvivan.module.common_new.R.color.c_888888), false) {
                    // 空操作
                }
                .append("用户协议").setFontSize(12, true)
                .setClickSpan(contextColor(com.elvivan.module.common_new.R.color.c_333333), false) {
                    // Type 1 is used for the user agreement span.
                    AnalyticsHelper.getVipLoginFacade()?.startToLoginWithType(this@CSRingLoginActivity, 1)
                }.append("、").setFontSize(12, true)
                .setForegroundColor(contextColor(com.elvivan.module.common_new.R.color.c_888888))
                .append("隐私政策").setFontSize(12, true)
                .setClickSpan(contextColor(com.elvivan.module.common_new.R.color.c_333333), false) {
                    // Type 2 is used for the privacy policy span.
                    AnalyticsHelper.getVipLoginFacade()?.startToLoginWithType(this@CSRingLoginActivity, 2)
                }.append("和").setFontSize(12, true)
                .setForegroundColor(contextColor(com.elvivan.module.common_new.R.color.c_888888))
                .run {
                    // protocolOne is set only when the name was split, so an empty value means the
                    // full name is shown on one line.
                    if (protocolOne.isNullOrEmpty()) {
                        append(info.protocolName.toString()).setFontSize(12, true)
                            .setClickSpan(contextColor(com.elvivan.module.common_new.R.color.c_333333), false) {
                                AnalyticsHelper.getVipLoginFacade()?.startToWebViewPage(
                                    this@CSRingLoginActivity, 7,
                                    bundleOf(
                                        "webUrl" to info.protocolUrl,
                                        "title" to info.protocolName
                                    )
                                )
                            }
                    } else {
                        // The displayed text has the newline, but the page title passed below is
                        // still the unsplit protocolName.
                        append(protocolOne + "\n" + protocolTwo).setFontSize(12, true)
                            .setClickSpan(contextColor(com.elvivan.module.common_new.R.color.c_333333), false) {
                                AnalyticsHelper.getVipLoginFacade()?.startToWebViewPage(
                                    this@CSRingLoginActivity, 7,
                                    bundleOf(
                                        "webUrl" to info.protocolUrl,
                                        "title" to info.protocolName
                                    )
                                )
                            }
                    }
                }
                .create()
            protocolText.highlightColor = contextColor(com.elvivan.module.common_new.R.color.transparent)
        }
    }

    /**
     * The loader is shown before the SDK call. On success it stays up after loginByOneClick, until
     * a LoginView callback or finishing clears it.
     */
    private fun startOneKeyLogin() {
        setLoading(true)
        OneKeyLoginManager.getInstance().loginAuth { code, result ->
            if (code == 1000) {
                var token: String? = null
                try {
                    token = JSONObject(result).optString("token")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (!token.isNullOrEmpty()) {
                    // The token is sent with login type 2.
                    presenter.loginByOneClick(token, 2)
                } else {
                    setPhoneLoginVisible(true)
                    mBinding.onekeyLogin.root.visibility = View.GONE
                    setLoading(false)
                }
            } else {
                setPhoneLoginVisible(true)
                mBinding.onekeyLogin.root.visibility = View.GONE
                setLoading(false)
            }
        }
    }

    private fun loginWithPhoneAndCode() {
        presenter.loginBySms(
            mBinding.ringLoginLayout.phoneEdit.text.toString(),
            mBinding.ringLoginLayout.codeEdit.text.toString()
        )
    }

    /**
     * Posts the dialog 200 ms later on the main looper, after the hideSoftInput call in onClick.
     * Confirming marks the agreement accepted and then requests the code.
     */
    private fun showAgreementDialogThenSendCode() {
        Handler(Looper.getMainLooper()).postDelayed({
            XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(
                LoginUserAgreementXPopup(this).apply {
                    setOnStartLoginClickListener {
                        agreementChecked = true
                        mBinding.ringLoginLayout.userAgreement.isSelected = true
                        presenter.sendSmsCode(
                            mBinding.ringLoginLayout.phoneEdit.text.toString()
                        )
                    }
                }
            ).show()
        }, 200)
    }

    /**
     * What the dialog confirms depends on the panel visibility checked when the dialog is built
     * and again on confirm. With the one-key panel visible, it shows the carrier protocol and
     * starts one-key login. Otherwise it marks the agreement accepted and submits phone and code.
     */
    private fun showAgreementDialogForLogin() {
        Handler(Looper.getMainLooper()).postDelayed({
            XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(
                LoginUserAgreementXPopup(this).apply {
                    if (mBinding.onekeyLogin.root.visibility == View.VISIBLE) {
                        setAgreementInfo(phoneInfo?.protocolName, phoneInfo?.protocolUrl)
                    }
                    setOnStartLoginClickListener {
                        if (mBinding.onekeyLogin.root.visibility == View.VISIBLE) {
                            startOneKeyLogin()
                        } else {
                            agreementChecked = true
                            mBinding.ringLoginLayout.userAgreement.isSelected = true
                            loginWithPhoneAndCode()
                        }
                    }
                }
            ).show()
        }, 200)
    }

    private fun setPhoneLoginVisible(visible: Boolean) {
        mBinding.ringLoginLayout.root.isVisible = visible
    }

    @SingleClick
    private fun openAgreementPage(type: Int) {
        // Passes the type chosen by the caller: 1 for the user agreement, 2 for the privacy
        // policy.
        navigateFromActivity("/servicecenter/entrance/AgreementActivity", bundleOf("type" to type))
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // Sets up the screen in a fixed order: listeners and styling first, then the hidden form
        // with the loader, then the one-key query whose callback reveals one of the two layouts.
        Unicorn.logout()
        with(mBinding.ringLoginLayout) {
            addClickListeners(getCode, loginButton, userAgreement, mBinding.back)
            loginButton.background = buttonBackground
            // The guest, QQ and WeChat entries in the shared layout are hidden, leaving only phone
            // login on this form.
            youkeLogin.setGone(true)
            QQLogin.setGone(true)
            wechatLogin.setGone(true)
        }
        AnalyticsHelper.getSdkBridge()?.config?.logoRes?.let {
            // A logo resource is applied only when it is positive; otherwise the layout's default
            // image stays.
            if (it > 0) {
                mBinding.logo.setImageResource(it)
            }
        }
        setPhoneLoginVisible(false)
        setLoading(true)
        // 开关开启时，验证码输满4位自动登录
        mBinding.ringLoginLayout.codeEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (SwitchConfigManager.isAutoLogin && s != null && s.length == 4) {
                    mBinding.ringLoginLayout.loginButton.performClick()
                }
            }
        })

        // Moves the phone form up by half the keyboard height and back to 0 when the keyboard
        // closes. For example, an 800 px keyboard gives translationY -400 over 200 ms. onDestroy
        // unregisters this listener.
        KeyboardUtils.registerSoftInputChangedListener(this) { height ->
            mBinding.ringLoginLayout.root.animate().translationY(
                if (height > 0) -height.toFloat() / 2 else 0f
            ).setDuration(200).start()
        }
        setupAgreementText()
        OneKeyLoginManager.getInstance().getPhoneInfo { code, result ->
            setLoading(false)
            if (code == 1022) {
                mBinding.onekeyLogin.root.visibility = View.VISIBLE
                // If parsing or binding throws, the panel made visible just above is hidden again
                // and the phone form is shown instead.
                try {
                    bindOneKeyPhoneInfo(
                        GsonUtils.fromJson(
                            result,
                            OneKeyPhoneInfoBean::class.java
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    mBinding.onekeyLogin.root.visibility = View.GONE
                    setPhoneLoginVisible(true)
                }
            } else {
                setPhoneLoginVisible(true)
            }
        }
    }

    /**
     * Sets the result before finishing, so the caller receives RESULT_OK after a login and
     * RESULT_CANCELED from the back paths.
     */
    private fun finishWithResult(resultCode: Int) {
        setResult(resultCode)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Config loading is requested before initView starts the one-key phone info query.
        presenter.loadAppConfig(true)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        KeyboardUtils.unregisterSoftInputChangedListener(window)
    }
}
