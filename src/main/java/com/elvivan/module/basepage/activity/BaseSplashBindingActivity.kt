/*
 * Drives the splash screen from consent to the home route. On creation it either calls
 * startApiRequests, when consent is already stored, or shows the agreement popup, whose accept
 * path runs enterApp and then waits for an OAID before making the same call. Callbacks from the
 * lazily built CSBaseSplashApiManager lead into onLoginSuccess, which prepares and loads the
 * splash ad, and into onRiskAuthCallback, which chooses a guide page, a reloading route or the
 * home page. The flags hasAd, isAdLoadFinished, isJumpPending and hasAdReady are shared by the ad
 * callbacks, the two countdown timers, onResume and the routing methods, so a jump to home is held
 * back while an ad is still loading. jumpToMain preloads more ad slots before it opens the home
 * route.
 */
package com.elvivan.module.basepage.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import ads.loader.AdLoader
import filter.FunctionFilter
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.elvivan.export_module_servicecenter.bean.ADSenceConfigBean
import com.elvivan.export_module_servicecenter.bean.CSCustomEventBean
import com.elvivan.lib_common_new.util.ShortcutHelper
import com.elvivan.lib_common_new.util.SwitchConfigManager
import com.elvivan.lib_common_new.util.ex.navigateFromActivity
import com.elvivan.lib_common_new.util.timer.CountDownTimer
import com.elvivan.lib_login.util.UserInfoManager
import com.elvivan.module.basepage.app.BaseApp
import com.elvivan.module.basepage.util.AgreementPopup
import com.elvivan.module.basepage.util.CSBaseSplashApiManager
import com.elvivan.module.basepage.util.CSLocalFlagMMKVUtil
import com.elvivan.module.basepage.widget.dialog.CSUserAgreementXPopup
import com.lxj.xpopup.core.BasePopupView
import analytics.AnalyticsHelper
import adconfig.AdRepository
import com.lxj.xpopup.XPopup
import permission.PermissionHelper
import me.charity.core.aop.SingleClick
import me.charity.core.base.activity.BaseBindingActivity
import me.charity.core.ext.setGone
import me.charity.core.net.RxHttpHeaderManager
import popup.PopupEventAdapter
import servicecenter.api.ServiceCenterApi
import adcallback.AdCallback2
import toast.ToastUtil
import admodel.SplashAd
import event.MessageEvent

/**
 * 通用启动页 Activity 模板。
 *
 * ## 流程概览
 * [onCreate] → 隐私政策弹窗（已同意则直接进入 [startApiRequests]）→ 广告请求 → 事件上报 → [jumpToMain]
 *
 * ## 子类需实现（abstract）
 * - [getSplashContainer] / [getSplashAdContainer]：两个 ViewGroup（UI/广告分层容器）
 *
 * ## 子类可覆写（open）
 * - [startApiRequests]：默认请求启动配置
 * - [openHomePage]：默认跳转服务提供的首页路由
 * - [requestPermissions]：默认挽留弹窗，同意则进入应用，拒绝则退出
 */
abstract class BaseSplashBindingActivity<VB : ViewBinding> : BaseBindingActivity<VB>() {
    /**
     * Container that is made visible when the ad is shown; if this or getSplashAdContainer returns
     * null, prepareSplashAd turns the splash ad off.
     */
    abstract fun getSplashContainer(): ViewGroup?
    abstract fun getSplashAdContainer(): ViewGroup?

    val apiManager by lazy {
        // Built on first access, and the listener maps the manager's callbacks onto this activity:
        // shown runs onLoginSuccess, closed runs onSplashReady, failed runs onSplashDenied and
        // clicked runs onRiskAuthCallback.
        CSBaseSplashApiManager(this).apply {
            setListener(object : CSBaseSplashApiManager.SplashApiListener {
                override fun onSplashShown() {
                    this@BaseSplashBindingActivity.onLoginSuccess()
                }

                override fun onSplashClosed() {
                    this@BaseSplashBindingActivity.onSplashReady()
                }

                override fun onSplashFailed() {
                    this@BaseSplashBindingActivity.onSplashDenied()
                }

                override fun onSplashClicked() {
                    this@BaseSplashBindingActivity.onRiskAuthCallback()
                }
            })
        }
    }

