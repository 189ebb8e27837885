/*
 * Lets a Fragment use MinePresenter without implementing MineContract.View itself. This manager
 * plays the view: presenter results go to a MineApiListener, and loading calls go to the host when
 * it is a BaseBindingFragment. The fragment is held weakly, so getActivity, getContext and
 * getLifecycleOwner throw once it has been collected. The presenter is made on first use and
 * detached when the host's lifecycle reaches destroy.
 */
package com.elvivan.module.basepage.util

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.elvivan.module.basepage.presenter.MinePresenter
import contract.MineContract
import me.charity.core.base.fragment.BaseBindingFragment
import toast.ToastUtil
import java.lang.ref.WeakReference

class CSBaseMineApiManager(fragment: Fragment) : MineContract.View, DefaultLifecycleObserver {
    /**
     * A weak reference keeps the manager from holding the fragment alive, and each getter reads it
     * again.
     */
    private var fragmentRef: WeakReference<Fragment?> = WeakReference(fragment)
    private var lifecycle: Lifecycle? = null
    /**
     * For any other Fragment type this is null, and then showLoading and hideLoading do nothing.
     */
    private val fragment by lazy { if (fragmentRef.get() is BaseBindingFragment<*>) fragmentRef.get() as BaseBindingFragment<*> else null }
    /**
     * Built and attached on first use; if no request was made, onDestroy builds it only to detach
     * it.
     */
    private val presenter by lazy { MinePresenter().apply { attachView(this@CSBaseMineApiManager) } }

    init {
        // Only a BaseBindingFragment host is observed
        lifecycle = this.fragment?.lifecycle
        lifecycle?.addObserver(this)
    }

    /**
     * Null until setListener is called; results that arrive before then are dropped.
     */
    private var listener:MineApiListener?=null
    interface MineApiListener{
        fun onVersionInfo(versionInfo:String)
        fun onUserInfo(userInfo: String?)
        fun onSubscribed()
        fun onNormalSubscribe(subscribe: String?)
        fun onSubscribeStatus(status: String)
    }

    fun setListener(listener: MineApiListener) {
        this.listener = listener
    }

    override fun getActivity(): Activity {
        if (fragmentRef.get() != null) {
            return fragmentRef.get()!!.requireActivity()
        } else {
            throw NullPointerException("fragment can't be null")
        }
    }

    override fun showError(message: String) {
        ToastUtil.show(message)
    }

    override fun getContext(): Context {
        if (fragmentRef.get() != null) {
            return fragmentRef.get()!!.requireContext()
        } else {
            throw NullPointerException("fragment can't be null")
        }
    }

    /**
     * Presenter requests are bound to the fragment's view lifecycle, so they must start while the
     * view exists, because getViewLifecycleOwner throws when there is none.
     */
    override fun getLifecycleOwner(): LifecycleOwner {
        if (fragmentRef.get() != null) {
            return fragmentRef.get()!!.viewLifecycleOwner
        } else {
            throw NullPointerException("fragment can't be null")
        }
    }

    override fun showVersionInfo(result: String) {
        listener?.onVersionInfo(result)
    }

    override fun showSubscribeStatus(result: String) {
        listener?.onSubscribeStatus(result)
    }

    override fun showNormalSubscribe(result: String?) {
        listener?.onNormalSubscribe(result)
    }

    override fun showUserInfo(result: String?) {
        listener?.onUserInfo(result)
    }

    override fun onSubscribed() {
        listener?.onSubscribed()
    }

    override fun showLoading(msg: String) {
        fragment?.showLoading(msg)
    }

    /**
     * The cancelable variant opens showDialog; both variants are closed by dismissDialog in
     * hideLoading.
     */
    override fun showLoading(msg: String, cancelable:Boolean) {
        fragment?.showDialog(msg, cancelable)
    }

    override fun hideLoading() {
        fragment?.dismissDialog()
    }

    override fun showToast(message: String) {
        ToastUtil.show(message)
    }

    fun checkVersion() {
        presenter.checkVersion()
    }

    fun loadSubscribeStatus() {
        presenter.loadSubscribeStatus()
    }

    fun loadSubscribeInfo(){
        presenter.loadSubscribeInfo()
    }

    fun loadUserInfo() {
        presenter.loadUserInfo()
    }

    fun submitRequest() {
        presenter.submitRequest()
    }


    /**
     * Runs on the fragment's own destroy, not its view's; clearing lifecycle leaves nothing
     * registered afterwards.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        presenter.detachView()
        lifecycle?.removeObserver(this)
        lifecycle = null
    }
}
