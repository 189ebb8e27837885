/*
 * Runs one-key login for one activity and reports the outcome as a Boolean. startOneKeyLogin reads
 * the shared OneKeyUtil flag and, when it is unset, first fetches phone info through
 * OneKeyLoginManager; it then requests a token and passes it to the presenter. The helper is the
 * presenter's LoginView, so results return through onLoginSucceeded or onRequestFailed, and each
 * hides loading and invokes the callback. Call setCallback before starting.
 */
package com.elvivan.lib_login.oneKey

import android.app.Activity
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.LogUtils
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import app.login.BaseLoginPresenter
import app.login.LoginView
import me.charity.core.base.activity.BaseBindingActivity
import org.json.JSONObject
import toast.ToastUtil
import java.lang.ref.WeakReference

class CSOneKeyLoginHelper(activity: Activity) : LoginView, DefaultLifecycleObserver {

    /**
     * Created on first access, which attaches this helper as the view; onDestroy also reads it, so
     * a presenter that was never used is created and then detached there.
     */
    val presenter by lazy {
        BaseLoginPresenter<LoginView>().apply {
            attachView(this@CSOneKeyLoginHelper)
        }
    }
    private var activityRef: WeakReference<Activity>? = WeakReference(activity)
    private val baseActivity: BaseBindingActivity<*>? by lazy {
        activityRef?.get() as? BaseBindingActivity<*>
    }
    /**
     * Runs at construction and forces the lazy baseActivity, so activityRef must stay declared
     * above it. If the activity is not a BaseBindingActivity, this is null, no observer is added
     * and onDestroy never runs.
     */
    private var lifecycle: Lifecycle? = baseActivity?.lifecycle?.apply {
        addObserver(this@CSOneKeyLoginHelper)
    }
    private var callback: ((Boolean) -> Unit)? = null

    /**
     * 获取运营商信息和判断是否已经成功获取缓存的回调。
     */
    private fun onPhoneInfo(type: Int, content: String?) {
        LogUtils.d(type, content)
        // Only code 1022 sets the shared flag, but login is attempted either way.
        OneKeyUtil.setAvailable(type == 1022)
        oneKeyLogin()
    }

    private fun oneKeyLogin() {
        showInfo("")
        OneKeyLoginManager.getInstance().loginAuth { code, result ->
            /**
             * 1000 为成功，其他为失败
             */
            if (code == 1000) {
                // A result that is not valid JSON, or that lacks a token, ends up null or empty
                // and takes the failure branch.
                val token = try {
                    JSONObject(result).optString("token")
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                if (!token.isNullOrEmpty()) {
                    // Type 2 and isAuto false are fixed here, and the outcome arrives later
                    // through onLoginSucceeded or onRequestFailed.
                    presenter.loginByOneClickRing(token, 2, false)
                } else {
                    // 参数异常或其他错误
                    hideLoading()
                    callback?.invoke(false)
                }
            } else {
                callback?.invoke(false)
                hideLoading()
            }
        }
    }

    fun startOneKeyLogin() {
        if (!OneKeyUtil.isAvailable()) {
            OneKeyLoginManager.getInstance().getPhoneInfo { type, content ->
                onPhoneInfo(type, content)
            }
        } else {
            oneKeyLogin()
        }
    }

    override fun showError(message: String) {
        ToastUtil.showToast(message)
    }

    override fun showLoading(msg: String, visibility: Boolean) {
        baseActivity?.showLoadingDialog(msg, visibility)
    }

    override fun showToast(message: String) {
        ToastUtil.showToast(message)
    }

    override fun getContext2(): Context {
        // Throws rather than returning null once the weakly held activity has been collected.
        return activityRef?.get() ?: throw NullPointerException("activity can't be null")
    }

    override fun getActivity2(): Activity {
        return activityRef?.get() ?: throw NullPointerException("activity can't be null")
    }

    override fun getLifecycleOwner(): LifecycleOwner {
        if (activityRef?.get() == null) {
            throw NullPointerException("activity can't be null")
        }
        // Only a BaseBindingActivity can be the owner, and any other activity type throws here.
        return baseActivity ?: throw NullPointerException("baseActivity can't be null")
    }

    override fun onLoginSucceeded() {
        hideLoading()
        callback?.invoke(true)
    }

    override fun showRequestLoading() {
        showInfo("")
    }

    override fun clearLoading() {
    }

    override fun onRequestFailed() {
        hideLoading()
        callback?.invoke(false)
    }

    override fun showInfo(msg: String) {
        baseActivity?.showLoadingDialog(msg)
    }

    override fun hideLoading() {
        baseActivity?.dismissLoading()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        presenter.detachView()
        lifecycle?.removeObserver(this)
        lifecycle = null
    }

    fun setCallback(callback: ((Boolean) -> Unit)?): CSOneKeyLoginHelper {
        this.callback = callback
        return this
    }

}