    /**
     * This override and the two below it each return the opposite of the base class value, so the
     * result flips whatever BaseBindingActivity returns.
     */
    override fun isImmersionEnabled(): Boolean = !super.isImmersionEnabled()

    override fun useTitleBarLayout(): Boolean = !super.useTitleBarLayout()

    override fun needsEventBus(): Boolean = !super.needsEventBus()

    /**
     * Set when routing wants to go home while an ad is expected but not finished; onError jumps
     * right away only when this flag is set.
     */
    private var isJumpPending = false
    /**
     * Set only by onError and onAdStateChanged; routing waits while hasAd is true and this is
     * false, and onResume schedules a jump once this is true.
     */
    private var isAdLoadFinished = false
    /**
     * True from a successful render until exposure or a state change; onResume shows the ad again
     * while it is true.
     */
    private var hasAdReady = false
    private var agreementAccepted = false
    private var pendingFlag = false
    private var drawFlag = false
    /**
     * Reset in onCreate, enterApp, onLoginSuccess and prepareSplashAd; checkOAIDGet measures its
     * 2000 ms limit from this value, so enterApp sets it before the first check.
     */
    private var startTime: Long = 0
    /**
     * Set when routing leaves for a login, route or guide page; together with hasAd being false,
     * it makes onResume schedule jumpToMain when the user comes back.
     */
    private var hasJumpedToOtherPage = false
    /**
     * Cleared in onLoginSuccess; after that, onKeyDown swallows every back press.
     */
    private var allowBackPress = true
    private var backPressedTime: Long = 0

    /**
     * Starts true, so any routing that runs before prepareSplashAd treats an ad as expected.
     */
    private var hasAd = true
    /**
     * Assigned only when an ad is actually requested; the ad callbacks put it into their analytics
     * and service events.
     */
    private var adSpaceId = ""

    /**
     * Limits ad loading to 10 s with 1 s ticks. It is started in prepareSplashAd and cancelled on
     * render, exposure, state change, or an error while a jump is pending. onPause and onResume
     * pause and resume it, so time spent in the background does not use up the wait.
     */
    private val adTimeoutTimer: CountDownTimer by lazy {
        // Keeps a reference to the activity, because inside the listener object `this` would mean
        // the listener.
        val source = this
        CountDownTimer(lifecycle, 10 * 1000, 1000).apply {
            listener = (object : CountDownTimer.TickListener {
                @SuppressLint("SetTextI18n")
                override fun onTick(remainingTime: Long) {}
                override fun onFinish() {
                    LogUtils.d("baseSpalshMvp", "onFinish", source.lifecycle.currentState)
                    // Navigates only while resumed, so a timeout that fires behind another screen
                    // does not open home.
                    if (source.lifecycle.currentState == Lifecycle.State.RESUMED) {
                        source.jumpToMain()
                    }
                }
            })
        }
    }

    /**
     * Countdown while a loaded ad is on screen: 5000 ms total in 1000 ms ticks. Started when the
     * ad is shown, cancelled on exposure or close.
     */
    private val downTimer: CountDownTimer by lazy {
        val source = this
        CountDownTimer(lifecycle, 5000, 1000).apply {
            listener = (object : CountDownTimer.TickListener {
                override fun onCancel(remainingTime: Long) {
                    LogUtils.d("baseSpalshMvponCancel")
                }

                @SuppressLint("SetTextI18n")
                override fun onTick(remainingTime: Long) {
                    LogUtils.d("baseSpalshMvponTick")
                }

                // If a shown ad reports neither ecpm nor a state change within 5 s, the splash
                // moves on to home, again only while resumed.
                override fun onFinish() {
                    LogUtils.d("baseSpalshMvp", "onFinish", source.lifecycle.currentState)
                    if (source.lifecycle.currentState == Lifecycle.State.RESUMED) {
                        source.jumpToMain()
                    }
                }
            })
        }
    }

