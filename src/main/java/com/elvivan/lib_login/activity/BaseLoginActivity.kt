/*
 * Abstract login screen that tries carrier one-key login first and falls back to phone plus
 * verify-code login, with subclasses supplying every view through the abstract getters and open
 * hooks. onCreate initialises the CSLoginManager, then initView wires the views and asks
 * OneKeyLoginManager for phone info, whose result shows the one-key container, starts
 * authorisation after a delay, or reveals the code-login container. Each login action first checks
 * the agreed flag (or the one-key checkbox); if unset, an agreement popup appears after 200 ms
 * and, once accepted, the remembered action resumes. The manager reports back through the listener
 * in csLoginManager, which forwards to open callbacks that stop loading and either finish with
 * RESULT_OK or reveal the code form.
 */
package com.elvivan.lib_login.activity

import android.annotation.SuppressLint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding
import com.rxjava.rxlife.life
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.gyf.immersionbar.ImmersionBar
import com.elvivan.lib_common_new.util.ShortcutHelper
import com.elvivan.lib_common_new.util.SwitchConfigManager
import me.charity.core.ext.startNavigationFromContext
import com.elvivan.lib_common_new.util.timer.CountDownTimer
import com.elvivan.lib_login.R
import com.elvivan.lib_login.bean.OneKeyPhoneInfoBean
import com.elvivan.lib_login.bean.UserInfoBean
import com.elvivan.lib_login.util.CSLoginManager
import com.elvivan.lib_login.util.UserInfoManager
import com.elvivan.lib_login.widget.dialog.LoginUserAgreementXPopup
import com.noober.background.drawable.DrawableCreator
import com.qiyukf.unicorn.api.Unicorn
import event.MessageEvent
import com.lxj.xpopup.XPopup
import listener.CSLoginListener
import me.charity.core.aop.SingleClick
import me.charity.core.base.activity.BaseBindingActivity
import me.charity.core.ext.contextDimenPixel
import me.charity.core.ext.setGone
import me.charity.core.ext.viewColor
import org.json.JSONObject
import permission.PermissionHelper
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toObservableResponse
import analytics.AnalyticsHelper
import me.charity.core.ext.postEvent
import servicecenter.api.ServiceCenterApi

/**
 * 登录基类（适配 CS SDK）
 */
abstract class BaseLoginActivity<V : ViewBinding> : BaseBindingActivity<V>() {

    /**
     * Built on first use only, and setupViews and bindOneKeyPhone read it only when
     * shouldUseDefaultBackground returns false; it is a rounded gradient at angle 0 from the SDK
     * bridge config's primary colour to its secondary colour.
     */
    val buttonBackground: Drawable by lazy {
        DrawableCreator.Builder()
            .setCornersRadius(contextDimenPixel(me.charity.core.R.dimen.dp_24).toFloat())
            .setGradientAngle(0)
            .setGradientColor(
                AnalyticsHelper.getSdkBridge()?.config?.primaryColor!!,
                AnalyticsHelper.getSdkBridge()?.config?.secondaryColor!!
            ).build()
    }

    /**
     * Counts 60 s down in 1 s ticks and drives the send-code view; startCountdown starts it after
     * it has already disabled that view.
     */
    val countDownTimer: CountDownTimer by lazy {
        CountDownTimer(
            lifecycle, 60_000L, 1000L
        ).apply {
            listener = (object : CountDownTimer.TickListener {
                @SuppressLint("SetTextI18n")
                override fun onTick(millisUntilFinished: Long) {
                    val tv = getSendCodeTextView() ?: return
                    // Whole seconds come from integer division: 59999 ms left shows "59s", and 999
                    // ms shows "0s".
                    tv.text = "${millisUntilFinished / 1000}s"
                }

                override fun onFinish() {
                    // The send-code view is enabled again only here, so a new code can be
                    // requested only after the full minute.
                    getSendCodeTextView()?.apply {
                        text = "重新发送"
                        isEnabled = true
                    }
                }
            })
        }
    }

    open fun getBlackColorRes(): Int = com.elvivan.module.common_new.R.color.black

    open fun getGrayColorRes(): Int = com.elvivan.module.common_new.R.color.c_888888

    var phoneInfo: OneKeyPhoneInfoBean? = null

