package me.charity.core.base.mvp

import android.app.Activity
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ToastUtils
import dialog.DialogFactory
import me.charity.core.base.activity.BaseBindingActivity

/**
 * MvpView for helpers that are not screens themselves: it works on behalf of the given activity,
 * follows that activity's lifecycle and shows toasts and the loading dialog over it.
 * Subclasses that override onDestroy call super so the observer is removed and the dialog closed.
 */
open class BaseView(private val activity: Activity) : MvpView, LifecycleEventObserver {

    private val loadingDialog by lazy { DialogFactory.instance().createLoadingDialog() }

    init {
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(this)
    }

    /**
     * The activity when it is one of the base screens, for its result launcher; null otherwise.
     */
    val bindingActivity: BaseBindingActivity<*>?
        get() = activity as? BaseBindingActivity<*>

    override fun getActivity2(): Activity = activity

    override fun getContext2(): Context = activity

    /**
     * The activity itself; an activity that is no LifecycleOwner cannot be used here.
     */
    override fun getLifecycleOwner(): LifecycleOwner = activity as LifecycleOwner

    override fun showToast(text: String) {
        ToastUtils.showShort(text)
    }

    override fun showError(text: String) {
        ToastUtils.showShort(text)
    }

    override fun showInfo(text: String) {
        showLoading(text, true)
    }

    override fun showLoading(message: String, canceled: Boolean) {
        loadingDialog.show(activity, message, canceled)
    }

    override fun hideLoading() {
        loadingDialog.dismiss()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) onDestroy(source)
    }

    open fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        hideLoading()
    }
}