    /**
     * Created once, on first access, by AdLoader.loadInterstitialAd. If that returns null the
     * property stays null and prepareSplashAd sets hasAd to false. The callback object keeps the
     * shared flags in step with both timers.
     */
    private val splashAd: SplashAd? by lazy {
        val source = this
        val ad = AdLoader.loadInterstitialAd(source)
        if (ad != null) {
            ad.setCallback(object : AdCallback2 {

                override fun onAdClicked() {
                }

                // Ends the ad phase: it stops both timers, clears hasAdReady so onResume does not
                // show the ad again, and marks loading finished so routing stops waiting, then
                // jumps if resumed.
                override fun onAdStateChanged() {
                    source.adTimeoutTimer.cancel()
                    source.downTimer.cancel()
                    source.hasAdReady = false
                    source.isAdLoadFinished = true
                    if (source.lifecycle.currentState == Lifecycle.State.RESUMED) {
                        source.jumpToMain()
                    }
                }

                override fun onRenderSuccess(ad: SplashAd) {
                    LogUtils.d("baseSpalshMvponSplashLoadSuccess")
                    source.onAdLoaded()
                    AnalyticsHelper.getCustomEventReporter()?.onEventObject(source, "splash_ad_request_success", mapOf(
                        "ad_position_id" to source.adSpaceId,
                        "ad_channel" to "1",
                    ))
                    source.apply {
                        val value = CSCustomEventBean()
                        value.eventName = "splash_ad_request_success"
                        value.extendAttribute1 = adSpaceId
                        value.extendAttribute2 = "1"
                        ServiceCenterApi.reportCustomEvent(this, value)
                    }
                    // Rendering does not set isAdLoadFinished; only onError or onAdStateChanged do
                    // that. Loading is over, though, so the 10 s limit is dropped and the 5 s
                    // display countdown takes over.
                    source.adTimeoutTimer.cancel()

                    // Stays true until exposure, so an ad that rendered while the screen was in
                    // the background is shown by onResume instead.
                    source.hasAdReady = true

                    // Shown at once only when resumed; otherwise onResume starts the countdown and
                    // shows the ad.
                    if (source.lifecycle.currentState == Lifecycle.State.RESUMED) {
                        source.downTimer.start()
                        source.getSplashContainer()?.setGone(false)
                        source.splashAd?.show(source.getSplashAdContainer())
                    }
                }

                override fun onError(code: Int, msg: String) {
                    LogUtils.d("baseSpalshMvponSplashLoadFail:code:$code,msg:$msg")
                    source.onAdLoadFailed()
                    AnalyticsHelper.getCustomEventReporter()?.onEventObject(source, "splash_ad_request_fail", mapOf(
                        "ad_position_id" to source.adSpaceId,
                        "ad_channel" to "1",
                    ))
                    // Marks loading finished. If routing has not asked to leave yet, its later
                    // wait-or-jump check sees this flag and calls jumpToMain itself.
                    source.isAdLoadFinished = true
                    if (source.isJumpPending) {
                        source.adTimeoutTimer.cancel()
                        if (source.lifecycle.currentState == Lifecycle.State.RESUMED) {
                            source.jumpToMain()
                        }
                    }
                }

                // Treated as exposure: it reports the exposure with the network type, stops both
                // timers and clears hasAdReady so onResume will not show the ad again. It then
                // passes the ecpm string to apiManager.showMessage.
                override fun onEcpm(ecpm: String, networkType: String) {
                    source.onAdPriceReported(ecpm, networkType)
                    AnalyticsHelper.getCustomEventReporter()?.onEventObject(source, "splash_ad_exposure", mapOf(
                        "ad_position_id" to source.adSpaceId,
                        "ad_channel" to "1",
                        "ad_from" to networkType,
                    ))
                    source.apply {
                        val value = CSCustomEventBean()
                        value.eventName = "show_splash_ad"
                        value.extendAttribute1 = adSpaceId
                        value.extendAttribute2 = "1"
                        ServiceCenterApi.reportCustomEvent(this, value)
                    }
                    source.adTimeoutTimer.cancel()
                    source.downTimer.cancel()

                    source.hasAdReady = false

                    source.apiManager.showMessage(ecpm)
                    source.onSplashAdShown()
                }

            })
            ad
        } else {
            null
        }
    }

