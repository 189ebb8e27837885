/*
 * Binds a login screen to BaseLoginPresenter. Each public request method passes its arguments
 * unchanged to a single presenter call. The presenter answers through the LoginView overrides, and
 * most of them relay to the CSLoginListener given to setListener (countdown, loading, success,
 * failure, cancellation, bind needed). The activity is held weakly; when it is a
 * BaseBindingActivity its lifecycle is observed, and onDestroy detaches the presenter and removes
 * the observer.
 */
package com.elvivan.lib_login.util

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ScreenUtils
import app.login.BaseLoginPresenter
import app.login.LoginView
import listener.CSLoginListener
import me.charity.core.R
import me.charity.core.base.activity.BaseBindingActivity
import me.charity.core.ext.contextDimenPixel
import style.ToastStyle
import toast.ToastConfig
import toast.ToastUtil
import java.lang.ref.WeakReference

class CSLoginManager(activity: Activity) : LoginView, DefaultLifecycleObserver {

    /**
     * Lazy, so the view is attached only when a request method or onDestroy first reads it.
     */
    private val presenter by lazy {
        BaseLoginPresenter<LoginView>().apply {
            attachView(this@CSLoginManager)
        }
    }
    private var activityRef: WeakReference<Activity>? = WeakReference(activity)
    private val baseActivity: BaseBindingActivity<*>? by lazy {
        activityRef?.get() as? BaseBindingActivity<*>
    }
    /**
     * Evaluated at construction, which forces baseActivity, so activityRef must be initialised
     * above it; with any other activity type no observer is registered.
     */
    private var lifecycle: Lifecycle? = baseActivity?.lifecycle?.apply {
        addObserver(this@CSLoginManager)
    }

    private var listener: CSLoginListener? = null

    fun otherLogin() {
        presenter.loginAsTourist()
    }

    fun attach(activity: Activity) {
        presenter.loginWithThirdParty(activity)
    }

    fun codeLogin(phone: String?, password: String?, code: String? = null) {
        presenter.loginBySms(phone, password, code)
    }

    fun loadPage(phone: String?) {
        presenter.loginByAutoRing(phone)
    }

    /**
     * These defaults (type 1, isAuto true) differ from CSOneKeyLoginHelper, which passes 2 and
     * false.
     */
    fun loginOneClickRing(phone: String?, type: Int = 1, isAuto: Boolean = true) {
        presenter.loginByOneClickRing(phone, type, isAuto)
    }

    fun oneKeyLogin(phone: String?, codeType: Int = 1) {
        presenter.loginByOneClick(phone, codeType)
    }

    fun oneKeyBindPhone(phone: String?, type: Int = 1) {
        presenter.loginByOneClickBound(phone, type)
    }

    fun closePage() {
        presenter.logOffAccount()
    }

    fun codeBindPhone(phone: String?, password: String?, code: String? = null) {
        presenter.loginByBoundMobile(phone, password, code)
    }

    fun init() {
        presenter.loadAppConfig(true)
    }

    fun openUrl(phone: String?, password: String?, code: String? = null) {
        presenter.loginByRingMobile(phone, password, code)
    }

    fun sendVerifyCode(phone: String?, type: String? = null) {
        presenter.sendSmsCode(phone, type)
    }

    fun setListener(l: CSLoginListener): CSLoginManager {
        listener = l
        return this
    }

    override fun showToast(msg: String) {
        // A fresh style is built for each toast: duration 0, 20dp horizontal and 10dp vertical
        // padding, and 15sp text.
        ToastUtil.showConfig(ToastConfig().apply {
            text = msg
            duration = 0
            style = object : ToastStyle {
                // For example, at density 2.5, 20dp is 50 pixels; toInt truncates any fractional
                // part.
                override fun getHorizontalPadding(context: Context?): Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, context?.resources?.displayMetrics).toInt()

                override fun getTextSize(context: Context?): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15f, context?.resources?.displayMetrics)

                // The offset is the dp_355 size minus half of ScreenUtils.getScreenHeight(), e.g. 710 − 400/2 = 510.
                // getContext() throws if the activity has been collected.
                override fun getYOffset(): Int = this@CSLoginManager.getContext2().contextDimenPixel(R.dimen.dp_355) - ScreenUtils.getScreenHeight() / 2

                override fun getVerticalPadding(context: Context?): Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, context?.resources?.displayMetrics).toInt()
            }
        })
    }

    override fun onCodeSent() {
        listener?.startCountdown()
    }

    override fun showError(message: String) {
        showToast(message)
    }

    /**
     * Falls back to -1 when no listener has been set yet.
     */
    override fun getReloadingMode(): Int {
        return listener?.getLoginTypeValue() ?: -1
    }

    override fun showLoading(msg: String, visibility: Boolean) {
        baseActivity?.showLoadingDialog(msg, visibility)
    }

    /**
     * Shows the message with the same styled toast used by showToast and showError.
     */
    fun onMessage(message: String) {
        showToast(message)
    }

    override fun getContext2(): Context {
        return activityRef?.get() ?: throw NullPointerException("activity can't be null")
    }

    override fun getActivity2(): Activity {
        return activityRef?.get() ?: throw NullPointerException("activity can't be null")
    }

    override fun getLifecycleOwner(): LifecycleOwner {
        if (activityRef?.get() == null) {
            throw NullPointerException("activity can't be null")
        }
        // Activities that are not BaseBindingActivity throw here even while they are still alive.
        return baseActivity ?: throw NullPointerException("baseActivity can't be null")
    }

    override fun onLoginSucceeded() {
        listener?.onLoginAccepted()
    }

    override fun onBindRequired() {
        listener?.onBindRequired()
    }

    override fun showRequestLoading() {
        listener?.showLoadingDialog()
    }

    /**
     * Relayed as a cancellation, whereas CSOneKeyLoginHelper leaves clearLoading empty.
     */
    override fun clearLoading() {
        listener?.onLoginCancelled()
    }

    override fun onRequestFailed() {
        listener?.onLoginFailed()
    }

    override fun showInfo(msg: String) {
        baseActivity?.showLoadingDialog(msg)
    }

    override fun hideLoading() {
        baseActivity?.dismissLoading()
    }

    /**
     * Reached only when the observer was registered, which requires a BaseBindingActivity.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        presenter.detachView()
        lifecycle?.removeObserver(this)
        lifecycle = null
    }

}
