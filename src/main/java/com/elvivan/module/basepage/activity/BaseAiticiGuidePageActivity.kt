/*
 * A base activity for a ViewPager2 guide that, once the user is done, leaves for a home route or a
 * login screen, gated by a splash manager. Two flags coordinate the exit: nextRequested records
 * that leaving was asked for, and splashReady that it is allowed. startNextActivity sets the first
 * and returns early if not ready, while onAdClicked sets the second and navigates if a request is
 * already pending. With no user token at creation, splashReady is set at once; otherwise
 * loadPolicy is started. Pages advance on a countdown restarted at each selection, and swiping
 * past the last page or pressing back also calls startNextActivity.
 */
package com.elvivan.module.basepage.activity

import analytics.AnalyticsHelper
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.LogUtils
import com.gyf.immersionbar.ImmersionBar
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.lib_common_new.util.SwitchConfigManager
import com.elvivan.lib_common_new.util.ex.navigateFromActivity
import com.elvivan.lib_common_new.util.timer.CountDownTimer
import com.elvivan.module.basepage.util.CSBaseSplashAiticiApiManager
import com.elvivan.module.basepage.util.CSLocalFlagMMKVUtil
import me.charity.core.aop.SingleClick
import me.charity.core.base.activity.BaseBindingActivity
import me.charity.core.ext.startRouteActivityResult
import me.charity.core.net.RxHttpHeaderManager

abstract class BaseAiticiGuidePageActivity<VB : ViewBinding> : BaseBindingActivity<VB>() {
    /**
     * Supplied by the subclass; when null, goNextPage and initView do nothing.
     */
    abstract val viewPager: ViewPager2?
    open val guideTag: String?
        get() = null

    /**
     * Set only when there is no token at start or when onAdClicked fires.
     */
    private var splashReady = false
    private var nextRequested = false

    val splashApiManager: CSBaseSplashAiticiApiManager by lazy {
        CSBaseSplashAiticiApiManager(this).also { manager ->
            manager.setListener(object : CSBaseSplashAiticiApiManager.SplashAiticiApiListener {
                override fun onAdShown() {
                    releaseSplashResources()
                }

                override fun onAdFailed() {
                }

                override fun onAdSkipped() {
                }

                override fun onAdClicked() {
                    // With a token present, this callback is the only path in this class that lets
                    // a deferred exit proceed.
                    splashReady = true
                    if (nextRequested) {
                        navigateToHome()
                    }
                }

                override fun onAdClosed() {
                }
            })
        }
    }
    /**
     * Its size fixes the last page index: a size of 3 makes index 2 the last page; an empty list
     * gives -1, which no page matches.
     */
    var pageIndexes: List<Int> = mutableListOf()

    private val countDownTimer: CountDownTimer by lazy {
        // Total time is guideAutoSkipSec seconds in milliseconds with one-second ticks, so 5 gives
        // 5000 ms; only onFinish is handled.
        CountDownTimer(lifecycle, SwitchConfigManager.guideAutoSkipSec * 1000L, 1 * 1000L).apply {
            listener = object : CountDownTimer.TickListener {
                override fun onFinish() {
                    goNextPage()
                }
            }
        }
    }

    private fun releaseSplashResources() {
        splashApiManager.resume()
        splashApiManager.requestSplash()
        splashApiManager.assessRisk()
    }

    // 在进入引导页前检查 token 并加载策略
    private fun checkUserTokenAndLoad() {
        val userToken = RxHttpHeaderManager.getUserTokenEx()
        // Logs only whether a token exists, never its value.
        LogUtils.d("userToken : ${if (userToken.isEmpty()) "empty" else "***"}")
        if (userToken.isEmpty()) {
            // 没有token，直接放行
            splashReady = true
            return
        }
        splashApiManager.loadPolicy()
    }

    // 统一跳转到目标页面
    open fun navigateToHome() {
        // Uses the SDK bridge's app key as the route and finishes this activity; the !! throws if
        // no bridge is set.
        navigateFromActivity(AnalyticsHelper.getSdkBridge()!!.getAppKey(), finishCurrent = true)
    }

    //登陆页跳转结果回调
    private val startLauncherResult: (Int, Intent?) -> Unit = { resultCode, data ->
        splashApiManager.onAdDismiss()
        splashApiManager.stopPresenter()
        splashApiManager.onAdClick()
        navigateToHome()
    }