    /**
     * Runs after consent. It stores acceptance so the next onCreate skips the popup, initialises
     * the analytics SDK and helper, resets startTime, and starts the OAID wait that ends in
     * startApiRequests.
     */
    @SingleClick
    open fun enterApp() {
        CSLocalFlagMMKVUtil.isAcceptAgreement = true
        AnalyticsHelper.getSdkBridge()?.initSdk(application)
        AnalyticsHelper.init(application)
        startTime = System.currentTimeMillis()
        checkOAIDGet()
    }

    open fun startApiRequests() {
        apiManager.requestSplashConfig()
    }

    /**
     * 启动广告位加载成功时回调；子类可在此记录请求成功日志或额外统计。
     */
    open fun onAdLoaded() {}

    /**
     * Hook called from prepareSplashAd with the space id, only when an ad is about to be loaded.
     */
    open fun onAdRequested(spaceId: String) {}

    /**
     * 启动页广告曝光后回调。
     */
    open fun onSplashAdShown() {}

    /**
     * Reached from the manager's shown callback and from the EventLogin_1 bus message. It starts
     * the ad load before it disables back presses, reports a cold launch, then calls loadPolicy,
     * dismissSplash, resume, requestAd and assessRisk on the manager in that order.
     */
    open fun onLoginSuccess() {
        LogUtils.d("splash time loginSuccess loginSuccess:${System.currentTimeMillis() - startTime}")
        startTime = System.currentTimeMillis()
        prepareSplashAd()
        allowBackPress = false

        apply {
            val value = CSCustomEventBean()
            value.eventName = "app_launch"
            value.extendAttribute1 = "cold"
            ServiceCenterApi.reportCustomEvent(this, value)
        }

        apiManager.loadPolicy()
        apiManager.dismissSplash()
        apiManager.resume()
        apiManager.requestAd()
        apiManager.assessRisk()
    }

    open fun onSplashReady() {

    }

    /**
     * 等待 OAID 获取完成后再启动 API 请求，最多等待 2 秒。
     */
    fun checkOAIDGet() {
        // Continues when an OAID is known, when the fetch flag is set, or when 2000 ms have passed
        // since startTime. For example, with no OAID the checks run at about 0, 200, 400 ... ms,
        // and the check at the 2000 ms mark calls startApiRequests without an OAID.
        val isOaidReady = (RxHttpHeaderManager.mobileOAID.isNotEmpty()) || RxHttpHeaderManager.isGetOAID || (System.currentTimeMillis() - startTime >= 2000)
        if (isOaidReady) {
            LogUtils.d("checkOAIDGet:time:${System.currentTimeMillis() - startTime} " + "isGetOAID:${RxHttpHeaderManager.isGetOAID}  oaid:${RxHttpHeaderManager.mobileOAID}")
            startApiRequests()
            return
        }
        // Polls again on the main looper every 200 ms until one of the three conditions above
        // holds.
        Handler(Looper.getMainLooper()).postDelayed({ checkOAIDGet() }, 200)
    }

    open fun onSplashDenied() {
        PermissionHelper.handleDenied(this)
    }

