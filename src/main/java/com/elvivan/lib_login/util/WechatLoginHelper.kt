/*
 * Lets an Activity act as the LoginView of a BaseLoginPresenter for third-party login, showing the
 * presenter's messages as toasts and loading dialogs and reporting success or failure through the
 * callback. The activity is held weakly. Dialogs, startLogin and lifecycle cleanup work only when
 * it is a BaseBindingActivity, whose destruction detaches the presenter. Call setCallback, then
 * startLogin.
 */
package com.elvivan.lib_login.util

import android.app.Activity
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.login.BaseLoginPresenter
import app.login.LoginView
import me.charity.core.base.activity.BaseBindingActivity
import toast.ToastUtil
import java.lang.ref.WeakReference

/**
 * Description: 微信登录辅助类
 */
class WechatLoginHelper(activity: Activity) : LoginView, DefaultLifecycleObserver {

    // 仅当持有的activity为BaseBindingActivity时才有值
    private val baseActivityLazy = lazy {
        // First accessed in init, after activityRef has been assigned; the !! would throw if the
        // first read came after the activity was collected.
        if (activityRef!!.get()!! is BaseBindingActivity<*>) activityRef!!.get()!! as BaseBindingActivity<*> else null
    }
    private val baseActivity by baseActivityLazy

    private var activityRef: WeakReference<Activity>? = WeakReference(activity)


    /**
     * Created on first use and attached to this helper as its view.
     */
    private val presenterLazy = lazy {
        BaseLoginPresenter<LoginView>().apply {
            attachView(this@WechatLoginHelper)
        }
    }
    private val presenter by presenterLazy

    private var callback: ((Boolean) -> Unit)? = null

    private var lifecycle: Lifecycle? = null

    /**
     * Must stay after the lifecycle declaration, because initializers run in text order and its
     * null initializer would otherwise overwrite the observed lifecycle.
     */
    init {
        lifecycle = baseActivity?.lifecycle?.apply {
            addObserver(this@WechatLoginHelper)
        }
    }

    override fun showToast(message: String) {
        ToastUtil.show(message)
    }

    override fun showError(message: String) {
        ToastUtil.show(message)
    }

    override fun showInfo(msg: String) {
        baseActivity?.showLoadingDialog(msg)
    }

    override fun showLoading(msg: String, cancelable: Boolean) {
        baseActivity?.showLoadingDialog(msg, cancelable)
    }

    override fun hideLoading() {
        baseActivity?.dismissLoading()
    }

    override fun showRequestLoading() {}

    override fun clearLoading() {}

    override fun getContext2(): Context = activityRef?.get() ?: throw NullPointerException("activity can't be null")

    override fun getActivity2(): Activity =
        activityRef?.get() ?: throw NullPointerException("activity can't be null")

    override fun getLifecycleOwner(): LifecycleOwner
        {
            // 先确认activity仍然存在
            activityRef?.get() ?: throw NullPointerException("activity can't be null")

            return baseActivity ?: throw NullPointerException("baseActivity can't be null")
        }

    /**
     * 开始登录
     */
    fun startLogin() {
        // Throws if the activity is not a BaseBindingActivity.
        presenter.loginWithThirdParty(baseActivity!!)
    }

    override fun onLoginSucceeded() {
        hideLoading()
        callback?.invoke(true)
    }

    override fun onRequestFailed() {
        hideLoading()
        callback?.invoke(false)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Reading presenter below creates and attaches it if startLogin was never called, just
        // before detaching it.
        super.onDestroy(owner)

        // 在生命周期结束时解除注册
        presenter.detachView()

        lifecycle?.removeObserver(this)
        lifecycle = null
    }

    /**
     * Returns the helper so construction and callback can be chained.
     */
    fun setCallback(callback: ((Boolean) -> Unit)?) = apply {
        this.callback = callback
    }
}
