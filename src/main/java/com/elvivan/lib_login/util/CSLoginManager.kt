package com.elvivan.lib_login.util

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ScreenUtils
import app.login.BaseLoginPresenter
import login.HandMode
import login.LoginView
import me.charity.core.R
import me.charity.core.base.activity.BaseBindingActivity
import me.charity.core.ext.contextDimenPixel
import style.ToastStyle
import toast.ToastConfig
import toast.ToastUtil
import java.lang.ref.WeakReference

/**
 * LoginView events are forwarded to the HandMode listener. Messages are shown as toasts with a
 * fixed style.
 */
class CSLoginManager(activity: Activity) : LoginView, DefaultLifecycleObserver {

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
     * This must stay below baseActivity, because initializers run in order. Only a
     * BaseBindingActivity gets registered. Other activities never receive onDestroy.
     */
    private var lifecycle: Lifecycle? = baseActivity?.lifecycle?.apply {
        addObserver(this@CSLoginManager)
    }

    private var listener: HandMode? = null

    /**
     * Each public method maps to one presenter call, so go by the call rather than the method
     * name. This one runs loginAsTourist.
     */
    fun dismissLogin() {
        presenter.loginAsTourist()
    }

    fun showLogin(activity: Activity) {
        presenter.showLogin(activity)
    }

    fun openPage(phone: String?, password: String?, code: String? = null) {
        presenter.loginBySms(phone, password, code)
    }

    fun loadPage(phone: String?) {
        presenter.loginByAutoRing(phone)
    }

    fun loginOneClickRing(phone: String?, type: Int = 1, isAuto: Boolean = true) {
        presenter.loginByOneClickRing(phone, type, isAuto)
    }

    fun showPage(phone: String?, codeType: Int = 1) {
        presenter.loginByOneClick(phone, codeType)
    }

    fun showWebPage(phone: String?, type: Int = 1) {
        presenter.loginByOneClickBound(phone, type)
    }

    fun closePage() {
        presenter.logOffAccount()
    }

    fun openWebView(phone: String?, password: String?, code: String? = null) {
        presenter.loginByBoundMobile(phone, password, code)
    }

    fun setLoading() {
        presenter.loadAppConfig(true)
    }

    fun openUrl(phone: String?, password: String?, code: String? = null) {
        presenter.loginByRingMobile(phone, password, code)
    }

    fun showDialog(phone: String?, type: String? = null) {
        presenter.sendSmsCode(phone, type)
    }

    fun setListener(l: HandMode): CSLoginManager {
        listener = l
        return this
    }

    fun showToast(msg: String) {
        ToastUtil.showConfig(ToastConfig().apply {
            text = msg
            duration = 0
            style = object : ToastStyle {
                // Converts to pixels with the display density, e.g. 20dp at density 2.0 gives 40
                // px.
                override fun getHorizontalPadding(context: Context?): Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, context?.resources?.displayMetrics).toInt()

                // Scaled by the font scale, e.g. 15sp at scaledDensity 2.0 gives 30 px.
                override fun getTextSize(context: Context?): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15f, context?.resources?.displayMetrics)

                // The offset is the dp_355 size minus half of ScreenUtils.getScreenHeight(), e.g. 710 − 400/2 = 510.
                // getContext() throws if the activity has been collected.
                override fun getYOffset(): Int = this@CSLoginManager.getContext().contextDimenPixel(R.dimen.dp_355) - ScreenUtils.getScreenHeight() / 2

                override fun getVerticalPadding(context: Context?): Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, context?.resources?.displayMetrics).toInt()
            }
        })
    }

    override fun onStart() {
        listener?.onStart()
    }

    override fun onErrorMessage(message: String) {
        showToast(message)
    }

    override fun getLoginType(): Int {
        // Returns -1 when no listener has been set.
        return listener?.getLoginType() ?: -1
    }

    override fun showLoading(msg: String, visibility: Boolean) {
        baseActivity?.showLoadingDialog(msg, visibility)
    }

    override fun onMessage(message: String) {
        showToast(message)
    }

    override fun getContext(): Context {
        return activityRef?.get() ?: throw NullPointerException("activity can't be null")
    }

    override fun getActivity(): Activity {
        return activityRef?.get() ?: throw NullPointerException("activity can't be null")
    }

    override fun getLifecycleOwner(): LifecycleOwner {
        if (activityRef?.get() == null) {
            throw NullPointerException("activity can't be null")
        }
        return baseActivity ?: throw NullPointerException("baseActivity can't be null")
    }

    /**
     * The dialog is not touched here. With no listener set, the event is dropped.
     */
    override fun onSuccess() {
        listener?.onSuccess()
    }

    override fun onEvent() {
        listener?.onEvent()
    }

    override fun onPreLogin() {
        listener?.onPreLogin()
    }

    override fun onNothing() {
        listener?.onNothing()
    }

    override fun onFailure() {
        listener?.onFailure()
    }

    override fun showLoadingDialog(msg: String) {
        baseActivity?.showLoadingDialog(msg)
    }

    override fun dismissLoading() {
        baseActivity?.dismissLoading()
    }

    /**
     * Detach, unregister, then null the lifecycle so a second call does nothing.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        presenter.detachView()
        lifecycle?.removeObserver(this)
        lifecycle = null
    }

}