    @SingleClick
    open fun requestPermissions() {
        AgreementPopup.showRetainPopup(this) { value ->
            if (value) {
                enterApp()
            } else {
                // 拒绝隐私政策：退出应用
                com.blankj.utilcode.util.ActivityUtils.finishAllActivities()
                Handler(Looper.getMainLooper()).postDelayed({
                    com.blankj.utilcode.util.AppUtils.exitApp()
                }, 300)
            }
        }
    }

    open fun onPrivacyFlowFinished() {
        // 默认不做额外处理；子类可在隐私链完成后接着展示新手引导或业务弹窗。
    }

    /**
     * 处理 EventBus 主线程消息；`EventLogin_1` 触发 [onLoginSuccess]
     */
    override fun messageEventBusMain(messageEvent: MessageEvent) {
        // The two switches are checked independently before onLoginSuccess: if both are true,
        // hideAdView runs first and then showAdView.
        when (messageEvent.tag) {
            "EventLogin_1" -> {
                if (SwitchConfigManager.isStartGuideVIPActivity) {
                    apiManager.hideAdView()
                }
                if (SwitchConfigManager.canOpenScreenPay) {
                    apiManager.showAdView()
                }
                onLoginSuccess()
            }
        }
    }

    open fun onAdLoadFailed() {

    }

    /**
     * 在界面 onCreate 之后启动第一个业务流程
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.d("splash time loginSuccess onCreate:${System.currentTimeMillis() - BaseApp.startTime}")
        startTime = System.currentTimeMillis()

        // With consent already stored, this path calls startApiRequests directly, without the SDK
        // init and OAID wait that enterApp performs.
        if (CSLocalFlagMMKVUtil.isAcceptAgreement) {
            startApiRequests()
        } else {
            showAgreementDialog()
        }
    }

    open fun showAgreementDialog() {
        // The first lambda opens an agreement document by type. The second gets the user's
        // decision: accept calls enterApp, and decline leads to the retain popup in
        // requestPermissions.
        AgreementPopup.showAgreementPopup(this, { openAgreement(it) }, { value ->
            if (value) {
                enterApp()
            } else {
                requestPermissions()
            }
        })
        // Called right after showAgreementPopup returns, whatever the user later chooses in the
        // callback.
        onPrivacyFlowFinished()
    }

    @SingleClick
    open fun showUserAgreementPopup() {
        // This popup cannot be closed by back or by touching outside. Its onDismiss sets
        // agreementAccepted and calls onPrivacyFlowFinished whichever button led to the dismissal.
        XPopup.Builder(this).autoDismiss(true).dismissOnBackPressed(false).dismissOnTouchOutside(false).setPopupCallback(object : PopupEventAdapter() {
            override fun onDismiss(popupView: BasePopupView?) {
                agreementAccepted = true
                this@BaseSplashBindingActivity.onPrivacyFlowFinished()
            }
        }).asCustom(CSUserAgreementXPopup(this).apply {
            setOnAgreementClickListener {
                openAgreement(it)
            }
            setOnXPopupClickListener {
                if (it) {
                    enterApp()
                } else {
                    requestPermissions()
                }
            }
        }).show()
    }

    @SingleClick
    fun openAgreement(type: Int) {
        navigateFromActivity(
            "/servicecenter/entrance/AgreementActivity", bundleOf("type" to type)
        )
    }

    /**
     * Reads the stored consent flag, not the agreementAccepted field set by
     * showUserAgreementPopup.
     */
    fun isAgreementAccepted(): Boolean {
        return CSLocalFlagMMKVUtil.isAcceptAgreement
    }

    /**
     * Reached from the manager's clicked callback. When isStartGuideVIPActivity is set it tries
     * the guide page first, and that step falls back to checkPermissionsAndRoute when no reloading
     * list is stored.
     */
    open fun onRiskAuthCallback() {
        if (SwitchConfigManager.isStartGuideVIPActivity) {
            // 跳转引导页
            showGuidePageOrRoute()
        } else {
            checkPermissionsAndRoute()
        }
        LogUtils.d("splash time loginSuccess requestUserRiskAuthCallback:${System.currentTimeMillis() - startTime}")
    }