    // 启动登录页面
    fun launchLoginPage() {
        val route = AnalyticsHelper.getSdkBridge()!!.getAppName()
        // The result callback startLauncherResult runs the splash manager calls and then
        // navigateToHome whatever result code or data comes back.
        this.startRouteActivityResult(
            route,
            startActivityLauncher,
            startLauncherResult,
            bundleOf(
                "type" to 1,
                "canBack" to false,
                "sendEventBus" to false
            )
        )
    }

    fun goNextPage() {
        viewPager?.run {
            // On the last page, the guide is left only when guideLastPageAutoSkipSec is true;
            // otherwise the timer just stops there.
            if (currentItem == pageIndexes.size - 1) {
                if (SwitchConfigManager.guideLastPageAutoSkipSec) {
                    startNextActivity()
                }
            } else {
                // Moving the page fires onPageSelected, which restarts the countdown for the new
                // page.
                currentItem++
            }
        }
    }

    open fun initView() {
        viewPager?.run {
            // ViewPager2 does not save or restore its position, so a recreated activity starts the
            // guide fresh.
            isSaveEnabled = false
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                private var wasDraggingAtEnd = false

                override fun onPageSelected(position: Int) {
                    this@BaseAiticiGuidePageActivity.onGuidePageSelected(position)

                    // Cancelling before starting makes every page get the full countdown; a value
                    // of 0 or less disables auto-advance.
                    if (SwitchConfigManager.guideAutoSkipSec > 0) {
                        countDownTimer.cancel()
                        countDownTimer.start()
                    }

                }

                override fun onPageScrollStateChanged(state: Int) {
                    // Checked on every state change, so drags on other pages never touch the flag.
                    val isLastPage =
                        viewPager?.currentItem == pageIndexes.size - 1
                    if (isLastPage) {
                        when (state) {
                            ViewPager2.SCROLL_STATE_DRAGGING -> {
                                wasDraggingAtEnd = true
                            }

                            // A settle means the pager is moving to a page, for example back to
                            // the previous one, so it is not an attempt to go past the end.
                            ViewPager2.SCROLL_STATE_SETTLING -> {
                                wasDraggingAtEnd = false
                            }

                            ViewPager2.SCROLL_STATE_IDLE -> {
                                // 滑动完全停止
                                if (wasDraggingAtEnd) {
                                    startNextActivity()
                                }
                            }
                        }
                    }
                }
            })
        }

    }

    open fun onGuidePageSelected(position: Int) {
        trackPageShown(position)
    }

    fun trackPageShown(position: Int) {
        AnalyticsHelper.getCustomEventReporter()?.let { reporter ->
            val key = "guide_page.show"
            // Pages are reported 1-based: position 0 is sent as page 1.
            val values = mutableMapOf<String, Any?>(
                "page" to (position + 1)
            )
            reporter.onEventObject(this@BaseAiticiGuidePageActivity, key, values)
        }
    }

    override fun onBackPressed() {
        // Skips the default back behavior and goes through the same readiness gate as finishing
        // the guide.
        startNextActivity()
    }

    @SingleClick
    open fun startNextActivity(reloadingBean: ReloadingBean? = null) {
        // The bean is stored even when navigation is deferred; calling with no argument clears it
        // to null.
        CSLocalFlagMMKVUtil.guideFunctionBean = reloadingBean
        nextRequested = true
        if (!splashReady) {
            // 尚未就绪时只记录跳转请求
            return
        }
        val userToken = RxHttpHeaderManager.getUserTokenEx()
        // A token goes straight home; without one, the login screen opens first.
        if (userToken.isNotEmpty()) {
            navigateToHome()
        } else {
            launchLoginPage()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window is kept out of screenshots and recordings unless either recording switch is
        // on.
        if (!SwitchConfigManager.isScreenRecordingOn && !SwitchConfigManager.isKolScreenRecordingOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        CSLocalFlagMMKVUtil.isAiticiCoverInstallShowGuide = false
        ImmersionBar.with(this, false).run {
            statusBarDarkFont(false)
            init()
        }
        // Paging is set up before the token check, which may start loading the policy.
        initView()
        checkUserTokenAndLoad()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Because the timer is lazy, this call creates it if no page ever started it, then cancels
        // it.
        countDownTimer.cancel()
    }
}
