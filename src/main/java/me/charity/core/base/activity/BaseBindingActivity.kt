package me.charity.core.base.activity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.o0_2
import com.dylanc.activityresult.launcher.f0_2
import com.dylanc.viewbinding.base.h_2
import com.gyf.immersionbar.k_2
import com.hjq.bar.TitleBar
import com.therouter.i_2
import el.a_2
import me.charity.core.R
import me.charity.core.ext.viewColor
import me.charity.core.ext.viewDimen
import me.charity.core.ext.viewDimenPixel
import event.MessageEvent
import org.greenrobot.eventbus.ThreadMode
import p8.b_2
import java.util.Locale

/**
 * Base activity that builds its content from the view binding, optionally under a title bar, with
 * optional event bus registration and back-press handling.
 */
abstract class BaseBindingActivity<VB : ViewBinding> : AppCompatActivity(),
    View.OnClickListener, b_2 {

    /**
     * Both launchers and mBinding are set in onCreate; touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mStartActivityLauncher: f0_2
    lateinit var mStartActivityLauncherEx: f0_2

    lateinit var mBinding: VB
    private var loadingDialog: a_2? = null
    private var titleBar: TitleBar? = null

    /**
     * When true, back presses are consumed and the activity stays open.
     */
    protected open val isBackPressBlocked: Boolean = false

    protected open val isImmersionEnabled: Boolean = true

    /**
     * 是否需要使用 [TitleBar]。默认为 true
     */
    protected open val useTitleBarLayout: Boolean = true

    /**
     * 是否需要注册 Event bus。默认为 false
     */
    protected open val needsEventBus: Boolean = false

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

    fun showLoadingDialog(message: String?, cancelable: Boolean) {
        // The dialog is created once and reused; later calls show it again with the new message
        // and cancelable flag.
        if (loadingDialog == null) {
            loadingDialog = el.b_2.a().c()
        }
        loadingDialog?.a(this, message, cancelable)
    }

    fun dismissLoading() {
        loadingDialog?.m()
    }

    // 英语
    fun switchToEnglish() {
        val locale = Locale("en")
        resources.configuration.setLocale(locale)
        createConfigurationContext(resources.configuration)
    }

    override fun onClick(v: View) {

    }

    override fun attachBaseContext(newBase: Context) {
        val configuration = newBase.resources.configuration
        // Fixing fontScale at 1.0 makes text sizes ignore the system font size setting.
        configuration.fontScale = 1.0f
        val newContext = newBase.createConfigurationContext(configuration)
        super.attachBaseContext(newContext)
    }

    /**
     * Initializes contentView and title bar.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        k_2.v3(this, false).apply {
            c1()
        }.c1()
        i_2.r(this)
        if (needsEventBus) {
            EventBus.getDefault().register(this)
        }
        // mBinding must exist before setContentView, because createContentView adds mBinding.root.
        mStartActivityLauncher = f0_2(this)
        mStartActivityLauncherEx = f0_2(this)
        mBinding = h_2.c(this, layoutInflater)
        // With a title bar, the binding root sits below a 48dp title bar in a vertical container;
        // without one, the binding root is the whole content.
        super.setContentView(if (useTitleBarLayout) createContentView() else mBinding.root)

        // This callback is always enabled, so it takes every back press and finishes unless
        // isBackPressBlocked is true.
        getOnBackPressedDispatcher().addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                o0_2.o("OnBackPressed handleOnBackPressed")
                if (!isBackPressBlocked) finish()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the listener set to this activity in createTitleBar, so the title bar no longer
        // refers to it.
        titleBar?.D(null)
        // Unregisters only when onCreate registered, so needsEventBus must return the same value
        // in both places.
        if (needsEventBus) {
            EventBus.getDefault().unregister(this)
        }
    }


    /**
     * 创建TitleBarLayout布局
     */
    private fun createTitleBar(): TitleBar {
        val titleBar = TitleBar(this)
        titleBar.setBackgroundColor (titleBar.viewColor(R.color.white))
        titleBar.k(R.mipmap.cs_ic_black_finish)
        titleBar.o(
            titleBar.viewDimenPixel(R.dimen.dp_26),
            titleBar.viewDimenPixel(R.dimen.dp_26),
        )
        titleBar.Z(titleBar.viewColor(R.color.c_333333))
        titleBar.k0(0, titleBar.viewDimen(R.dimen.sp_18))
        titleBar.l0(1)
        titleBar.C(false)
        titleBar.D(this)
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
        root.addView(
            createTitleBar(),
            LinearLayoutCompat.LayoutParams.MATCH_PARENT,
            root.viewDimenPixel(R.dimen.dp_48)
        )
        // Runs after createTitleBar, so titleBar is non-null here.
        k_2.t2(this, titleBar)
        k_2.v3(this, false).apply {
            V2(true)
        }.c1()
        root.addView(
            mBinding.root,
            LinearLayoutCompat.LayoutParams.MATCH_PARENT,
            LinearLayoutCompat.LayoutParams.MATCH_PARENT
        )
        return root
    }


    /**
     * The title bar's left action finishes the activity; the other two actions do nothing.
     */
    override fun o0(titleBar: TitleBar?) {
        finish()
    }

    override fun p0(titleBar: TitleBar?) {
    }

    override fun B0(titleBar: TitleBar?) {
    }

    /**
     * post event bus message
     */
    fun postEventBus(messageEvent: MessageEvent, isSticky: Boolean = false) {
        if (isSticky) {
            EventBus.getDefault().postSticky(messageEvent)
        } else {
            EventBus.getDefault().post(messageEvent)
        }
    }

    /**
     * Empty subscriber methods that subclasses override; they receive events only when
     * needsEventBus is true.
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
     * Does nothing when useTitleBarLayout is false, since no title bar is created then.
     */
    fun setTitle(titleName: String) {
        titleBar?.Y(titleName)
    }

    fun getTitleBar() = titleBar
}