    /**
     * 关闭启动页 Activity，上报 `home.enter` 埋点后执行 super.finish()。
     */
    override fun finish() {
        AnalyticsHelper.getCustomEventReporter()?.onEventObject(this, "home.enter")
        super.finish()
    }

    /**
     * 按重载配置决定跳转目标：未登录时跳转指定页面或登录页，否则进入主页
     */
    fun routeAfterSplash() {
        // Ends in one of three ways: it leaves for another page (only with a stored config and no
        // login), sets isJumpPending and waits while hasAd is true and the ad is unfinished, or
        // calls jumpToMain. For example, with a config, an empty route, a logged-in user and an ad
        // still loading, it only sets isJumpPending; onError or the timeout performs the jump
        // later.
        val config = CSLocalFlagMMKVUtil.reloadingBean
        if (config == null) {
            // 走正常逻辑
            if (hasAd && !isAdLoadFinished) {
                // 广告未回调，等待
                isJumpPending = true
                return
            } else {
                // 打开主页面
                jumpToMain()
                return
            }
        } else {
            val routePath = config.getRealRoutePath()
            if (!routePath.isNullOrEmpty()) {
                // 有传路由地址，未登录时跳转到指定页面
                if (!UserInfoManager.isLogin) {
                    // Leaving for another page does not finish this activity; hasJumpedToOtherPage
                    // lets onResume jump home on return when no ad is expected.
                    hasJumpedToOtherPage = true
                    config.jumpToAnyWhereWithRoute(this, bundleOf("orderFrom" to "splash_page"))
                } else {
                    if (hasAd && !isAdLoadFinished) {
                        // 广告未回调，等待
                        isJumpPending = true
                        return
                    } else {
                        // 打开主页面
                        jumpToMain()
                        return
                    }
                }
            } else {
                // 没有传路由地址，未登录时跳转登录页
                if (!UserInfoManager.isLogin) {
                    hasJumpedToOtherPage = true
                    // The target route is the SDK bridge's appName value, and the non-null
                    // assertion throws if getSdkBridge returns null.
                    navigateFromActivity(
                        AnalyticsHelper.getSdkBridge()!!.appName, bundleOf("orderFrom" to "splash_page")
                    )
                } else {
                    if (hasAd && !isAdLoadFinished) {
                        // 广告未回调，等待
                        isJumpPending = true
                        return
                    } else {
                        // 打开主页面
                        jumpToMain()
                        return
                    }
                }
            }
        }
    }

    /**
     * 有引导页配置时跳转引导页，否则继续后续路由
     */
    fun showGuidePageOrRoute() {
        // Clears isStartGuideVIPActivity, so a later onRiskAuthCallback goes straight to
        // checkPermissionsAndRoute. When isReloadingShow is false, entries whose functionId
        // FunctionFilter marks as filtered are dropped. If filtering is skipped or removes every
        // entry, the full stored list is sent; for example, three entries that are all filtered
        // still pass all three.
        if (CSLocalFlagMMKVUtil.reloadingList.isNullOrEmpty().not()) {
            SwitchConfigManager.isStartGuideVIPActivity = false
            val reloadingList = if (SwitchConfigManager.isReloadingShow.not()) {
                CSLocalFlagMMKVUtil.reloadingList!!.filter {
                    FunctionFilter.isFiltered(it.functionId).not()
                }
            } else {
                null
            }
            hasJumpedToOtherPage = true
            // Falls back to the GuidePageActivity path when the bridge or its appId is null.
            val routePath = AnalyticsHelper.getSdkBridge()?.appId ?: "/servicecenter/entrance/GuidePageActivity"
            navigateFromActivity(routePath, bundleOf("guidePageList" to if (reloadingList.isNullOrEmpty()) {
                CSLocalFlagMMKVUtil.reloadingList
            } else {
                reloadingList
            }))
            return
        }
        checkPermissionsAndRoute()
    }