    private var lastBackPressTime = 0L
    /**
     * Remembers which action the agreement popup should resume; onPrimaryLoginClick treats 2 as
     * code login and any other value, including the initial 0, as other-way login.
     */
    private var loginMode = 0 // 1:其他方式登录, 2:验证码登录

    /**
     * Set by the agreement checkbox toggle or by accepting a popup. It is checked before sending a
     * code (when auto-login is on), before code login and before other-way login, but not by the
     * one-key button, which reads the one-key checkbox instead.
     */
    private var agreed: Boolean = false

    /**
     * Chooses between the login and bind-phone calls in doLogin and onAuthResult, and when 1
     * triggers the session reset in setupViews; it must be set before onCreate runs for setupViews
     * to see it.
     */
    @JvmField
    var loginType = 1

    open fun getProtocolFontSize(): Int = 12

    /**
     * Forwards each listener callback to the open method of the same name, so subclasses can
     * override how results are handled; it is created lazily and init is called on it in onCreate.
     */
    val csLoginManager: CSLoginManager by lazy {
        CSLoginManager(this).setListener(object : CSLoginListener {
            override fun getLoginTypeValue(): Int {
                return this@BaseLoginActivity.getLoginTypeValue()
            }

            override fun onLoginAccepted() {
                this@BaseLoginActivity.onLoginAccepted()
            }

            override fun showLoadingDialog() {
                this@BaseLoginActivity.showLoadingDialog()
            }

            override fun startCountdown() {
                this@BaseLoginActivity.startCountdown()
            }

            override fun onLoginFailed() {
                this@BaseLoginActivity.onLoginFailed()
            }

            override fun onLoginCancelled() {
                this@BaseLoginActivity.onLoginCancelled()
            }
        })
    }

    /**
     * 是否启用键盘处理（子类可重写）
     */
    open fun isKeyboardAdjustEnabled(): Boolean = true

    /** 是否允许直接关闭登录页；为 false 时隐藏关闭按钮，返回键需连按两次退出应用 */
    @JvmField
    var exitConfirmEnabled = true

    /** 登录成功后是否发送登录事件 */
    @JvmField
    var sendLoginEvent = true

    abstract fun getAgreementCheckbox(): View?

    abstract fun getVerifyCode(): String?

    abstract fun getPhoneNumber(): String?

    abstract fun getLoginContainer(): View?

    abstract fun getAgreementTextView(): AppCompatTextView?

    abstract fun getOneKeyCheckbox(): View?

    abstract fun getOneKeyLoginButton(): View?

    abstract fun getOneKeyContainer(): View?

    abstract fun getSwitchLoginView(): View?

    abstract fun getProtocolTextView(): AppCompatTextView?

    abstract fun getOtherLoginView(): View?

    abstract fun getCloseView(): View?

    abstract fun getSendCodeTextView(): AppCompatTextView?

    abstract fun getLoginButton(): View

    abstract fun setPhoneNumberText(phone: String?)

    abstract fun setCarrierName(name: String?)

    open fun getUnicornServiceView(): View? = null

    open fun getHelpView(): View? = null

    open fun getOtherLoginTipView(): View? = null

    /**
     * 键盘弹出时需要上移的视图，子类可重写
     */
    open fun getKeyboardTargetView(): View? = getLoginContainer()

    /** 是否使用默认按钮背景（返回 false 时使用主题渐变背景） */
    open fun shouldUseDefaultBackground(): Boolean = true

    /**
     * Called from initView. With loginType 1 it clears the stored login state and user, removes
     * shortcuts and forces exitConfirmEnabled off, so the close view is hidden and back needs a
     * double press; otherwise the other-way login views are hidden whatever the config says.
     */
    fun setupViews() {
        Unicorn.logout()

        getUnicornServiceView()?.setGone(true)
        getHelpView()?.setGone(true)

        // A missing bridge or config counts as disabled.
        val otherLoginEnabled = AnalyticsHelper.getSdkBridge()?.config?.isOtherLoginEnabled() == true

        getOtherLoginView()?.setGone(!otherLoginEnabled)
        getOtherLoginTipView()?.setGone(!otherLoginEnabled)

        if (loginType == 1) {
            UserInfoManager.updateLoginState(false, null)
            UserInfoManager.saveUserInfo(UserInfoBean())
            ShortcutHelper.removeAllShortcuts(this)
            exitConfirmEnabled = false
        } else {
            getOtherLoginView()?.setGone(true)
            getOtherLoginTipView()?.setGone(true)
        }

        // Must come after the loginType branch, because that branch can turn exitConfirmEnabled
        // off.
        getCloseView()?.setGone(!exitConfirmEnabled)

        // 发送验证码
        getSendCodeTextView()?.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)

