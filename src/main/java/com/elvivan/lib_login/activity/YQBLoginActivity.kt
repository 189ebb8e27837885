/*
 * Drives a login screen that offers SMS-code login, tourist login and one-tap carrier login, with
 * loginMode choosing between the presenter's plain login calls and its bound-mobile variants. On
 * create, initView may clear the current session, wires the views and asks the one-tap SDK for
 * phone info. A matching reply shows the one-tap panel; anything else shows the regular form.
 * Login actions go through the presenter, which answers through the LoginView callbacks that swap
 * the Lottie loading view and the content, then finish with a result. An unchecked agreement box
 * makes SMS and tourist login show a popup first, and the popup then runs the login that loginType
 * records.
 */
package com.elvivan.lib_login.activity

import com.lxj.xpopup.XPopup
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.core.os.bundleOf
import com.airbnb.lottie.LottieDrawable
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.dylanc.tracker.Tracker
import com.gyf.immersionbar.ImmersionBar
import com.elvivan.lib_common_new.util.ShortcutHelper
import com.elvivan.lib_common_new.util.ex.navigateFromActivity
import com.elvivan.lib_common_new.util.timer.CountDownTimer
import com.elvivan.lib_login.bean.OneKeyPhoneInfoBean
import com.elvivan.lib_login.bean.UserInfoBean
import com.elvivan.lib_login.databinding.CsYqbLoginActivityBinding
import com.elvivan.lib_login.util.UserInfoManager
import com.elvivan.lib_login.widget.dialog.LoginUserAgreementXPopup
import com.elvivan.lib_login.R
import com.qiyukf.unicorn.api.Unicorn
import app.analytics.TrackingKeys
import dagger.hilt.android.AndroidEntryPoint
import event.MessageEvent
import app.login.BaseLoginPresenter
import app.login.LoginView
import me.charity.core.aop.SingleClick
import me.charity.core.ext.contextColor
import me.charity.core.ext.loadImage
import com.therouter.router.Autowired
import org.json.JSONObject
import analytics.AnalyticsHelper
import toast.ToastUtil