    /**
     * 刷新快捷方式，并按开关决定走重载路由或进入主页
     */
    fun checkPermissionsAndRoute() {
        // Shortcuts are always removed; the dynamic ones are published again only when
        // canUninstallRetain is set.
        if (SwitchConfigManager.canUninstallRetain) {
            ShortcutHelper.removeAllShortcuts(this)
            val list = ShortcutHelper.dynamicShortcuts
            ShortcutHelper.publishShortcuts(this, list)
        } else {
            ShortcutHelper.removeAllShortcuts(this)
        }
        val year = AnalyticsHelper.getVipLoginFacade()?.loginType
        val enabled = AnalyticsHelper.getInterceptor()?.isLoginRequired()
        // With canOpenScreenPay on, the flow goes through routeAfterSplash unless
        // isLoginRequired() returns exactly false and loginType is non-null and at most 1. For
        // example, false with loginType 1 skips to the wait-or-jump check below, and loginType 2
        // calls routeAfterSplash.
        if (SwitchConfigManager.canOpenScreenPay) {
            if (enabled != false || year == null || year > 1) {
                routeAfterSplash()
                return
            }
        }
        // Uses the same wait-or-jump rule as the logged-in branches of routeAfterSplash.
        if (hasAd && !isAdLoadFinished) {
            // 广告未回调，等待
            isJumpPending = true
            return
        } else {
            // 打开主页面
            jumpToMain()
        }
    }

    open fun onAdPriceReported(ecpm: String, networkType: String) {
    }

    /**
     * Works out hasAd in layers. It starts from the switch default, then applies the gromoreSplash
     * config's status (1 turns it on, any other value turns it off). It is then forced off when a
     * container or splashAd is null, and forced off when the launch count is at most 1 unless the
     * bridge config reports open. For example, status 1 with containers present, appLanuchTimes 1
     * and isOpen false gives no request.
     */
    fun prepareSplashAd() {
        // 广告记录开始时间
        startTime = System.currentTimeMillis()
        // 默认广告开关
        hasAd = SwitchConfigManager.isDefaultADShow
        var spaceId = ""

        // 请求广告配置
        val value = AdRepository.getAdConfigJson("gromoreSplash", "spashCodeLaunch")?.toString()?.let {
            // A missing config leaves the switch default in place and the space id empty.
            GsonUtils.fromJson(it, ADSenceConfigBean::class.java)
        }
        value?.let {
            // 1为广告打开
            hasAd = it.status == 1
            it.spaceId?.let { id -> spaceId = id }
        }
        // 如果容器加载失败，则不显示广告
        if (getSplashContainer() == null || getSplashAdContainer() == null || splashAd == null) {
            hasAd = false
        }
        val canPay = AnalyticsHelper.getSdkBridge()?.config?.isOpen() == true
        if (CSLocalFlagMMKVUtil.appLanuchTimes <= 1 && !canPay) {
            hasAd = false
        }
        // When hasAd is true, the space id is stored for the callbacks, request events are sent,
        // and the 10 s timeout starts before the load. When hasAd is false, routing jumps directly
        // because its wait condition needs hasAd to be true.
        if (hasAd) {
            adSpaceId = spaceId
            // 事件打点申请广告位
            apply {
                val value = CSCustomEventBean()
                value.eventName = "request_splash_ad"
                value.extendAttribute1 = adSpaceId
                value.extendAttribute2 = "1"
                ServiceCenterApi.reportCustomEvent(this, value)
            }
            // 回调给子类，子类可以记录请求的广告位
            onAdRequested(spaceId)
            AnalyticsHelper.getCustomEventReporter()?.onEventObject(this, "splash_ad_request", mapOf(
                "ad_position_id" to spaceId,
                "ad_channel" to "1",
            ))
            adTimeoutTimer.start()
            splashAd?.loadAd(spaceId)
            LogUtils.d("baseSpalshMvp", "loadSplashAD")
        }
    }

