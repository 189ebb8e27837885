/*
 * Base splash screen for MVP activities: on create it either shows the agreement popup or goes
 * straight to requesting ad configuration, and acceptance first initialises analytics and waits up
 * to 2 s for an OAID. The API manager's listener callbacks drive the rest: onLoginSuccess decides
 * whether a splash ad may be shown and loads it into the subclass's containers, while
 * onSplashReady chooses between the guide page, a login or reload route, or the main page. The
 * flags waitingForAd, adLoadFinished, adLoaded, splashAdEnabled and jumpedAway are shared by these
 * paths, the ad callbacks, two lifecycle-bound timers and onResume. Ad callbacks only navigate
 * while the activity is resumed; otherwise onResume picks up from the flags.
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
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.elvivan.export_module_servicecenter.bean.ADSenceConfigBean
import com.elvivan.export_module_servicecenter.bean.CSCustomEventBean
import com.elvivan.lib_common_new.util.ShortcutHelper
import com.elvivan.lib_common_new.util.SwitchConfigManager
import com.elvivan.lib_common_new.util.ex.navigateFromActivity
import com.elvivan.lib_common_new.util.timer.CountDownTimer
import com.elvivan.lib_login.util.UserInfoManager
import com.elvivan.module.basepage.util.AgreementPopup
import com.elvivan.module.basepage.util.CSBaseSplashAiticiApiManager
import com.elvivan.module.basepage.util.CSLocalFlagMMKVUtil
import com.elvivan.module.basepage.widget.dialog.CSUserAgreementXPopup
import com.lxj.xpopup.core.BasePopupView
import analytics.AnalyticsHelper
import adconfig.AdRepository
import com.lxj.xpopup.XPopup
import permission.PermissionHelper
import java.lang.reflect.Type
import com.google.gson.reflect.TypeToken
import me.charity.core.aop.SingleClick
import me.charity.core.base.activity.BaseMvpActivity
import me.charity.core.base.mvp.BasePresenter
import me.charity.core.base.mvp.MvpView
import me.charity.core.ext.setGone
import me.charity.core.ext.startNavigationActivityFinish
import me.charity.core.net.RxHttpHeaderManager
import popup.PopupEventAdapter
import ads.loader.AdLoader
import adcallback.AdCallback2
import toast.ToastUtil
import admodel.SplashAd
import event.MessageEvent

abstract class BaseSplashAiticiMvpActivity<VB : ViewBinding, V : MvpView, P : BasePresenter<V>> :
    BaseMvpActivity<VB, V, P>() {
    /**
     * Subclass-supplied view made visible when the ad renders; if it or splashContainer is null,
     * loadSplashAdConfig disables the splash ad.
     */
    abstract val adContainer: ViewGroup?
    abstract val splashContainer: ViewGroup?
    private var jumpedAway = false
    /**
     * Set when navigation was ready but the ad had not finished; lets onError continue to
     * startMainFlow instead of leaving it to the timeout.
     */
    private var waitingForAd: Boolean = false
    /**
     * True once the ad has failed or its state changed; later navigation checks then go straight
     * to startMainFlow, and onResume triggers it too.
     */
    private var adLoadFinished: Boolean = false
    /**
     * True between a successful render and exposure; while true, onResume shows the ad again and
     * restarts the 5 s timer.
     */
    private var adLoaded: Boolean = false
    /**
     * Set when the user-agreement popup is dismissed, whichever button closed it.
     */
    private var agreementAccepted: Boolean = false
    private var splashReady: Boolean = false
    /**
     * Starts true but is recomputed in loadSplashAdConfig; every wait for the ad checks it first,
     * so a disabled ad never blocks navigation.
     */
    private var splashAdEnabled: Boolean = true
    /**
     * Kept so the render, error and exposure events report the same space id as the request.
     */
    private var adPositionId: String = ""
    private var resumeReady: Boolean = false

    /**
     * Starting at 0 makes the first back press always show the exit toast.
     */
    private var lastBackPressTime = 0L
    /**
     * Cleared by onLoginSuccess, after which the back key is swallowed with no effect.
     */
    private var enableBackPressPrompt: Boolean = true
    /**
     * Reference time for the OAID wait and timing logs; reset in onCreate, enterApp and
     * onLoginSuccess.
     */
    private var startTime: Long = 0

    /**
     * Routes by the stored reload bean and login state. With no bean, or a logged-in user, it
     * waits for a pending ad or goes to the main page; a logged-out user is sent away with
     * jumpedAway set.
     */
    private fun navigateNext() {
        val reloadingBean = CSLocalFlagMMKVUtil.reloadingBean
        if (reloadingBean == null) {
            if (splashAdEnabled && !adLoadFinished) {
                // Leaves navigation to the ad callbacks or the 10 s timeout; onError checks this
                // flag.
                waitingForAd = true
                return
            }
            startMainFlow()
            return
        }

        val routePath = reloadingBean.getRealRoutePath()
        if (routePath.isNullOrEmpty()) {
            if (!UserInfoManager.isLogin) {
                // Marked before leaving so onResume can continue the flow on return when the
                // splash ad is disabled.
                jumpedAway = true
                navigateFromActivity(
                    AnalyticsHelper.getSdkBridge()!!.deviceId,
                    bundleOf("orderFrom" to "splash_page")
                )
                return
            }

            if (splashAdEnabled && !adLoadFinished) {
                waitingForAd = true
                return
            }
            startMainFlow()
            return
        }

        // A bean with a route and no login navigates through the bean itself.
        if (!UserInfoManager.isLogin) {
            jumpedAway = true
            reloadingBean.jumpToAnyWhereWithRoute(
                this,
                bundleOf("orderFrom" to "splash_page")
            )
            return
        }

        if (splashAdEnabled && !adLoadFinished) {
            waitingForAd = true
            return
        }
        startMainFlow()
    }

    /**
     * Clearing the switch means the next onSplashReady takes the navigation path instead of the
     * guide. The route is the SDK bridge's appId when non-null, otherwise the built-in guide
     * activity, and this page finishes.
     */
    private fun openGuidePage() {
        SwitchConfigManager.isStartGuideVIPActivity = false

        jumpedAway = true
        val sdkBridge = AnalyticsHelper.getSdkBridge()
        var guideRoute = "/servicecenter/entrance/GuidePageActivity"
        sdkBridge?.appId?.let { guideRoute = it }
        startNavigationActivityFinish(guideRoute)
    }

    /**
     * Created on first access; each listener callback forwards to one hook here: clicked to
     * onSplashReady, skipped to the guide page, closed to onAdEmpty, failed to onAgreementDenied,
     * shown to onLoginSuccess.
     */
    val apiManager: CSBaseSplashAiticiApiManager by lazy {
        CSBaseSplashAiticiApiManager(this@BaseSplashAiticiMvpActivity).apply {
            setListener(object : CSBaseSplashAiticiApiManager.SplashAiticiApiListener {

                override fun onAdClicked() {
                    onSplashReady()
                }

                override fun onAdSkipped() {
                    onGuideRequested()
                }

                override fun onAdClosed() {
                    onAdEmpty()
                }

                override fun onAdFailed() {
                    onAgreementDenied()
                }

                override fun onAdShown() {
                    onLoginSuccess()
                }

            })
        }
    }

    /**
     * Runs only when a draw-ad loader is returned. Each preload list is a JSON array of space-id
     * strings from the switch config; null or empty lists are skipped, and both feed lists go to
     * the native preload before feed preloading with the configured count and interval.
     */
    private fun loadAdSlotLists() {
        AdLoader.loadDrawAd(this)?.let { drawAd ->
            SwitchConfigManager.groMoreInterstitialFullPreloadList?.takeIf { it.isNotEmpty() }?.let {
                val type: Type = object : TypeToken<List<String>>() {}.type
                drawAd.preloadInterstitialSpaces(GsonUtils.fromJson<List<String>>(it, type))
            }
            SwitchConfigManager.groMoreHorizontalFeedPreloadList?.takeIf { it.isNotEmpty() }?.let {
                val type: Type = object : TypeToken<List<String>>() {}.type
                drawAd.preloadNativeSpaces(GsonUtils.fromJson<List<String>>(it, type))
            }
            SwitchConfigManager.groMoreVerticalFeedPreloadList?.takeIf { it.isNotEmpty() }?.let {
                val type: Type = object : TypeToken<List<String>>() {}.type
                drawAd.preloadNativeSpaces(GsonUtils.fromJson<List<String>>(it, type))
            }
            drawAd.preloadFeedAd(
                SwitchConfigManager.groMorePreloadRequestNum,
                SwitchConfigManager.groMorePreloadRequestInterval
            )
        }
    }

    /**
     * Dynamic shortcuts are republished only when canUninstallRetain is on; otherwise they are
     * just removed.
     */
    private fun checkPermissionsAndNavigate() {
        if (SwitchConfigManager.canUninstallRetain) {
            ShortcutHelper.removeAllShortcuts(this)
            ShortcutHelper.publishShortcuts(this, ShortcutHelper.dynamicShortcuts)
        } else {
            ShortcutHelper.removeAllShortcuts(this)
        }

        val command = AnalyticsHelper.getVipLoginFacade()?.loginType
        val cixian = AnalyticsHelper.getInterceptor()?.isLoginRequired()
        // Example: canOpenScreenPay true, isLoginRequired false and loginType 1 make the inner
        // test false, so the ad wait below applies without navigateNext.
        if (SwitchConfigManager.canOpenScreenPay && ((cixian == null) || cixian || (command == null) || command > 1)) {
            navigateNext()
            return
        }

        if (splashAdEnabled && !adLoadFinished) {
            waitingForAd = true
            return
        }
        startMainFlow()
    }

    /**
     * Decides whether to show the splash ad and starts loading it: the default switch is
     * overridden by the remote config, where status 1 enables it, then forced off by missing views
     * or loader, or on an early launch.
     */
    private fun loadSplashAdConfig() {
        LogUtils.d("splash time loginSuccess:" + (System.currentTimeMillis() - startTime))
        splashAdEnabled = SwitchConfigManager.isDefaultADShow
        var adPositionId = ""
        AdRepository.getAdConfigJson("gromoreSplash", "spashCodeLaunch")?.let {
            val bean = GsonUtils.fromJson(it.toString(), ADSenceConfigBean::class.java)
            if (bean != null) {
                splashAdEnabled = (bean.status == 1)
                adPositionId = bean.spaceId ?: ""
            }
        }

        // Reading splashAd here creates the lazy ad loader and registers its callbacks.
        if (adContainer == null || splashContainer == null || splashAd == null) {
            splashAdEnabled = false
        }

        var specialLaunchModel = false
        AnalyticsHelper.getSdkBridge()?.let { api ->
            specialLaunchModel = api.config.isOpen
        }
        // Example: appLanuchTimes 1 with the SDK config not open disables the ad; 2 keeps the
        // earlier decision.
        if (CSLocalFlagMMKVUtil.appLanuchTimes <= 1 && !specialLaunchModel) {
            splashAdEnabled = false
        }

        if (!splashAdEnabled) {
            return
        }
        // The field is assigned only here, after the enabled check, so callback events carry the
        // requested id.
        this.adPositionId = adPositionId
        onSplashAdRequested(adPositionId)

        AnalyticsHelper.getCustomEventReporter()?.onEventObject(
            this, "splash_ad_request", mapOf(
                "ad_position_id" to adPositionId,
                "ad_channel" to "1"
            )
        )

        AnalyticsHelper.getCustomEventReporter()?.onCustomEventUpload(this, CSCustomEventBean().apply {
            this.eventName = ("request_splash_ad")
            this.extendAttribute1 = ("冷启动")
        })
        // Started before the load so a load that never calls back still ends in startMainFlow
        // while resumed.
        adTimeoutTimer.start()
        splashAd?.loadAd(adPositionId)
        LogUtils.d("baseSpalshMvp", "startLoadAd")
    }

    /**
     * Guards the load for 10 s with 1 s ticks, tied to the lifecycle; cancelled by render, by an
     * error while waiting, by state change and by exposure, and paused and resumed by onPause and
     * onResume.
     */
    private val adTimeoutTimer: CountDownTimer by lazy {
        // 创建计时器，有效期与页面一致
        CountDownTimer(lifecycle, 10000, 1000).apply {
            // 增加倒计时变化监听器
            listener = (object : CountDownTimer.TickListener {
                @SuppressLint("SetTextI18n")
                override fun onTick(millisUntilFinished: Long) {
                }

                // If not resumed when it fires, nothing happens here and the flow depends on
                // onResume's checks.
                override fun onFinish() {
                    if (lifecycle.currentState === Lifecycle.State.RESUMED) {
                        startMainFlow()
                    }
                }
            })
        }
    }

    /**
     * Limits a rendered ad to 5 s before exposure; started on render or on re-show in onResume,
     * cancelled on exposure or state change.
     */
    private val shortTimeoutTimer: CountDownTimer by lazy {
        // 创建计时器，有效期与页面一致
        CountDownTimer(lifecycle, 5000, 1000).apply {
            // 增加倒计时变化监听器
            listener = (object : CountDownTimer.TickListener {
                @SuppressLint("SetTextI18n")
                override fun onTick(millisUntilFinished: Long) {
                    LogUtils.d("baseSpalshMvponTick")
                }

                override fun onCancel(millisUntilFinished: Long) {
                    LogUtils.d("baseSpalshMvponCancel")
                }

                override fun onFinish() {
                    LogUtils.d("baseSpalshMvp", "onFinish", lifecycle.currentState)
                    if (lifecycle.currentState === Lifecycle.State.RESUMED) {
                        startMainFlow()
                    }
                }
            })
        }
    }

    /**
     * Created on first access; null when the loader returns no ad, which disables the splash ad in
     * loadSplashAdConfig.
     */
    private val splashAd: SplashAd? by lazy {
        AdLoader.loadInterstitialAd(this)?.apply {
            setCallback(object : AdCallback2 {
                override fun onRenderSuccess(ad: SplashAd) {
                    LogUtils.d("baseSpalshMvponSplashLoadSuccess")
                    onSplashAdLoaded()
                    AnalyticsHelper.getCustomEventReporter()?.onEventObject(
                        this@BaseSplashAiticiMvpActivity, "splash_ad_request_success", mapOf(
                            "ad_position_id" to adPositionId,
                            "ad_channel" to "1"
                        )
                    )
                    // The load finished in time, so the 10 s guard gives way to the 5 s one.
                    adTimeoutTimer.cancel()
                    adLoaded = true
                    // When not resumed, adLoaded stays true and onResume shows the ad instead.
                    if (lifecycle.currentState === Lifecycle.State.RESUMED) {
                        shortTimeoutTimer.start()
                        adContainer?.setGone(false)
                        splashAd?.show(splashContainer)
                    }
                }

                override fun onError(code: Int, msg: String) {
                    LogUtils.d("baseSpalshMvponSplashLoadFail:code:$code,msg:$msg")
                    onSplashAdFailed()
                    AnalyticsHelper.getCustomEventReporter()?.onEventObject(
                        this@BaseSplashAiticiMvpActivity, "splash_ad_request_fail", mapOf(
                            "ad_position_id" to adPositionId, "ad_channel" to "1"
                        )
                    )
                    // Marked finished even when nobody waits, so later navigation checks and
                    // onResume go straight to startMainFlow.
                    adLoadFinished = true
                    if (waitingForAd) {
                        adTimeoutTimer.cancel()
                        if (lifecycle.currentState === Lifecycle.State.RESUMED) {
                            startMainFlow()
                        }
                    }
                }

                // Treated as the end of the ad: both timers and adLoaded are cleared and it is
                // marked finished.
                override fun onAdStateChanged() {
                    adTimeoutTimer.cancel()
                    shortTimeoutTimer.cancel()
                    adLoaded = false
                    adLoadFinished = true
                    if (lifecycle.currentState === Lifecycle.State.RESUMED) {
                        startMainFlow()
                    }

                }

                override fun onAdClicked() {
                }

                override fun onEcpm(ecpm: String, networkType: String) {
                    onSplashAdEcpm(ecpm, networkType)
                    AnalyticsHelper.getCustomEventReporter()?.onEventObject(
                        this@BaseSplashAiticiMvpActivity, "splash_ad_exposure", mapOf(
                            "ad_position_id" to adPositionId, "ad_channel" to "1",
                            "ad_from" to networkType
                        )
                    )
                    AnalyticsHelper.getCustomEventReporter()?.onCustomEventUpload(
                        this@BaseSplashAiticiMvpActivity, CSCustomEventBean().apply {
                            this.eventName = ("show_splash_ad")
                            this.extendAttribute1 = ("冷启动")
                        }
                    )
                    LogUtils.d("baseSpalshMvp", "onSplashAdShow")
                    // Exposure stops both timers and clears adLoaded so onResume won't show it
                    // again; adLoadFinished stays false until the state-change callback.
                    adTimeoutTimer.cancel()
                    shortTimeoutTimer.cancel()
                    adLoaded = false

                    apiManager.showMessage(ecpm)
                    onSplashAdShown()
                }

            })
        }
    }

    /**
     * Reached from timers, ad callbacks, onResume and the navigation checks; preloads ad slots,
     * then opens the main page.
     */
    @SingleClick
    private fun startMainFlow() {
        loadAdSlotLists()
        openMainPage()
    }

    // 开屏：等待OAID获取，获取不到OAID时最多等待2秒后往下执行
    private fun checkOaidThenProceed() {
        val mobileOAID = RxHttpHeaderManager.mobileOAID
        // Otherwise re-checks every 200 ms on the main looper; with startTime set in enterApp that
        // is about ten retries before the 2000 ms bound lets loadSplashAd run.
        if (mobileOAID.isNotEmpty() ||
            RxHttpHeaderManager.isGetOAID ||
            (System.currentTimeMillis() - startTime >= 2000)
        ) {
            LogUtils.d(
                "checkOAIDGet:time:" + (System.currentTimeMillis() - startTime) +
                        " isGetOAID:" + RxHttpHeaderManager.isGetOAID + "  oaid:" +
                        mobileOAID
            )
            loadSplashAd()
        } else {
            Handler(Looper.getMainLooper()).postDelayed({ checkOaidThenProceed() }, 200)
        }
    }

    /**
     * Reads the same persisted flag that enterApp sets.
     */
    val isGuideShown: Boolean
        get() = CSLocalFlagMMKVUtil.isAcceptAgreement

    /**
     * Called when the agreement popup is dismissed and right after checkAgreementAndLoad shows its
     * popup.
     */
    open fun onAgreementAccepted() {}

    private fun onGuideRequested() {
        openGuidePage()
    }

    open fun onAdEmpty() {}

    /**
     * Reached from the API manager's failed callback.
     */
    open fun onAgreementDenied() {
        PermissionHelper.handleDenied(this)
    }

    open fun onSplashAdShown() {}

    /**
     * Runs before the error event and before adLoadFinished is set.
     */
    open fun onSplashAdFailed() {}

    open fun onSplashAdLoaded() {}

    open fun onSplashAdEcpm(ecpm: String, networkType: String) {}

    /**
     * Called only when the ad is enabled, before the request events and the load.
     */
    open fun onSplashAdRequested(spaceId: String) {}

    /**
     * Reached from the API manager's clicked callback.
     */
    open fun onSplashReady() {
        if (SwitchConfigManager.isStartGuideVIPActivity) {
            openGuidePage()
        } else {
            checkPermissionsAndNavigate()
        }

        LogUtils.d("splash time loginSuccess:" + (System.currentTimeMillis() - startTime))
    }

    /**
     * Reached from the API manager's shown callback and the EventLogin_1 event; decides and starts
     * the splash ad before disabling the back prompt and calling the API manager.
     */
    open fun onLoginSuccess() {
        LogUtils.d("splash time loginSuccess:" + (System.currentTimeMillis() - startTime))
        startTime = System.currentTimeMillis()
        loadSplashAdConfig()

        enableBackPressPrompt = false

        this.apiManager.stopPresenter()
        this.apiManager.onAdClick()
        this.apiManager.resume()

        this.apiManager.requestSplash()

        this.apiManager.assessRisk()
    }

    /**
     * Each of these three overrides returns the opposite of the base class value.
     */
    override fun isImmersionEnabled(): Boolean {
        return !super.isImmersionEnabled()
    }

    override fun needsEventBus(): Boolean {
        return !super.needsEventBus()
    }

    override fun useTitleBarLayout(): Boolean {
        return !super.useTitleBarLayout()
    }

    /**
     * 判断用户是否已跳转到其他页面，用于[onResume]判断是否需要调用[startMainFlow]
     */
    var isJumpedAway: Boolean
        get() = jumpedAway
        set(jumped) {
            jumpedAway = jumped
        }

    @SingleClick
    open fun requestPermissionsThenStart() {
        // true continues into the app; false takes the other path and runs AppUtils.exitApp() after 300 ms.
        AgreementPopup.showRetainPopup(this) { exit ->
            if (exit) {
                enterApp()
            } else {
                // All activities finish first; the process exit runs 300 ms later on the main
                // looper.
                com.blankj.utilcode.util.ActivityUtils.finishAllActivities()
                Handler(Looper.getMainLooper()).postDelayed(Runnable { AppUtils.exitApp() }, 300L)
            }
        }
    }

    /**
     * Custom popup with no shadow that outside touches cannot dismiss; links open the agreement
     * page, OK enters the app, cancel opens the retain popup.
     */
    open fun showUserAgreement() {
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .hasShadowBg(false)
            .dismissOnTouchOutside(false)
            .setPopupCallback(object : PopupEventAdapter() {
                override fun onDismiss(popupView: BasePopupView?) {
                    agreementAccepted = true
                    this@BaseSplashAiticiMvpActivity.onAgreementAccepted()
                }
            })
            .asCustom(CSUserAgreementXPopup(this).apply {
                this.setOnAgreementClickListener { type ->
                    openAgreementPage(
                        type
                    )
                }
                this.setOnXPopupClickListener { isOkBtn ->
                    if (isOkBtn) {
                        // 接受协议弹窗点击【接受】按钮回调
                        enterApp()
                    } else {
                        // 接受协议弹窗点击取消按钮回调
                        requestPermissionsThenStart()
                    }
                }
            })
            .show()
    }

    /**
     * type is passed unchanged as the bundle's type to the agreement route.
     */
    @SingleClick
    fun openAgreementPage(type: Int) {
        navigateFromActivity(
            "/servicecenter/entrance/AgreementActivity",
            bundleOf("type" to type)
        )
    }

    /**
     * Navigates to the route given by the SDK bridge's appKey, finishing this activity.
     */
    open fun openMainPage() {
        navigateFromActivity(
            AnalyticsHelper.getSdkBridge()!!.appKey,
            finishCurrent = true
        )
    }

    /**
     * Only asks the API manager for config; its listener callbacks continue the flow.
     */
    open fun loadSplashAd() {
        this.apiManager.requestAdConfig()
    }

    open fun checkAgreementAndLoad() {
        AgreementPopup.showAgreementPopup(this, {
            openAgreementPage(it)
        }, {
            if (it) {
                enterApp()
            } else {
                requestPermissionsThenStart()
            }
        })

        // Runs right after the popup is requested, not from its result callback.
        onAgreementAccepted()
    }

    /**
     * Persisting acceptance makes the next onCreate skip the popup; SDK and analytics are
     * initialised with the application context.
     */
    @SingleClick
    open fun enterApp() {
        CSLocalFlagMMKVUtil.isAcceptAgreement = true

        val appContext = application
        AnalyticsHelper.getSdkBridge()?.initSdk(appContext)
        AnalyticsHelper.init(appContext)
        // oaid获取
        startTime = System.currentTimeMillis()
        // startTime was just reset so the 2 s OAID window counts from here.
        checkOaidThenProceed()
    }

    override fun finish() {
        // Every finish reports home.enter before the base finish.
        AnalyticsHelper.getCustomEventReporter()?.onEventObject(this, "home.enter")
        super.finish()
    }

    /**
     * EventLogin_1 shows an ad through the API manager when screen pay is allowed, then runs
     * onLoginSuccess; GUILD_FINISH calls openMainPage directly, skipping the slot preload in
     * startMainFlow.
     */
    override fun messageEventBusMain(messageEvent: MessageEvent) {
        if (messageEvent.tag == "EventLogin_1") {
            if (SwitchConfigManager.canOpenScreenPay) {
                this.apiManager.showAd()
            }

            onLoginSuccess()
        } else if (messageEvent.tag == "GUILD_FINISH") {
            this.apiManager.stopPresenter()
            this.apiManager.onAdClick()

            openMainPage()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        startTime = System.currentTimeMillis()

        // Users who accepted go straight to the config request; others reach it later through
        // enterApp and the OAID wait.
        if (CSLocalFlagMMKVUtil.isAcceptAgreement) {
            loadSplashAd()
        } else {
            checkAgreementAndLoad()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!enableBackPressPrompt) {
                return true
            }
            val currentTime = System.currentTimeMillis()
            // Example: a second press 1500 ms after the toast finishes all activities, while one
            // 2500 ms later shows the toast again; the back key is always consumed.
            if (currentTime - lastBackPressTime > 2000) {
                lastBackPressTime = currentTime
                ToastUtil.showToast("再按一次退出应用")
                return true
            }
            com.blankj.utilcode.util.ActivityUtils.finishAllActivities()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // 计时器运行中则暂停
        adTimeoutTimer.let {
            // Only the 10 s ad timer is paused, and only when its state is 1; onResume resumes it
            // when the state is 2.
            if (it.state == 1) {
                it.pause()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        ///////////////////// 开屏广告 /////////////////////
        LogUtils.d("baseSpalshMvp", "onResume")

        // An ad rendered but not yet exposed, such as one that rendered while paused, is shown now
        // with a fresh 5 s limit.
        if (adLoaded) {
            shortTimeoutTimer.start()
            adContainer?.setGone(false)
            splashAd?.show(splashContainer)
        }
        adTimeoutTimer.let {
            if (it.state == 2) {
                it.resume()
            }
        }

        // Continues when the ad has ended, or when the ad is disabled and the user returns from a
        // page opened with jumpedAway set, such as the login route in navigateNext.
        if (adLoadFinished || (!splashAdEnabled && jumpedAway)) {
            startMainFlow()
        }
    }

}