            // Agreement is only required before sending a code when auto-login is on; accepting
            // the popup then sends the code through agreeAndSendCode.
            if (SwitchConfigManager.isAutoLogin && !agreed) {
                delayShowAgreement()
                return@setOnClickListener
            }

            csLoginManager.sendVerifyCode(getPhoneNumber())
        }

        if (!shouldUseDefaultBackground())
            getLoginButton().background = buttonBackground

        // 登录按钮
        getLoginButton().setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            val phone = getPhoneNumber()
            if (phone.isNullOrEmpty()) {
                csLoginManager.showToast("请输入手机号")
                return@setOnClickListener
            }
            val code = getVerifyCode()
            if (code.isNullOrEmpty()) {
                csLoginManager.showToast("请输入验证码")
                return@setOnClickListener
            }
            // Recorded before the agreement check so that accepting the popup resumes code login
            // through onPrimaryLoginClick.
            loginMode = 2
            if (agreed) {
                doLogin()
            } else {
                showAgreementDialog()
            }
        }

        // 协议勾选按钮
        getAgreementCheckbox()?.setOnClickListener {
            // This toggle is the only way the flag goes back to false.
            agreed = !agreed
            getAgreementCheckbox()?.isSelected = agreed
        }

        // 验证码输入框监听，输入4位自动登录
        getCodeEditText()?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                sequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                sequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // The fourth character triggers the login button, which still runs the empty-field
                // and agreement checks; typing past four characters does not fire again.
                if (SwitchConfigManager.isAutoLogin && editable != null && editable.length == 4) {
                    getLoginButton().performClick()
                }
            }
        })

        // 其他方式登录
        getOtherLoginView()?.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            // Lets onPrimaryLoginClick fall through to otherLogin once the popup is accepted.
            loginMode = 1
            if (agreed) {
                csLoginManager.otherLogin()
            } else {
                showAgreementDialog()
            }
        }

        // 关闭按钮
        getCloseView()?.setOnClickListener {
            finishWithResult(RESULT_CANCELED)
        }

        setupAgreementText()
    }

    /**
     * 获取验证码输入框（用于自动登录检测），子类可重写
     */
    open fun getCodeEditText(): EditText? = null

    /**
     * 协议文本设置
     */
    fun setupAgreementText() {
        // Two clickable spans open the agreement page with type 1 or 2; the transparent highlight
        // hides the tap colour, and the checkbox is synced with agreed.
        getAgreementTextView()?.apply {
            SpanUtils.with(this)
                .append("用户协议")
                .setClickSpan(viewColor(getBlackColorRes()), false) { openAgreement(1) }
                .append("和")
                .setForegroundColor(viewColor(getGrayColorRes()))
                .append("隐私政策")
                .setClickSpan(viewColor(getBlackColorRes()), false) { openAgreement(2) }
                .create()
            highlightColor = viewColor(com.elvivan.module.common_new.R.color.transparent)

            getAgreementCheckbox()?.isSelected = agreed
        }
    }

    @SingleClick
    private fun openAgreement(type: Int) {
        // Routes by path with the type in a bundle; the spans built in bindOneKeyPhone also reach
        // it.
        startNavigationFromContext("/servicecenter/entrance/AgreementActivity", bundleOf("type" to type))
    }

    /**
     * 同意协议后继续之前的登录操作
     */
    fun onPrimaryLoginClick() {
        // 一键登录场景
        if (getOneKeyContainer()?.visibility == View.VISIBLE) {
            // A visible one-key container takes priority over loginMode, so a popup raised from
            // the one-key button resumes one-key authorisation even if loginMode was set earlier.
            startOneKeyAuth()
            return
        }
        // 验证码登录
        if (loginMode == 2) {
            doLogin()
            return
        }
        // 其他方式登录
        csLoginManager.otherLogin()
    }

    /**
     * Sends the current phone and code to codeLogin for loginType 1 or to codeBindPhone for 2; any
     * other value sends nothing. Callers check the agreement first, and the login button also
     * checks that both fields are non-empty.
     */
    @SingleClick
    fun doLogin() {
        when (loginType) {
            1 -> csLoginManager.codeLogin(getPhoneNumber(), getVerifyCode())
            2 -> csLoginManager.codeBindPhone(getPhoneNumber(), getVerifyCode())
        }
    }

    /**
     * Posts the popup 200 ms later on the main looper instead of showing it inside the click;
     * subclasses may override it.
     */
    open fun showAgreementDialog() {
        Handler(Looper.getMainLooper()).postDelayed({
            showAgreementPopup()
        }, 200)
    }

    private fun showAgreementPopup() {
        val builder = XPopup.Builder(this).isDestroyOnDismiss(true)
        val popup = LoginUserAgreementXPopup(this)
        // Only in the one-key case does the popup also get the carrier's protocol name and URL
        // from phoneInfo, which may be null.
        if (getOneKeyContainer()?.visibility == View.VISIBLE) {
            popup.setAgreementInfo(
                phoneInfo?.protocolName,
                phoneInfo?.protocolUrl
            )
        }
        popup.setOnStartLoginClickListener {
            agreeAndContinue()
        }
        builder.asCustom(popup).show()
    }

    /**
     * Marks the agreement as accepted and syncs the checkbox before resuming, so later clicks pass
     * the agreed check directly.
     */
    private fun agreeAndContinue() {
        agreed = true
        getAgreementCheckbox()?.isSelected = true
        onPrimaryLoginClick()
    }

    interface LoginCallback {
        fun showLoadingDialog()

        fun onLoginCancelled()

        fun onLoginFailed()

        fun startCountdown()

        fun onLoginAccepted()
    }

    private fun delayShowAgreement() {
        Handler(Looper.getMainLooper()).postDelayed({
            showAgreementThenSendCode()
        }, 200)
    }

    /**
     * Uses the same popup as showAgreementPopup, but without carrier info, and accepting it sends
     * the code instead of logging in.
     */
    private fun showAgreementThenSendCode() {
        val builder = XPopup.Builder(this).isDestroyOnDismiss(true)
        val popup = LoginUserAgreementXPopup(this)
        popup.setOnStartLoginClickListener {
            agreeAndSendCode()
        }
        builder.asCustom(popup).show()
    }

    private fun agreeAndSendCode() {
        agreed = true
        getAgreementCheckbox()?.isSelected = true
        csLoginManager.sendVerifyCode(getPhoneNumber())
    }

    open fun getLoginTypeValue(): Int = loginType

    /**
     * Failure and cancel both fall back to the code-login form, with the one-key container hidden
     * and the loading view stopped.
     */
    open fun onLoginFailed() {
        setLoginContainerVisible(true)
        getOneKeyContainer()?.visibility = View.GONE
        showLoading(false)
    }

    open fun onLoginCancelled() {
        setLoginContainerVisible(true)
        getOneKeyContainer()?.visibility = View.GONE
        showLoading(false)
    }

    open fun onLoginAccepted() {
        showLoading(false)
        // userLoginType is read from UserInfoManager after the manager accepts the login; only the
        // value 4 goes through the permission step.
        if (UserInfoManager.userLoginType == 4) {
            checkPermissionThenFinish()
        } else {
            finishLogin()
        }
    }

    open fun showLoadingDialog() {
        showLoading(true, "正在登录中...")
    }

    /**
     * Login finishes whether or not permission is granted, since the callback ignores its Boolean.
     */
    open fun checkPermissionThenFinish() {
        showLoading(false)
        if (UserInfoManager.needRequestPermission()) {
            PermissionHelper.request(this) { _: Boolean ->
                finishLogin()
            }
            return
        }
        finishLogin()
    }

    fun attachLoginManager() {
        csLoginManager.attach(this)
    }

    /**
     * 一键登录的认证流程
     */
    @SingleClick
    private fun startOneKeyAuth() {
        // The loading view stays on after a valid token; onLoginAccepted, onLoginFailed and
        // onLoginCancelled each turn it off.
        showLoading(true)
        OneKeyLoginManager.getInstance()
            .loginAuth { code, result ->
                onAuthResult(code, result)
            }
    }

    /**
     * Used when the config asks for automatic authorisation; its result only fills the one-key
     * screen via onOneKeyLoginResult and does not log in.
     */
    fun authOneKeyLogin(bean: OneKeyPhoneInfoBean) {
        OneKeyLoginManager.getInstance()
            .loginAuth { code, result ->
                onOneKeyLoginResult(bean, code, result)
            }
    }

    private fun onOneKeyLoginResult(
        phoneInfoBean: OneKeyPhoneInfoBean,
        code: Int,
        result: String?,
    ) {
        LogUtils.d("CSOneKeyLoginUtil", code, result)
        // With code 1000 and a token, the server is asked for the user's phone. Any other code, a
        // missing token or a failed request still shows the one-key screen with the number from
        // the phone-info result.
        if (code == 1000) {
            // A null or malformed result throws inside JSONObject and becomes a null token;
            // optString gives an empty string when the key is absent.
            val token = try {
                JSONObject(result).optString("token")
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (!token.isNullOrEmpty()) {
                // 通过一键登录 token 查询用户手机号
                val observable = RxHttp.postJson("/open/common/user/oneClickCheck")
                    .add("loginToken", token)
                    .add("type", 2)
                    .toObservableResponse<UserInfoBean>()
                // life(this) ties the subscription to this activity's lifecycle.
                observable.life(this)
                    .subscribe(
                        { userInfoBean ->
                            showLoading(false)
                            // The masked mobile replaces the bean's number, so setPhoneNumberText
                            // later shows the masked form.
                            phoneInfoBean.number = UserInfoManager.maskMobile(userInfoBean.mobile)
                            bindOneKeyPhone(phoneInfoBean)
                        },
                        {
                            showLoading(false)
                            bindOneKeyPhone(phoneInfoBean)
                        }
                    )
            } else {
                showLoading(false)
                bindOneKeyPhone(phoneInfoBean)
            }
            return
        }
        showLoading(false)
        bindOneKeyPhone(phoneInfoBean)
    }

    @SuppressLint("SetTextI18n")
    open fun initView() {
        // Views are wired before the phone-info request, so the fallbacks in onPhoneInfoResult
        // find their listeners already in place.
        setupViews()
        showLoading(true)
        OneKeyLoginManager.getInstance()
            .getPhoneInfo { code, result ->
                onPhoneInfoResult(code, result)
            }
    }

    /**
     * 加载动画视图，子类可重写
     */
    open fun getLoadingAnimView(): LottieAnimationView? = null

    open fun showLoading(show: Boolean, msg: String = "") {
        // Subclasses without an animation view get no loading feedback at all.
        val animView = getLoadingAnimView() ?: return

        if (show) {
            // 已经显示时不重复播放
            if (animView.visibility == View.VISIBLE) return
            animView.visibility = View.VISIBLE
            // The animation is set again each time it is shown and loops until showLoading(false)
            // cancels it.
            animView.setAnimation(R.raw.cs_login_loading)
            animView.repeatCount = LottieDrawable.INFINITE
            animView.playAnimation()
        } else {
            animView.visibility = View.GONE
            animView.cancelAnimation()
        }
    }

    /**
     * Both overrides invert the base class defaults rather than returning fixed values.
     */
    override fun useTitleBarLayout(): Boolean = !super.useTitleBarLayout()

    override fun isImmersionEnabled(): Boolean = !super.isImmersionEnabled()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            init()
        }
        // The page-view track (com.dylanc.tracker, not served; its members stand under obfuscated names) is not sent.
        // The manager is initialised before initView, because initView wires clicks that call it.
        csLoginManager.init()
        initView()
        // Registered last, after initView, and unregistered in onDestroy.
        setupKeyboardListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        KeyboardUtils.unregisterSoftInputChangedListener(window)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Without exit confirmation, the first back press only records the time and shows a toast,
        // and a second press within 2000 ms finishes all activities. For example, presses at 10000
        // and 11500 ms differ by 1500, so the app exits; because lastBackPressTime starts at 0,
        // the first press never exits.
        if (keyCode == KeyEvent.KEYCODE_BACK && !exitConfirmEnabled) {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastBackPressTime > 2000L) {
                lastBackPressTime = currentTimeMillis
                csLoginManager.showToast("再按一次退出应用")
            } else {
                com.blankj.utilcode.util.ActivityUtils.finishAllActivities()
            }
            return true
        }
        // Otherwise back closes the page with RESULT_CANCELED instead of the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult(RESULT_CANCELED)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // A tap outside the focused EditText's on-screen bounds drops focus and hides the
        // keyboard; the event is still passed on, so the tapped view receives it.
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
     * 退出登录页并返回指定结果码
     */
    fun finishWithResult(resultCode: Int) {
        setResult(resultCode)
        finish()
    }

    /**
     * 登录成功后关闭页面
     */
    fun finishLogin() {
        // Subscribers to MessageEvent "EventLogin_1" hear of the login only when sendLoginEvent is
        // true; the result is RESULT_OK either way.
        if (sendLoginEvent) {
            postEvent(MessageEvent("EventLogin_1"))
        }
        finishWithResult(RESULT_OK)
    }

    /**
     * 开始倒计时重新发送验证码
     */
    open fun startCountdown() {
        // Stays disabled until the timer's onFinish, which blocks repeat requests for the 60 s.
        getSendCodeTextView()?.isEnabled = false
        countDownTimer.start()
    }

    /**
     * 启动键盘高度监听，键盘弹出时上移内容
     */
    fun setupKeyboardListener() {
        if (!isKeyboardAdjustEnabled()) {
            return
        }
        KeyboardUtils.registerSoftInputChangedListener(this) { height ->
            onKeyboardHeightChanged(height)
        }
    }

    private fun onKeyboardHeightChanged(height: Int) {
        val view = getKeyboardTargetView() ?: return
        // Moves the target up by half the keyboard height over 200 ms, so 800 px gives -400, and
        // returns it to 0 when the height is 0.
        view.animate()
            .translationY(if (height > 0) -height.toFloat() / 2 else 0f)
            .setDuration(200)
            .start()
    }

    private fun setLoginContainerVisible(visible: Boolean) {
        getLoginContainer()?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun onAuthResult(code: Int, result: String?) {
        // With a token, loginType 1 calls oneKeyLogin and 2 calls oneKeyBindPhone, both with 2; a
        // missing token or any other code shows the code form instead.
        if (code == 1000) {
            val token = try {
                JSONObject(result).optString("token")
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (!token.isNullOrEmpty()) {
                when (loginType) {
                    1 -> csLoginManager.oneKeyLogin(token, 2)
                    2 -> csLoginManager.oneKeyBindPhone(token, 2)
                }
            } else {
                getOneKeyContainer()?.visibility = View.GONE
                setLoginContainerVisible(true)
                showLoading(false)
            }
            return
        }
        getOneKeyContainer()?.visibility = View.GONE
        setLoginContainerVisible(true)
        showLoading(false)
    }

    private fun onPhoneInfoResult(code: Int, result: String?) {
        // Code 1022 with parseable JSON shows the one-key screen, or starts authorisation 300 ms
        // later when auto authorisation is enabled; any other code or a parse error shows the code
        // form.
        if (code == 1022) {
            try {
                val phoneInfoBean = GsonUtils.fromJson(result, OneKeyPhoneInfoBean::class.java)
                // 根据配置决定是否直接拉起一键登录授权页
                if (AnalyticsHelper.getSdkBridge()?.config?.isAutoOneKeyAuth() == true) {
                    // The early return skips the showLoading(false) below, so the loading view
                    // stays on until onOneKeyLoginResult turns it off.
                    mBinding.root.postDelayed({ authOneKeyLogin(phoneInfoBean) }, 300)
                    return
                }
                bindOneKeyPhone(phoneInfoBean)
            } catch (e: Exception) {
                e.printStackTrace()
                getOneKeyContainer()?.visibility = View.GONE
                setLoginContainerVisible(true)
            }
        } else {
            getOneKeyContainer()?.visibility = View.GONE
            setLoginContainerVisible(true)
        }
        showLoading(false)
    }

    /**
     * Only the one-key checkbox changes here; the agreed flag is left as it is.
     */
    private fun toggleOneKeyAgreement() {
        getOneKeyCheckbox()?.let {
            it.isSelected = !it.isSelected
        }
    }

    private fun openOneKeyProtocol(bean: OneKeyPhoneInfoBean) {
        // Opens service-center module 7, passing the bean's protocol URL as webUrl and its
        // protocol name as title.
        ServiceCenterApi.openModule(
            this,
            7,
            bundleOf("webUrl" to bean.protocolUrl, "title" to bean.protocolName)
        )
    }

    /**
     * 显示一键登录界面并填充手机号和运营商协议
     */
    private fun bindOneKeyPhone(bean: OneKeyPhoneInfoBean?) {
        // The container and all click listeners are set before the null check, so a null bean
        // still gives a working screen without number, carrier or protocol text; in that case
        // phoneInfo is cleared.
        getOneKeyContainer()?.visibility = View.VISIBLE
        getOneKeyLoginButton()?.setOnClickListener {
            val checkbox = getOneKeyCheckbox()
            // A missing checkbox counts as agreed. An unticked one shows the popup, and accepting
            // it runs onPrimaryLoginClick, which starts startOneKeyAuth because this container is
            // visible.
            if (checkbox != null && !checkbox.isSelected) {
                showAgreementDialog()
                return@setOnClickListener
            }
            startOneKeyAuth()
        }
        if (!shouldUseDefaultBackground()) {
            getOneKeyLoginButton()?.background = buttonBackground
        }
        // 切换到其他登录方式
        getSwitchLoginView()?.setOnClickListener {
            setLoginContainerVisible(true)
            getOneKeyContainer()?.visibility = View.GONE
        }
        getOneKeyCheckbox()?.setOnClickListener {
            toggleOneKeyAgreement()
        }
        phoneInfo = bean
        if (bean == null) return

        setPhoneNumberText(bean.number)
        setCarrierName(bean.telecomName + "提供认证服务")

        // 运营商协议名称较长时拆成两行显示
        var protocolFirst: String? = null
        var protocolSecond: String? = null
        val protocolName = bean.protocolName
        // Names of 10 or more characters are split after the sixth: a 12-character name becomes
        // its first 6 characters, a newline and its last 6. Shorter names are shown whole.
        if (!protocolName.isNullOrEmpty() && protocolName.length >= 10) {
            protocolFirst = protocolName.substring(0, 6)
            protocolSecond = protocolName.substring(6, protocolName.length)
        }

        getProtocolTextView()?.let { protocolView ->
            val utils = SpanUtils.with(protocolView)
            // Every segment uses getProtocolFontSize; the leading text toggles the one-key
            // checkbox, and the two links open the same agreement pages as the code form.
            utils.append("我已同意").setFontSize(getProtocolFontSize(), true)
                .setClickSpan(protocolView.viewColor(getGrayColorRes()), false) { toggleOneKeyAgreement() }
                .append("用户协议").setFontSize(getProtocolFontSize(), true)
                .setClickSpan(protocolView.viewColor(getBlackColorRes()), false) {
                    openAgreement(1)
                }
                .append("、").setFontSize(getProtocolFontSize(), true)
                .setForegroundColor(protocolView.viewColor(getGrayColorRes()))
                .append("隐私政策").setFontSize(getProtocolFontSize(), true)
                .setClickSpan(protocolView.viewColor(getBlackColorRes()), false) {
                    openAgreement(2)
                }
                .append("和").setFontSize(getProtocolFontSize(), true)
                .setForegroundColor(protocolView.viewColor(getGrayColorRes()))
            // Either branch makes the carrier protocol clickable, opening it through
            // openOneKeyProtocol.
            if (!protocolFirst.isNullOrEmpty()) {
                utils.append("$protocolFirst\n$protocolSecond").setFontSize(getProtocolFontSize(), true)
                    .setClickSpan(protocolView.viewColor(getBlackColorRes()), false) { openOneKeyProtocol(bean) }
            } else {
                utils.append(bean.protocolName.toString()).setFontSize(getProtocolFontSize(), true)
                    .setClickSpan(protocolView.viewColor(getBlackColorRes()), false) { openOneKeyProtocol(bean) }
            }
            utils.create()
            getProtocolTextView()?.highlightColor =
                protocolView.viewColor(com.elvivan.module.common_new.R.color.transparent)
        }
    }
}
