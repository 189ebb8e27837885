/*
 * A bottom sheet that signs a user in or binds a phone number, either by one-tap carrier login or
 * by phone number plus SMS code, while subclasses supply every view through the abstract getters.
 * On creation it shows a loading overlay and asks OneKeyLoginManager for the device number; code
 * 1022 fills the one-tap panel, and any other result or a parse failure reveals the SMS form
 * instead. User actions go to a lazily built LoginPresenter, and the LoginView adapter routes its
 * callbacks back to the popup's hooks (success, bound-elsewhere error, failure reset, code sent,
 * loading changes). The shared state is the agreement flag, loginType (2 or 3), the cached phone
 * info and one reused loading view.
 */
package com.elvivan.lib_login.widget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import analytics.AnalyticsHelper
import org.greenrobot.eventbus.EventBus
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.elvivan.lib_common_new.util.SwitchConfigManager
import com.elvivan.lib_common_new.util.timer.CountDownTimer
import com.elvivan.lib_login.R
import com.elvivan.lib_login.bean.OneKeyPhoneInfoBean
import com.elvivan.lib_login.oneKey.OneKeyUtil
import com.elvivan.lib_login.util.UserInfoManager
import com.lxj.xpopup.core.BottomPopupView
import com.noober.background.drawable.DrawableCreator
import event.MessageEvent
import app.login.BaseLoginPresenter
import app.login.LoginPresenter
import app.login.LoginView
import me.charity.core.aop.SingleClick
import me.charity.core.ext.contextDimenPixel
import me.charity.core.ext.removeFromParent
import me.charity.core.ext.setGone
import me.charity.core.ext.startNavigationFromView
import me.charity.core.ext.viewColor
import me.charity.core.ext.viewDimen
import org.json.JSONObject
import com.lxj.xpopup.XPopup
import servicecenter.api.ServiceCenterApi
import toast.ToastConfig
import toast.ToastUtil
import style.ToastStyle

