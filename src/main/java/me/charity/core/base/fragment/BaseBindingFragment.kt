/*
 * Gives fragments a generic ViewBinding that is inflated in onCreateView and cleared in
 * onDestroyView, along with an activity-result launcher, TheRouter injection and optional EventBus
 * registration, all set up in onViewCreated. The fragment turns onResume into two hooks: a
 * one-time first resume and a resume that runs every time the fragment is not hidden. onPause is
 * forwarded to onPaused. A loading dialog is created on first use and then shared by the show and
 * dismiss helpers. The click helpers route views to this fragment's onClick or to a listener you
 * pass in.
 */
package me.charity.core.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.dylanc.viewbinding.base.ViewBindingUtil
import com.therouter.TheRouter
import dialog.DialogFactory
import dialog.LoadingDialog
import event.MessageEvent
import launcher.StartActivityLauncher
import org.greenrobot.eventbus.ThreadMode

/**
 * ViewBinding 版 Fragment 基类。
 *
 * 特点：
 * 1. 管理 view binding 的创建与释放。
 * 2. 内置结果启动器。
 * 3. 执行 TheRouter 注入，可选 EventBus 注册。
 * 4. 简化 loading 与统一事件处理。
 */
abstract class BaseBindingFragment<VB : ViewBinding> : Fragment(), View.OnClickListener {

    /**
     * Set after the first resume that happens while the fragment is not hidden. Nothing resets it,
     * so onFirstResume runs once per fragment instance even when the view is recreated.
     */
    private var initialResumed = false

    private var _binding: VB? = null

    /**
     * A new launcher is created on each onViewCreated and the field is cleared only in onDestroy.
     */
    private var activityResultLauncher: StartActivityLauncher? = null

    /**
     * Created by the first showDialog call and reused after that.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Valid only from onCreateView until onDestroyView. Reading it at any other time throws a
     * NullPointerException.
     */
    val binding: VB
        get() = _binding!!

    /**
     * Throws NullPointerException before the first onViewCreated or after onDestroy.
     */
    val launcher: StartActivityLauncher
        get() = activityResultLauncher!!

    open fun onFirstResume() {}
    open fun onVisibleResumed() {}
    open fun onPaused() {}

    /**
     * 在 onViewCreated 末尾触发，此时已完成 TheRouter 注入与 EventBus 注册。
     */
    open fun onAfterViewCreated() = Unit

    /**
     * Sticky subscribers also receive the latest sticky MessageEvent when register runs.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.BACKGROUND)
    open fun stickyMessageEventBusBackground(messageEvent: MessageEvent) {
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    open fun stickyMessageEventBusMain(messageEvent: MessageEvent) {
    }

    /**
     * EventBus 开关，默认关闭；需要订阅时可在子类中返回 true，并自行重写
     * messageEventBusMain/Background，由基类自动负责 register/unregister。
     */
    open fun isEventBusEnabled(): Boolean = false

    /**
     * 发送事件，sticky 为 true 时发送粘性事件。
     */
    fun postEventBus(messageEvent: MessageEvent, sticky: Boolean = false) {
        if (sticky) EventBus.getDefault().postSticky(messageEvent)
        else EventBus.getDefault().post(messageEvent)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    open fun messageEventBusBackground(messageEvent: MessageEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun messageEventBusMain(messageEvent: MessageEvent) {
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // ViewBindingUtil finds the binding class from this class's VB type argument. The value
        // false leaves attaching the root to the Fragment framework.
        _binding = ViewBindingUtil.inflateWithGeneric(this, layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The launcher and injection are ready before onAfterViewCreated, so subclasses can use
        // both inside that hook.
        activityResultLauncher = StartActivityLauncher(this)
        TheRouter.inject(this)
        // The same flag guards the matching call in onDestroyView. It must return the same value at
        // both points, or the two calls will not pair up.
        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this)
        }
        onAfterViewCreated()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this line, reading binding throws until the next onCreateView.
        _binding = null
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        activityResultLauncher = null
    }

    override fun onPause() {
        super.onPause()
        onPaused()
    }

    override fun onResume() {
        super.onResume()
        // Both hooks are skipped while the fragment is hidden. If the first resume happens while
        // hidden, onFirstResume waits for a later resume that is not hidden.
        if (!initialResumed && !isHidden) {
            onFirstResume()
            initialResumed = true
        }
        if (!isHidden) {
            onVisibleResumed()
        }
    }

    /**
     * 显示可取消的加载对话框。
     */
    fun showLoading(message: String?) {
        showDialog(message, true)
    }

    fun showDialog(message: String?, cancelable: Boolean) {
        // The dialog is created lazily once and reused for later show calls.
        if (loadingDialog == null) {
            loadingDialog = DialogFactory.instance().createLoadingDialog()
        }
        // requireActivity throws if the fragment is not attached.
        loadingDialog?.show(requireActivity(), message, cancelable)
    }

    fun dismissDialog() {
        loadingDialog?.dismiss()
    }

    /**
     * Does nothing by default. Views registered through setClickListeners call this method.
     */
    override fun onClick(v: View) = Unit

    fun setClickListeners(vararg views: View) {
        // Spreads the array back into a vararg, with this fragment as the listener.
        setOnClickListeners(this, *views)
    }

    fun setOnClickListeners(listener: View.OnClickListener, vararg views: View) {
        for (view in views) {
            view.setOnClickListener(listener)
        }
    }

}
