/*
 * Base activity that inflates the binding for its VB type argument and shows it either alone or
 * below a TitleBar in a vertical container, styling the status bar with ImmersionBar. onCreate
 * runs in a fixed order: router injection, optional EventBus registration, launcher creation,
 * binding inflation, content view, then a back-press callback. mBinding and the launchers are
 * lateinit and can't be used before that. needsEventBus() is read in both onCreate and onDestroy,
 * so an override must return the same value throughout. Subclasses share a loading dialog that is
 * created when first needed, and an EventBus post helper.
 */
package me.charity.core.base.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.LogUtils
import com.dylanc.viewbinding.base.ViewBindingUtil
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.therouter.TheRouter
import dialog.DialogFactory
import dialog.LoadingDialog
import event.MessageEvent
import launcher.StartActivityLauncher
import com.example.drumkit.piano_res_compat.R
import me.charity.core.ext.viewColor
import me.charity.core.ext.viewDimen
import me.charity.core.ext.viewDimenPixel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale

abstract class BaseBindingActivity<VB : ViewBinding> : AppCompatActivity(),
    View.OnClickListener, OnTitleBarListener {

    /**
     * Two separate launcher instances, both created in onCreate; reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var startActivityLauncher: StartActivityLauncher
    lateinit var mStartActivityLauncherEx: StartActivityLauncher

    lateinit var mBinding: VB
    private var loadingDialog: LoadingDialog? = null
    /**
     * Stays null when useTitleBarLayout() returns false; then setTitle does nothing and
     * getTitleBar returns null.
     */
    private var titleBar: TitleBar? = null

    /**
     * When true, the back-press callback takes the event and the activity stays open; the title
     * bar's left icon still finishes it.
     */
    protected open val isBackPressBlocked: Boolean = false

    protected open fun isImmersionEnabled(): Boolean = true

    /**
     * 是否需要使用 [TitleBar]。默认为 true
     */
    protected open fun useTitleBarLayout(): Boolean = true

    /**
     * 是否需要注册 Event bus。默认为 false
     */
    protected open fun needsEventBus(): Boolean = false

    fun addClickListeners(vararg views: View) {
        setClickListeners(this, *views)
    }

    private fun setClickListeners(
        listener: View.OnClickListener,
        vararg views: View
    ) = views.forEach { it.setOnClickListener(listener) }

    fun showLoadingDialog(message: String?) {
        showLoadingDialog(message, true)
    }

    /**
     * The dialog is created on first use and reused by later calls with new messages.
     */
    fun showLoadingDialog(message: String?, cancelable: Boolean) {
        if (loadingDialog == null) {
            loadingDialog = DialogFactory.instance().createLoadingDialog()
        }
        loadingDialog?.show(this, message, cancelable)
    }

    fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    // 英语
    fun switchToEnglish() {
        // Changes the activity's configuration, pushes it to the application resources, and
        // recreate() rebuilds the activity so its views reload with English resources.
        val locale = Locale("en")
        resources.configuration.setLocale(locale)
        applicationContext.resources.updateConfiguration(resources.configuration, resources.displayMetrics)
        recreate()
    }

    override fun onClick(v: View) {

    }

    override fun attachBaseContext(newBase: Context) {
        val configuration = newBase.resources.configuration
        // Fixing fontScale at 1.0 ignores the system font-size setting, so sp sizes render as at
        // default scale; for example, an 18sp title is not enlarged at a system scale of 1.3.
        configuration.fontScale = 1.0f
        val newContext = newBase.createConfigurationContext(configuration)
        super.attachBaseContext(newContext)
    }

    /**
     * Initializes contentView and title bar.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this, false).apply {
            init()
        }.init()
        TheRouter.inject(this)
        if (needsEventBus()) {
            EventBus.getDefault().register(this)
        }
        startActivityLauncher = StartActivityLauncher(this)
        mStartActivityLauncherEx = StartActivityLauncher(this)
        // Inflated before setContentView because createContentView places mBinding.root under the
        // title bar.
        mBinding = ViewBindingUtil.inflateWithGeneric(this, layoutInflater)
        super.setContentView(if (useTitleBarLayout()) createContentView() else mBinding.root)

        // Enabled from the start, so every system back press reaches this callback instead of the
        // default handling.
        getOnBackPressedDispatcher().addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                LogUtils.d("OnBackPressed handleOnBackPressed")
                if (!isBackPressBlocked) finish()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the listener so the title bar no longer points to this activity.
        titleBar?.setOnTitleBarListener(null)
        if (needsEventBus()) {
            EventBus.getDefault().unregister(this)
        }
    }


    /**
     * 创建TitleBarLayout布局
     */
    private fun createTitleBar(): TitleBar {
        val titleBar = TitleBar(this)
        titleBar.setBackgroundColor (titleBar.viewColor(R.color.white))
        titleBar.setLeftIcon(R.mipmap.ic_page_finish)
        titleBar.setLeftIconSize(
            titleBar.viewDimenPixel(R.dimen.dp_26),
            titleBar.viewDimenPixel(R.dimen.dp_26),
        )
        titleBar.setTitleColor(titleBar.viewColor(R.color.c_333333))
        titleBar.setTitleSize(0, titleBar.viewDimen(R.dimen.sp_18))
        titleBar.setTitleStyle(1)
        titleBar.setLineVisible(false)
        titleBar.setOnTitleBarListener(this)
        // Stored before createContentView hands it to ImmersionBar.setTitleBar.
        this.titleBar = titleBar
        return titleBar
    }


    /**
     * 创建contentView
     */
    private fun createContentView(): View {
        val root = LinearLayoutCompat(this)
        root.layoutParams = LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.MATCH_PARENT,
            LinearLayoutCompat.LayoutParams.MATCH_PARENT
        )
        root.orientation = LinearLayoutCompat.VERTICAL
        // The title bar gets a fixed 48dp height; the binding root added next fills the rest.
        root.addView(
            createTitleBar(),
            LinearLayoutCompat.LayoutParams.MATCH_PARENT,
            root.viewDimenPixel(R.dimen.dp_48)
        )
        // Lets ImmersionBar fit the title bar to the status bar area; dark status-bar font suits
        // the white bar.
        ImmersionBar.setTitleBar(this, titleBar)
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
        }.init()
        root.addView(
            mBinding.root,
            LinearLayoutCompat.LayoutParams.MATCH_PARENT,
            LinearLayoutCompat.LayoutParams.MATCH_PARENT
        )
        return root
    }


    override fun onLeftClick(titleBar: TitleBar?) {
        finish()
    }

    override fun onTitleClick(titleBar: TitleBar?) {
    }

    override fun onRightClick(titleBar: TitleBar?) {
    }

    /**
     * post event bus message
     */
    fun postEventBus(messageEvent: MessageEvent, isSticky: Boolean = false) {
        // Sticky posts are also kept by EventBus as the latest event of their class, for
        // subscribers that register later.
        if (isSticky) {
            EventBus.getDefault().postSticky(messageEvent)
        } else {
            EventBus.getDefault().post(messageEvent)
        }
    }

    /**
     * These empty annotated subscribers give EventBus.register the MessageEvent subscriber method
     * it requires. A posted MessageEvent reaches all four of them, because sticky=true only adds
     * delivery of the last sticky event at registration.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    open fun messageEventBusBackground(messageEvent: MessageEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun messageEventBusMain(messageEvent: MessageEvent) {
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND, sticky = true)
    open fun stickyMessageEventBusBackground(messageEvent: MessageEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    open fun stickyMessageEventBusMain(messageEvent: MessageEvent) {
    }

    /**
     * Changes only the TitleBar text, and does nothing when no title bar was created.
     */
    fun setTitle(titleName: String) {
        titleBar?.setTitle(titleName)
    }

    fun getTitleBar() = titleBar
}