    /**
     * Preloads the configured ad slots before it hands off to openHomePage.
     */
    private fun jumpToMain() {
        // 预加载GROMORE广告位
        preloadAdSlots()
        openHomePage()
    }

    /**
     * 首页入口方法，子类可覆写
     */
    open fun openHomePage() {
        // The target route is the bridge's appKey value, passed with finishCurrent set to true;
        // the non-null assertion throws if getSdkBridge returns null.
        navigateFromActivity(
            AnalyticsHelper.getSdkBridge()!!.appKey, finishCurrent = true
        )
    }

    /**
     * Once allowBackPress is false, back is swallowed. Otherwise a second press within 2000 ms of
     * the one that showed the toast closes all activities. For example, presses at 0 and 1500 ms
     * close the app, while presses at 0 and 2500 ms show the toast twice.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!allowBackPress) {
                return true
            }
            val currentTime = System.currentTimeMillis()
            if (currentTime - backPressedTime > 2000) {
                backPressedTime = currentTime
                ToastUtil.showToast("再按一次退出应用")
            } else {
                // 关闭app
                com.blankj.utilcode.util.ActivityUtils.finishAllActivities()
            }
            // 这里的返回true，其实就相当于拦截了系统的back事件
            // 这样的话，就不会再调用onBackPressed了
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // The timeout is paused only when its state is 1, and onResume resumes it only when its
        // state is 2.
        if (adTimeoutTimer.state == 1) {
            // 暂停倒计时
            adTimeoutTimer.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // Shows again an ad that rendered while the screen was not resumed, and restarts the 5 s
        // countdown.
        if (hasAdReady) {
            LogUtils.d("baseSpalshMvp", "onResume")
            downTimer.start()
            getSplashContainer()?.setGone(false)
            splashAd?.show(getSplashAdContainer())
        }
        if (adTimeoutTimer.state == 2) {
            // 从暂停到恢复倒计时
            adTimeoutTimer.resume()
        }
        // Because && binds tighter than ||, this reads isAdLoadFinished || (!hasAd &&
        // hasJumpedToOtherPage). The delayed jump checks RESUMED again after 1000 ms, so it is
        // skipped if the screen is left again within that second.
        if (isAdLoadFinished || !hasAd && hasJumpedToOtherPage) {
            // 广告已经处理完毕，延迟1000ms后跳转
            Handler(Looper.getMainLooper()).postDelayed({
                if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                    jumpToMain()
                }
            }, 1000)
        }
    }

    /**
     * Returns without preloading when AdLoader.loadDrawAd returns null. Each slot-list switch
     * holds a JSON array string, parsed through its TypeToken subclass and skipped when it is null
     * or empty. A feed preload then runs with the configured count and interval.
     */
    fun preloadAdSlots() {
        // 预加载GROMORE插屏全屏广告
        val preloader = AdLoader.loadDrawAd(this) ?: return
        SwitchConfigManager.groMoreInterstitialFullPreloadList?.takeIf { it.isNotEmpty() }?.let { listStr ->
            val list = GsonUtils.fromJson<List<String>>(listStr, InterstitialSlotListType().type)
            preloader.preloadInterstitialSpaces(list)
        }
        SwitchConfigManager.groMoreHorizontalFeedPreloadList?.takeIf { it.isNotEmpty() }?.let { listStr ->
            val list = GsonUtils.fromJson<List<String>>(listStr, HorizontalNativeSlotListType().type)
            preloader.preloadNativeSpaces(list)
        }
        SwitchConfigManager.groMoreVerticalFeedPreloadList?.takeIf { it.isNotEmpty() }?.let { listStr ->
            val list = GsonUtils.fromJson<List<String>>(listStr, VerticalNativeSlotListType().type)
            preloader.preloadNativeSpaces(list)
        }
        preloader.preloadFeedAd(
            SwitchConfigManager.groMorePreloadRequestNum, SwitchConfigManager.groMorePreloadRequestInterval
        )

    }

}