abstract class BaseMobileLoginXPopup(
    context: Context,
    private val lifecycleOwner: LifecycleOwner
):BottomPopupView(context){

    /**
     * Only set through setBeforePayOrBehidePay; nothing in this class reads it.
     */
    var mIsBefore = false //是否是购买前调起的登录
    // 一键登录
    var mPhoneInfoBean: OneKeyPhoneInfoBean? = null
    /**
     * Inflated once on first use and then re-added or removed from the popup each time, so only
     * one overlay instance exists.
     */
    private var loadingView: View?=null
    /**
     * Invoked with true only from onPhoneBindSuccess, before the popup is dismissed.
     */
    private var bindCallback: ((Boolean) -> Unit)?=null                               //手机绑定带回调
    /**
     * Starts false on each new popup; the SMS login paths refuse to submit until it is true, while
     * the one-tap path checks the selected state of its own check view instead.
     */
    private var userAgreementChecked: Boolean = false                                      //是否同意登录协议
    private val loginBtnColorDrawable by lazy {
        // Built on first use from the primary and secondary colors of the config, with corners
        // from dp_26; it is only applied when shouldUseGradientButton returns false.
        DrawableCreator.Builder()
            .setCornersRadius(viewDimen(me.charity.core.R.dimen.dp_26))//圆角
            .setGradientAngle(0) //设置渐变色的角度，必须是45的倍数,0：左右，90：上下
            .setGradientColor(AnalyticsHelper.getSdkBridge()?.getConfig()?.getPrimaryColor()!!, AnalyticsHelper.getSdkBridge()?.getConfig()?.getSecondaryColor()!!)//设置起始颜色和结束颜色，如果需要三种颜色，则再多设置一个中间颜色即可
            .build()
    }


    /**
     * Lazy, so attachView runs the first time it is touched; onCreate reads it at once so the view
     * is attached before any click can reach the presenter.
     */
    private val mPresenter: LoginPresenter<LoginView> by lazy {
        val presenter = BaseLoginPresenter<LoginView>().apply {
            // Adapter that turns presenter callbacks into calls on this popup; each method only
            // forwards, so changing a hook's behavior means overriding the popup method it points
            // to.
            attachView(object : LoginView {
                override fun getContext2(): Context {
                    return getMyContext()
                }
                override fun getActivity2(): Activity {
                    return activity
                }

                override fun getLifecycleOwner(): LifecycleOwner {
                    return obtainLifecycleOwner()
                }

                /**
                 * 吐司
                 */
                override fun showToast(message: String) {
                    showToastTip(message)
                }
                override fun showError(message: String) {
                    showToastNotice(message)
                }

                override fun showInfo(msg: String){
                    showLoadingMessage(msg)
                }

                /**
                 * Show Loading View
                 * @param msg 文案
                 * @param flag
                 *      true:可以关闭loading
                 *      false:不可关闭loading
                 */
                override fun showLoading(msg: String, flag: Boolean) {
                    showLoadingWithFlag(msg, flag)
                }

                override fun onLoginSucceeded() {
                    // A successful presenter login is handled as a bind success: event, cache
                    // clear, toast, callback, dismiss.
                    this@BaseMobileLoginXPopup.onPhoneBindSuccess()
                }

                override fun onBindRequired() {
                    // The presenter reports a number already bound elsewhere; the error text only
                    // shows if a subclass returns getPhoneBindErrorTextView.
                    this@BaseMobileLoginXPopup.showPhoneBoundError()
                }

                override fun onRequestFailed() {
                    // A failed request hides loading and clears the code field so the user retypes
                    // it.
                    this@BaseMobileLoginXPopup.resetCodeInput()
                }

                override fun onCodeSent() {
                    // The presenter confirms the SMS was sent, which starts the 60 second resend
                    // countdown.
                    this@BaseMobileLoginXPopup.onSmsCodeRequested()
                }

                override fun clearLoading() {
                    // clearLoading is treated as a one-tap failure: loading hides and the SMS form
                    // replaces the one-tap panel.
                    this@BaseMobileLoginXPopup.onOneKeyLoginFailed()
                }

                fun onOneKeyLoginCancelled() {
                    this@BaseMobileLoginXPopup.onOneKeyLoginCancelled()
                }

                override fun hideLoading() {
                    this@BaseMobileLoginXPopup.hideLoading()
                }
            })
        }
        presenter
    }



    /**
     * Normal-mode views for the SMS flow; a null return makes the matching wiring step a no-op,
     * except the agreement text view, which must be non-null.
     */
    abstract fun getNormalSendSmsCodeView(): AppCompatTextView?
    abstract fun getNormalMobileInputView(): AppCompatEditText?
    abstract fun getNormalCodeInputView(): AppCompatEditText?
    abstract fun getNormalMobileLoginBtnView(): View?
    abstract fun getNormalUserAgreementContent(): AppCompatTextView
    abstract fun getNormalUserAgreementCheckBox(): View?
    abstract fun getNormalLoginRootView(): View?
    abstract fun getCloseView(): View?


    /**
     * Holder View，默认
     */
    open fun getHolderView(): View? {
        return null
    }

    /**
     * 失败提示
     */
    open fun getPhoneBindErrorTextView(): AppCompatTextView? {
        return null
    }

    /**
     * One-tap mode views; the container's visibility is the switch that submitLogin and the
     * agreement popup use to tell the modes apart.
     */
    abstract fun getOnekeyLoginBtnView(): View?
    abstract fun getOnekeyOtherLoginBtnView(): View?
    abstract fun getOnekeyCheckView(): View?
    abstract fun getOnekeyPhoneNumberView(): AppCompatTextView?
    abstract fun getOnekeyTelecomTextView(): AppCompatTextView?
    abstract fun getOnekeyPrivacyView(): AppCompatTextView
    abstract fun getOnekeyContainerLayoutView(): View?


    private var countDownTimer: CountDownTimer?=null
    /**
     * Picks the presenter method in every submit path: 2 calls the bound-mobile variants, 3 the
     * ring-mobile ones, and any other value makes no call.
     */
    private var loginType: Int=3 //2 手机+验证码绑定登录  3 手机+验证码登录

    /**
     * Order matters: the presenter is attached and the SMS listeners are wired before the number
     * query returns, so whichever mode is then shown already works.
     */
    override fun onCreate() {
        super.onCreate()
        mPresenter
        getCloseView() ?.setOnClickListener {
            dismiss()
        }
        updateCloseVisibility()
        initAgreementViews()
        // Empty message and flag false, so the overlay has no title and taps on it do not close it
        // while the number is being fetched.
        showLoadingView("", false)
        OneKeyLoginManager.getInstance().getPhoneInfo { code, result ->
            hideLoadingView()
            // 1022 is the success code per the comment below; the JSON result is parsed into
            // OneKeyPhoneInfoBean.
            when (code) {
                1022 -> {
                    //拉取号码成功
                    getOnekeyContainerLayoutView() ?.visibility = View.VISIBLE
                    try {
                        bindOneKeyPhoneInfo(GsonUtils.fromJson(result, OneKeyPhoneInfoBean::class.java))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        getOnekeyContainerLayoutView() ?.visibility = View.GONE
                        setLoginViewsEnabled(true)
                    }
                }

                else -> {
                    //拉取号码失败
                    setLoginViewsEnabled(true)
                }
            }
        }
    }




    /**
     * 显示加载
     */
    open fun showLoadingView(message: String?, flag: Boolean) {
        // flag decides whether tapping the overlay dismisses it; either way the click listener
        // consumes taps so views underneath cannot be pressed.
        if (loadingView == null) {
            loadingView = inflate(context, R.layout.cs_loading, null)
        }
        val tvTitle =
            loadingView?.findViewById(R.id.tv_title) as AppCompatTextView?
        tvTitle?.setGone(message.isNullOrEmpty())
        tvTitle?.text = message
        //点击拦截
        loadingView?.setOnClickListener {
            if (flag) {
                hideLoadingView()
            }
        }
        // ViewGroup.addView throws if the child already has a parent, so a still-visible overlay
        // is detached before being added again.
        if (loadingView?.visibility == View.VISIBLE) {
            loadingView?.removeFromParent()
        }
        val lp = LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.MATCH_PARENT,
            LinearLayoutCompat.LayoutParams.MATCH_PARENT)
        (getPopupImplView() as ViewGroup).addView(loadingView,lp)
    }

    open fun getPrivacyTextColor1() = com.elvivan.module.common_new.R.color.c_888888

    open fun getPrivacyTextColor2() = com.elvivan.module.common_new.R.color.black

    open fun shouldUseGradientButton() = true

    fun initAgreementViews() {
        // Builds 用户协议和隐私政策 with the two document names clickable in getPrivacyTextColor2 and the
        // joining word in getPrivacyTextColor1; type 1 opens the user agreement and type 2 the
        // privacy policy.
        SpanUtils.with(getNormalUserAgreementContent())
            .append("用户协议")
            .setClickSpan(viewColor(getPrivacyTextColor2()), false) {
                openAgreementPage(1)
            }
            .append("和")
            .setForegroundColor(viewColor(getPrivacyTextColor1()))
            .append("隐私政策")
            .setClickSpan(viewColor(getPrivacyTextColor2()), false) {
                openAgreementPage(2)
            }
            .create()

        // A transparent highlight hides the default tap highlight on the clickable spans.
        getNormalUserAgreementContent().highlightColor = viewColor(com.elvivan.module.common_new.R.color.transparent)

        getNormalUserAgreementCheckBox()?.isSelected = userAgreementChecked

        getNormalSendSmsCodeView()?.setOnClickListener {
            val mobile = getNormalMobileInputView()?.text
            if (mobile.isNullOrEmpty()) {
                showToast("请输入手机号码")
            } else {
                // With isAutoLogin on, a user who has not agreed gets the agreement popup, which
                // sends the code once they accept; with it off the code is sent without checking
                // agreement.
                if (SwitchConfigManager.isAutoLogin && !userAgreementChecked) {
                    delayShowAgreementPopup()
                } else {
                    mPresenter.sendSmsCode(getNormalMobileInputView()?.text.toString())
                }
            }
        }

        // Checks run in order: mobile empty, then code empty, then agreement; the first failure
        // shows a toast and nothing is submitted.
        getNormalMobileLoginBtnView()?.setOnClickListener {
            val mobile = getNormalMobileInputView()?.text
            if (mobile.isNullOrEmpty()) {
                showToast("请输入手机号码")
                return@setOnClickListener
            }
            val code = getNormalCodeInputView()?.text
            if (code.isNullOrEmpty()) {
                showToast("请输入验证码")
                return@setOnClickListener
            }
            if (userAgreementChecked) {
                when (loginType) {
                    2 -> mPresenter.loginByBoundMobile(getNormalMobileInputView()?.text.toString(),
                        getNormalCodeInputView()?.text.toString())
                    3 -> mPresenter.loginByRingMobile(getNormalMobileInputView()?.text.toString(),
                        getNormalCodeInputView()?.text.toString())
                }
            } else {
                showToast("请阅读并同意用户协议和隐私政策")
            }
        }

        if (!shouldUseGradientButton()) {
            getNormalMobileLoginBtnView()?.background = loginBtnColorDrawable
        }

        // Selected state mirrors userAgreementChecked so the subclass drawable can show ticked or
        // unticked.
        getNormalUserAgreementCheckBox()?.setOnClickListener {
            userAgreementChecked = !userAgreementChecked
            getNormalUserAgreementCheckBox() ?.isSelected = userAgreementChecked
        }

        // 输入动作
        getNormalCodeInputView()?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val mobile = getNormalMobileInputView()?.text
                if (mobile.isNullOrEmpty()) {
                    showToast("请输入手机号码")
                    return@setOnEditorActionListener true
                }
                val code = getNormalCodeInputView()?.text
                if (code.isNullOrEmpty()) {
                    showToast("请输入验证码")
                    return@setOnEditorActionListener true
                }
                if (userAgreementChecked) {
                    when (loginType) {
                        2 -> mPresenter.loginByBoundMobile(getNormalMobileInputView()?.text.toString(),
                            getNormalCodeInputView()?.text.toString())
                        3 -> mPresenter.loginByRingMobile(getNormalMobileInputView()?.text.toString(),
                            getNormalCodeInputView()?.text.toString())
                    }
                } else {
                    showToast("请阅读并同意用户协议和隐私政策")
                }
            }
            return@setOnEditorActionListener true
        }


        getNormalCodeInputView()?.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // With isAutoLogin on, the form submits by itself once the code reaches exactly 4
            // characters, through performClick so the button's checks still apply; for example,
            // typing the 4th digit submits, and pasting 6 digits does not.
            override fun afterTextChanged(s: Editable?) {
                if (!SwitchConfigManager.isAutoLogin)return
                if (s?.length == 4) {
                    getNormalMobileLoginBtnView()?.performClick()
                }
            }
        })
    }


    /**
     * 绑定一键登录的号码信息
     */
    fun bindOneKeyPhoneInfo(phoneInfo: OneKeyPhoneInfoBean?) {
        // A null argument only clears mPhoneInfoBean and leaves the views as they were.
        mPhoneInfoBean = phoneInfo
        if (phoneInfo != null) {
            getHolderView() ?.setGone(true)

            getOnekeyLoginBtnView()?.setOnClickListener {
                startOneKeyLogin()
            }

            if (!shouldUseGradientButton()) {
                getOnekeyLoginBtnView()?.background = loginBtnColorDrawable
            }

            // Switching to SMS mode hides the one-tap panel, after which submitLogin and the
            // agreement popup treat the popup as SMS mode.
            getOnekeyOtherLoginBtnView()?.setOnClickListener {
                setLoginViewsEnabled(enabled = true)
                getOnekeyContainerLayoutView() ?.visibility = View.GONE
            }

            // This check view's selected state is the one-tap agreement flag that startOneKeyLogin
            // checks; it is separate from userAgreementChecked.
            getOnekeyCheckView()?.setOnClickListener {
                it.isSelected = !it.isSelected
            }

            getOnekeyPhoneNumberView()?.text = phoneInfo.number
            getOnekeyTelecomTextView()?.text = "${phoneInfo.telecomName}提供认证服务"

            val str2 = phoneInfo.protocolName ?: ""
            var str1: String? = null
            var str3: String? = null
            // Names of 10 or more characters are split after the 6th character and shown on two
            // lines; for a 12-character name, characters 0 to 5 go on the first line and 6 to 11
            // on the second.
            if (str2.isNotEmpty() && str2.length >= 10) {
                str1 = str2.substring(0, 6)
                str3 = str2.substring(6, str2.length)
            }

            val privPages = SpanUtils.with(getOnekeyPrivacyView())
                .append("我已同意").setFontSize(12, true)
                .setClickSpan(viewColor(getPrivacyTextColor1()), false) {
                    getOnekeyCheckView()?.let { checkView ->
                        checkView.isSelected = !checkView.isSelected
                    }
                }
                .append("用户协议").setFontSize(12, true)
                .setClickSpan(viewColor(getPrivacyTextColor2()), false) {
                    openAgreementPage(1)
                }
                .append("、").setFontSize(12, true)
                .setForegroundColor(viewColor(getPrivacyTextColor1()))
                .append("隐私政策").setFontSize(12, true)
                .setClickSpan(viewColor(getPrivacyTextColor2()), false) {
                    openAgreementPage(2)
                }
                .append("和").setFontSize(12, true)
                .setForegroundColor(viewColor(getPrivacyTextColor1()))
            // Both branches open the carrier protocol at phoneInfo.protocolUrl through
            // startToWebViewPage with type 7; only the displayed label differs.
            if (!str1.isNullOrEmpty() && !str3.isNullOrEmpty()) {
                privPages.append("$str1\n$str3").setFontSize(12, true)
                    .setClickSpan(viewColor(getPrivacyTextColor2()), false) {
                        AnalyticsHelper.getVipLoginFacade()?.startToWebViewPage(context, 7,
                            bundleOf("webUrl" to phoneInfo.protocolUrl, "title" to phoneInfo.protocolName))
                    }
            } else {
                // With no name, toString of null appends the literal text null.
                privPages.append(phoneInfo.protocolName.toString()).setFontSize(12, true)
                    .setClickSpan(viewColor(getPrivacyTextColor2()), false) {
                        AnalyticsHelper.getVipLoginFacade()?.startToWebViewPage(context, 7,
                            bundleOf("webUrl" to phoneInfo.protocolUrl, "title" to phoneInfo.protocolName))
                    }
            }
            privPages.create()

            getOnekeyPrivacyView().highlightColor = viewColor(com.elvivan.module.common_new.R.color.transparent)
        }
    }


    /**
     * 手机号绑定成功
     */
    open fun onPhoneBindSuccess() {
        // The callback runs before dismiss, so the caller hears of success while the popup is
        // still showing.
        EventBus.getDefault().post(MessageEvent("EventLogin_2"))
        OneKeyUtil.clearCache(context)
        showToastNotice("手机号绑定成功")
        bindCallback?.invoke(true)
        dismiss()
    }


    /**
     * 设置是否启用登录相关控件
     */
    fun setLoginViewsEnabled(enabled: Boolean) {
        // Passing false also hides the SMS root, but the delayed block below still runs, replays
        // the show animation and opens the keyboard on the mobile field.
        getNormalMobileInputView() ?.isEnabled = enabled
        getNormalCodeInputView() ?.isEnabled = enabled
        getNormalLoginRootView() ?.visibility = if (enabled) View.VISIBLE else View.GONE
        // The 200 ms delay lets the visibility change lay out before doShowAnimation and
        // doAfterShow play the sheet animation again for the new height.
        getNormalCodeInputView()?.postDelayed({
            doShowAnimation()
            doAfterShow()
            //弹出键盘
            KeyboardUtils.showSoftInput(getNormalMobileInputView()!!)
        }, 200)
        getHolderView() ?.setGone(true)
    }

    /**
     * Fallback used when the presenter clears loading: the SMS form replaces the one-tap panel.
     */
    open fun onOneKeyLoginFailed() {
        hideLoading()
        setLoginViewsEnabled(true)
        getOnekeyContainerLayoutView() ?.visibility = View.GONE
    }

    /**
     * Unlike the failure path, this hides the one-tap panel without showing the SMS form.
     */
    open fun onOneKeyLoginCancelled() {
        hideLoading()
        getOnekeyContainerLayoutView() ?.visibility = View.GONE
    }

    open fun showPhoneBoundError() {
        hideLoading()
        getPhoneBindErrorTextView()?.let { errorView ->
            SpanUtils.with(errorView)
                .append("该手机号已绑定其他账号，请更换手机号或")
                .setForegroundColor(errorView.viewColor(com.elvivan.module.common_new.R.color.c_ff453a))
                .append("联系客服")
                .setClickSpan(errorView.viewColor(com.elvivan.module.common_new.R.color.c_35A1FF), false) {
                    // Opens the service page with the stored mobile from UserInfoManager, not the
                    // number typed in the form.
                    ServiceCenterApi.openPage(errorView.context, UserInfoManager.mobile)
                }
                .create()
            errorView.highlightColor = errorView.viewColor(com.elvivan.module.common_new.R.color.transparent)
            errorView.visibility = View.VISIBLE
        }
    }

    /**
     * 弹窗上下文
     */
    private fun getMyContext(): Context {
        return context
    }

    private fun obtainLifecycleOwner(): LifecycleOwner {
        return lifecycleOwner
    }


    private fun showToastTip(message: String) {
        showToast(message)
    }

    private fun showToastNotice(message: String) {
        showToast(message)
    }

    /**
     * 显示吐司，距顶部 dp_315 处
     */
    private fun showToast(message: String) {
        // All toasts from this popup, whether presenter messages or form validation, go through
        // here with the same style.
        val config = ToastConfig()
        config.text = message
        config.duration = 0
        config.style = object : ToastStyle {
            override fun getHorizontalPadding(context: Context?): Int {
                return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f,
                    context?.resources?.displayMetrics).toInt()
            }

            override fun getTextSize(context: Context?): Float {
                return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15f,
                    context?.resources?.displayMetrics)
            }

            // The offset is measured from screen center: if dp_315 resolves to 945 px on a 2400 px
            // tall screen, the offset is 945 - 1200 = -255.
            override fun getYOffset(): Int {
                return getMyContext().contextDimenPixel(me.charity.core.R.dimen.dp_315) -
                        ScreenUtils.getScreenHeight() / 2
            }

            override fun getVerticalPadding(context: Context?): Int {
                return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f,
                    context?.resources?.displayMetrics).toInt()
            }
        }
        ToastUtil.show(config)
    }

    /**
     * Show Loading View
     */
    fun showLoading(message: String?) {
        // Always dismissible by tapping, unlike the fetch overlay that onCreate shows.
        showLoadingView(message, true)
    }

    private fun showLoadingMessage(msg: String) {
        showLoading(msg)
    }

    private fun showLoadingWithFlag(msg: String, flag: Boolean) {
        showLoadingView(msg, flag)
    }

    /**
     * 隐藏加载
     */
    open fun hideLoadingView() {
        // The view is only detached and kept for reuse; its visibility is left unchanged.
        loadingView?.let {
            it.removeFromParent()
        }
    }

    private fun hideLoading() {
        hideLoadingView()
    }

    @SingleClick
    private fun openAgreementPage(type: Int) {
        // Type is 1 for the user agreement and 2 for the privacy policy.
        startNavigationFromView("/servicecenter/entrance/AgreementActivity", bundleOf("type" to type))
    }

    fun delayShowAgreementPopup() {
        // Delayed 200 ms on the main looper before the agreement popup is built; it is destroyed
        // on dismiss, so each call creates a fresh one.
        Handler(Looper.getMainLooper()).postDelayed({
            XPopup.Builder(activity)
                .isDestroyOnDismiss(true)
                .asCustom(
                    LoginUserAgreementXPopup(activity)
                        .apply {
                            // Accepting in the popup counts as ticking the box and then sends the
                            // SMS code for the current mobile text.
                            setOnStartLoginClickListener {
                                userAgreementChecked = true
                                getNormalUserAgreementCheckBox()?.isSelected = true
                                mPresenter.sendSmsCode(getNormalMobileInputView()?.text.toString())
                            }
                        }
                )
                .show()
        }, 200)
    }

    open fun delayShowAgreementPopupWithProtocol() {
        Handler(Looper.getMainLooper()).postDelayed({
            XPopup.Builder(activity)
                .isDestroyOnDismiss(true)
                .asCustom(
                    LoginUserAgreementXPopup(activity)
                        .apply {
                            // The carrier protocol is passed only in one-tap mode; in SMS mode the
                            // popup gets no agreement info.
                            if (getOnekeyContainerLayoutView() ?.visibility == View.VISIBLE) {
                                setAgreementInfo(
                                    mPhoneInfoBean?.protocolName,
                                    mPhoneInfoBean?.protocolUrl
                                )
                            }
                            setOnStartLoginClickListener {
                                userAgreementChecked = true
                                getNormalUserAgreementCheckBox()?.isSelected = true
                                // Unlike delayShowAgreementPopup, accepting here submits a login
                                // in whichever mode is visible instead of sending a code.
                                submitLogin()
                            }
                        }
                )
                .show()
        }, 200)
    }

    override fun dismiss() {
        // The keyboard is hidden on the mobile field before the sheet starts closing.
        KeyboardUtils.hideSoftInput(getNormalMobileInputView()!!)
        super.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching the view and cancelling the timer stop later presenter callbacks and ticks
        // from reaching a destroyed popup.
        mPresenter.detachView()
        countDownTimer?.cancel()
    }


    fun setBeforePayOrBehidePay(isBefore: Boolean) {
        mIsBefore = isBefore
    }

    fun setBindCallback(callback: ((Boolean) -> Unit)?) {
        bindCallback = callback
    }

    fun setLoginType(type: Int) {
        loginType = type
    }

    /**
     * 根据类型关闭
     */
    fun updateCloseVisibility() {
        // touristLoginMethod 1 hides the close button, so the user has no close control on the
        // sheet.
        getCloseView() ?.visibility =
                if (SwitchConfigManager.touristLoginMethod == 1)
                    View.GONE
                else
                    View.VISIBLE
    }

    /**
     * This clears the loading overlay and empties the code field.
     */
    open fun resetCodeInput() {
        hideLoading()
        // Clearing the Editable in place keeps the TextWatcher attached to the field.
        getNormalCodeInputView()?.text?.clear()
    }

    open fun onSmsCodeRequested() {
        startSmsCountDown()
    }


    @SingleClick
    fun startSmsCountDown() {
        // The resend button stays disabled until onFinish re-enables it.
        getNormalSendSmsCodeView()?.isEnabled = false
        if (countDownTimer == null) {
            // Created once and reused: 60000 ms total with 1000 ms ticks; a tick at 59500 ms shows
            // 重新获取59s because of integer division.
            countDownTimer = CountDownTimer(null, (60 * 1000), 1000)
                .apply {
                    listener = (object : CountDownTimer.TickListener {
                        @SuppressLint("SetTextI18n")
                        override fun onTick(millisUntilFinished: Long) {
                            getNormalSendSmsCodeView()?.text = "重新获取${millisUntilFinished / 1000}s"
                        }

                        override fun onFinish() {
                            getNormalSendSmsCodeView()?.isEnabled = true
                            getNormalSendSmsCodeView()?.text = "获取验证码"
                        }
                    })
                }
        }
        // If the timer's state is 1, the call returns without restarting, so a repeated code-sent
        // callback does not reset the countdown.
        if (countDownTimer?.state == 1) return
        countDownTimer?.start()
    }


    fun submitLogin() {
        // The visible panel decides the path: one-tap login if the one-tap container is showing,
        // otherwise SMS login for the current loginType.
        if (getOnekeyContainerLayoutView() ?.visibility == View.VISIBLE) {
            startOneKeyLogin()
        } else {
            when (loginType) {
                2 -> mPresenter.loginByBoundMobile(getNormalMobileInputView()?.text.toString(), getNormalCodeInputView()?.text.toString())
                3 -> mPresenter.loginByRingMobile(getNormalMobileInputView()?.text.toString(), getNormalCodeInputView()?.text.toString())
            }
        }
    }

    private fun startOneKeyLogin() {
        // When a check view exists and is unticked, the user gets a toast naming the carrier
        // protocol and no auth call is made; with no check view at all, the check is skipped.
        if (getOnekeyCheckView() !=null &&  !getOnekeyCheckView()?.isSelected!!) {
            showToastNotice("请阅读并同意用户协议、隐私政策和${mPhoneInfoBean?.protocolName ?: ""}")
            return
        }
        // Overlay is dismissible by tap, so a user can clear it while carrier auth is running.
        showLoading("")
        OneKeyLoginManager.getInstance().loginAuth { code, result ->
            when (code) {
                // Only code 1000 leads to reading a token; a missing or empty token and every
                // other code fall back to the SMS form.
                1000 -> {
                    var token: String? = null
                    try {
                        token = JSONObject(result).optString("token")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (token.isNullOrEmpty()) {
                        setLoginViewsEnabled(true)
                        hideLoadingView()
                        return@loginAuth
                    }
                    // Both variants pass 2 as the second argument; as elsewhere, a loginType other
                    // than 2 or 3 makes no call and leaves the loading overlay showing.
                    when (loginType) {
                        2 -> mPresenter.loginByOneClickBound(token, 2)
                        3 -> mPresenter.loginByOneClick(token, 2)
                    }
                }
                else -> {
                    setLoginViewsEnabled(true)
                    hideLoadingView()
                }
            }
        }
    }

}