@AndroidEntryPoint
class YQBLoginActivity :
    Hilt_YQBLoginActivity<CsYqbLoginActivityBinding, LoginView, BaseLoginPresenter<LoginView>>(),
    LoginView {

    /** 1 游客 2 手机号验证码登录 */
    private var loginType: Int = 0
    /**
     * Time of the last back press, compared by onKeyDown against a two-second window.
     */
    private var lastBackPressTime: Long = 0
    /**
     * Set by the router. 1 selects the plain login calls and clears the stored session on start. 2
     * selects the bound-mobile calls in both the SMS and one-tap paths. Any other value sends no
     * login request.
     */
    @JvmField
    @Autowired
    var loginMode = 1
    /**
     * When false, back must be pressed twice within two seconds and then closes every activity.
     * When true, one press finishes this screen with RESULT_CANCELED. resetLoginState sets it to
     * false in mode 1, whatever the router passed.
     */
    @JvmField
    @Autowired
    var doubleBackExitEnabled = true
    /**
     * Decides whether onLoginSucceeded posts the login message event before finishing.
     */
    @JvmField
    @Autowired
    var trackLoginEvent = true
    /**
     * Flipped by the agreement view and read only when a login is started; it is not saved
     * anywhere.
     */
    private var agreementChecked = false
    private var oneKeyPhoneInfo: OneKeyPhoneInfoBean? = null

    /**
     * Lazy, so the lifecycle-bound timer is built on the first code send. It runs 60 s with 1 s
     * ticks; with 45000 ms left the button shows 45s. onCodeSent disables the button, and onFinish
     * enables it again.
     */
    private val countDownTimer by lazy {
        CountDownTimer(lifecycle, 60000, 1000).apply {
            listener = object : CountDownTimer.TickListener {
                override fun onTick(millisUntilFinished: Long) {
                    mBinding.getCode.text = "重新获取${millisUntilFinished / 1000}s"
                }

                override fun onFinish() {
                    with(mBinding.getCode) {
                        text = "重新获取"
                        isEnabled = true
                    }
                }
            }
        }
    }

    /**
     * Shows loading and asks the SDK for authorization. The presenter is reached only when the
     * code is 1000 and the JSON result holds a non-empty "token"; loginMode then picks the plain
     * or bound call. A parse error, an empty token or any other code brings the form back and
     * hides loading.
     */
    private fun startOneKeyLogin() {
        showLoading(true)
        OneKeyLoginManager.getInstance().loginAuth { code, result ->
            if (code == 1000) {
                var token: String? = try {
                    JSONObject(result).optString("token")
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                if (token.isNullOrEmpty()) {
                    setContentVisible(true)
                    showLoading(false)
                } else {
                    when (loginMode) {
                        1 -> {
                            presenter.loginByOneClick(token, 2)
                        }

                        2 -> {
                            presenter.loginByOneClickBound(token, 2)
                        }
                    }


                }
            } else {
                setContentVisible(true)
                showLoading(false)
            }
        }
    }

    /**
     * Sends the typed mobile and code as strings. It is called directly and from the agreement
     * popup, and the login_button branch has already rejected empty fields before either path.
     */
    @SingleClick
    private fun submitPhoneLogin() {
        when (loginMode) {
            1 -> {
                presenter.loginBySms(
                    mBinding.mobile.text.toString(),
                    mBinding.code.text.toString()
                )
            }

            2 -> {
                presenter.loginByBoundMobile(
                    mBinding.mobile.text.toString(),
                    mBinding.code.text.toString()
                )
            }
        }
    }

    /**
     * Posts the popup on the main looper after 200 ms. The popup's start action reads loginType
     * when it is tapped: 2 submits phone login, and any other value logs in as tourist. Because
     * the popup is destroyed on dismiss, each call builds a new one.
     */
    private fun showAgreementPopup() {
        Handler(Looper.getMainLooper()).postDelayed({
            XPopup.Builder(this@YQBLoginActivity)
                .isDestroyOnDismiss(true)
                .asCustom(
                    LoginUserAgreementXPopup(this@YQBLoginActivity).apply {
                        setOnStartLoginClickListener {
                            if (loginType == 2) {
                                submitPhoneLogin()
                            } else {
                                presenter.loginAsTourist()
                            }
                        }
                    }
                )
                .show()
        }, 200)
    }

    /**
     * The visibility check keeps repeated show calls from restarting the looping animation. Hiding
     * always sets GONE and cancels the animation.
     */
    private fun showLoading(show: Boolean) {
        val loadingView = mBinding.lottieLoading
        if (show) {
            if (loadingView.visibility != View.VISIBLE) {
                loadingView.visibility = View.VISIBLE
                loadingView.setAnimation(R.raw.cs_login_loading)
                loadingView.repeatCount = LottieDrawable.INFINITE
                loadingView.playAnimation()
            }
        } else {
            loadingView.visibility = View.GONE
            loadingView.cancelAnimation()
        }
    }

    private fun setContentVisible(visible: Boolean) {
        mBinding.content.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Routes to the agreement page with type 1 for the user agreement and 2 for the privacy
     * policy, matching the spans in setupPrivacyText.
     */
    @SingleClick
    private fun openAgreement(type: Int) {
        navigateFromActivity(
            "/servicecenter/entrance/AgreementActivity",
            bundleOf("type" to type)
        )
    }

    /**
     * Loading stays visible until the phone-info callback returns. On code 1022 the one-tap panel
     * is filled from the Gson-parsed result. If parsing throws, that panel is hidden and the
     * regular form is shown. Any other code shows the regular form.
     */
    @SuppressLint("SetTextI18n")
    private fun initView() {
        resetLoginState()
        showLoading(true)
        OneKeyLoginManager.getInstance().getPhoneInfo { code, result ->
            if (code == 1022) {
                mBinding.okeyLoginContent.root.visibility = View.VISIBLE
                try {
                    showOneKeyLoginView(
                        GsonUtils.fromJson(result, OneKeyPhoneInfoBean::class.java)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    mBinding.okeyLoginContent.root.visibility = View.GONE
                    setContentVisible(true)
                }
            } else {
                setContentVisible(true)
            }
            showLoading(false)
        }
    }

    private fun finishWithResult(resultCode: Int) {
        setResult(resultCode)
        finish()
    }

    /**
     * Builds two clickable agreement spans joined by a colored separator. The transparent
     * highlight removes the tint shown on tap. Finally, the box's selected state is synced with
     * agreementChecked.
     */
    private fun setupPrivacyText() {
        SpanUtils.with(mBinding.userAgreementText)
            .append("《用户协议》")
            .setClickSpan(contextColor(com.elvivan.module.common_new.R.color.c_6293ce), false) { view ->
                openAgreement(1)
            }
            .append("、")
            .setForegroundColor(contextColor(com.elvivan.module.common_new.R.color.c_6293ce))
            .append("《隐私政策》")
            .setClickSpan(contextColor(com.elvivan.module.common_new.R.color.c_6293ce), false) { view ->
                openAgreement(2)
            }
            .create()
        mBinding.userAgreementText.highlightColor = contextColor(com.elvivan.module.common_new.R.color.transparent)
        mBinding.userAgreement.isSelected = agreementChecked
    }

    /**
     * Always logs out of Unicorn. In mode 1 it also marks the user logged out, saves an empty
     * UserInfoBean, removes launcher shortcuts and switches to double-press exit. The background
     * image is chosen by the configured app name, with the default image when the bridge or config
     * is null or the name does not match.
     */
    private fun resetLoginState() {
        Unicorn.logout()
        if (loginMode == 1) {
            UserInfoManager.updateLoginState(false, null)
            //退出登录清空用户信息
            UserInfoManager.saveUserInfo(UserInfoBean())
            ShortcutHelper.removeAllShortcuts(this)
            doubleBackExitEnabled = false
        }
        addClickListeners(mBinding.getCode, mBinding.loginButton, mBinding.userAgreement)
        val imageRes = when (AnalyticsHelper.getSdkBridge()?.config?.appName2) {
            "债总管" -> R.mipmap.cs_yqb_login_bgzzg
            "好信上岸" -> R.mipmap.cs_yqb_login_bghxsh
            else -> R.mipmap.cs_yqb_login_bgyqb
        }
        mBinding.imageBg.loadImage(imageRes)
        setupPrivacyText()
    }

    /**
     * Stores data even when it is null, then returns early so the panel texts stay unset.
     * Otherwise it wires the one-tap buttons and builds the agreement sentence. Its spans open web
     * pages through the facade with types 1, 2 and 7, and type 7 carries the carrier protocol URL
     * and name. The taps do nothing when the facade is null.
     */
    private fun showOneKeyLoginView(data: OneKeyPhoneInfoBean?) {
        oneKeyPhoneInfo = data
        if (data == null) {
            return
        }
        mBinding.okeyLoginContent.apply {
            addClickListeners(okeyLogin, otherLogin)
            phoneNumber.text = data.number
            operator.text = "${data.telecomName}提供认证服务"
            SpanUtils.with(agreementCheck)
                .append("我已经阅读并同意")
                .setFontSize(12, true)
                .setClickSpan(contextColor(com.elvivan.module.common_new.R.color.c_999999), false) { view ->
                }
                .append("《用户协议》、")
                .setFontSize(12, true)
                .setClickSpan(contextColor(com.elvivan.module.common_new.R.color.c_333333), false) { view ->
                    AnalyticsHelper.getVipLoginFacade()?.startToWebViewPage(this@YQBLoginActivity, 1, null)
                }
                .append("《隐私政策》、")
                .setFontSize(12, true)
                .setClickSpan(contextColor(com.elvivan.module.common_new.R.color.c_333333), false) { view ->
                    AnalyticsHelper.getVipLoginFacade()?.startToWebViewPage(this@YQBLoginActivity, 2, null)
                }
                .append("《${data.protocolName}》")
                .setFontSize(12, true)
                .setClickSpan(contextColor(com.elvivan.module.common_new.R.color.c_333333), false) { view ->
                    AnalyticsHelper.getVipLoginFacade()?.startToWebViewPage(
                        this@YQBLoginActivity,
                        7,
                        bundleOf(
                            "webUrl" to data.protocolUrl,
                            "title" to data.protocolName
                        )
                    )
                }.create()
            agreementCheck.highlightColor = contextColor(com.elvivan.module.common_new.R.color.transparent)
        }
    }

    /**
     * Hands loginMode to the base class.
     */
    override fun getReloadingMode(): Int {
        return loginMode
    }

    /**
     * Inverts the base class default; useTitleBarLayout does the same.
     */
    override fun isImmersionEnabled(): Boolean {
        return !super.isImmersionEnabled()
    }

    override fun useTitleBarLayout(): Boolean {
        return !super.useTitleBarLayout()
    }

    /**
     * Finishes with RESULT_OK, posting the login event first only if trackLoginEvent is set.
     */
    override fun onLoginSucceeded() {
        if (trackLoginEvent) {
            postEventBus(MessageEvent("EventLogin_1"))
        }
        finishWithResult(RESULT_OK)
    }

    /**
     * Hides the form and shows loading while a presenter request runs.
     */
    override fun showRequestLoading() {
        setContentVisible(false)
        showLoading(true)
    }

    override fun onCodeSent() {
        mBinding.getCode.isEnabled = false
        countDownTimer.start()
    }

    /**
     * Does the same as clearLoading: shows the regular form, hides the one-tap panel and stops
     * loading.
     */
    override fun onRequestFailed() {
        setContentVisible(true)
        mBinding.okeyLoginContent.root.visibility = View.GONE
        showLoading(false)
    }

    override fun clearLoading() {
        setContentVisible(true)
        mBinding.okeyLoginContent.root.visibility = View.GONE
        showLoading(false)
    }

    /**
     * One handler serves every registered view. login_button checks the mobile and then the code,
     * toasting for the first empty one, sets loginType to 2, and then either submits or asks for
     * agreement. youke_login does the same for tourist login with loginType 1. other_login
     * switches back to the regular form.
     */
    @SingleClick

    override fun onClick(v: View) {
        when (v.id) {
            R.id.back -> {
                finishWithResult(RESULT_CANCELED)
            }

            R.id.user_agreement -> {
                agreementChecked = !agreementChecked
                mBinding.userAgreement.isSelected = agreementChecked
            }

            R.id.get_code -> {
                KeyboardUtils.hideSoftInput(this@YQBLoginActivity)
                presenter.sendSmsCode(mBinding.mobile.text.toString())
            }

            R.id.login_button -> {
                KeyboardUtils.hideSoftInput(this@YQBLoginActivity)
                if (mBinding.mobile.text.isNullOrEmpty()) {
                    ToastUtil.show("请输入手机号")
                    return
                }
                if (mBinding.code.text.isNullOrEmpty()) {
                    ToastUtil.show("请输入验证码")
                    return
                }
                loginType = 2
                if (agreementChecked) {
                    submitPhoneLogin()
                } else {
                    showAgreementPopup()
                }
            }

            R.id.youke_login -> {
                KeyboardUtils.hideSoftInput(this@YQBLoginActivity)
                loginType = 1
                if (agreementChecked) {
                    presenter.loginAsTourist()
                } else {
                    showAgreementPopup()
                }
            }

            R.id.okey_login -> {
                startOneKeyLogin()
            }

            R.id.other_login -> {
                setContentVisible(true)
                mBinding.okeyLoginContent.root.visibility = View.GONE
            }
        }
    }

    /**
     * Sets dark status-bar icons before initView starts the one-tap phone lookup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            init()
        }
        Tracker.v(
            this,
            com.dylanc.tracker.a_2.g(this, TrackingKeys.DEFAULT_PARAMS, "page_name" to "login")
        )
        initView()
    }

    /**
     * Removes the window's soft-input listener.
     */
    override fun onDestroy() {
        super.onDestroy()
        KeyboardUtils.unregisterSoftInputChangedListener(window)
    }

    /**
     * Example with double-press exit active: a press at t=0 shows the toast and stores 0. A press
     * at t=1500 is within 2000 ms and closes all activities, while a press at t=2500 would start a
     * new window. Both back branches consume the event, and other keys go to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK && !doubleBackExitEnabled) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastBackPressTime > 2000) {
                lastBackPressTime = currentTime
                ToastUtil.show("再按一次退出应用")
            } else {
                com.blankj.utilcode.util.ActivityUtils.finishAllActivities()
            }
            true
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult(RESULT_CANCELED)
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }
}
