/*
 * Runs the app's launch screen: it gates startup on the privacy agreement, fetches splash
 * configuration through apiManager, then chains up to four splash ad loads, each paired with its
 * own countdown timer, before routing to a guide page, a login route or home. On a first run the
 * agreement popup leads to enterAppAfterAgreement, then waitForOaid, then loadAdsDirect. Later
 * runs call loadAdsDirect straight from onCreate. The "EventLogin_1" bus event triggers
 * onLoginSuccess, which starts the first ad through loadAdConfig. The listener objects are built
 * with this activity, and the public boolean flags are the state shared with them. onPause and
 * onResume pause and resume the four 10-second timers.
 */
package com.elvivan.module.basepage.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import adconfig.AdRepository
import ads.loader.AdLoader
import admodel.SplashAd
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.elvivan.export_module_servicecenter.bean.ADSenceConfigBean
import com.elvivan.export_module_servicecenter.bean.CSCustomEventBean
import com.elvivan.lib_common_new.util.ShortcutHelper
import com.elvivan.lib_common_new.util.SwitchConfigManager
import com.elvivan.lib_common_new.util.ex.navigateFromActivity
import com.elvivan.lib_common_new.util.timer.CountDownTimer
import com.elvivan.lib_login.util.UserInfoManager
import com.elvivan.module.basepage.util.AgreementPopup
import com.elvivan.module.basepage.util.CSBaseSplashApiManager
import com.elvivan.module.basepage.util.CSLocalFlagMMKVUtil
import com.elvivan.module.basepage.widget.dialog.CSUserAgreementXPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.XPopup
import event.MessageEvent
import filter.FunctionFilter
import me.charity.core.aop.SingleClick
import me.charity.core.base.activity.BaseBindingActivity
import me.charity.core.ext.setGone
import me.charity.core.ext.startRouteActivityResult
import me.charity.core.net.RxHttpHeaderManager
import popup.PopupEventAdapter
import analytics.AnalyticsHelper
import permission.PermissionHelper
import servicecenter.api.ServiceCenterApi
import toast.ToastUtil

/**
 * Subclasses supply the splash container and the ad container. If either returns null,
 * loadAdConfig turns ads off for the launch.
 */
abstract class BaseSplashDoubleAdvBindingActivity<VB : ViewBinding> :
    BaseBindingActivity<VB>() {
    /**
     * startTime is reset in onCreate, in enterAppAfterAgreement and in onLoginSuccess. The 2000 ms
     * OAID wait and the elapsed-time logs measure from the most recent reset.
     */
    var adReady: Boolean = false
    var startTime: Long = 0

    /**
     * Each 10-second timer ticks every second and is tied to the activity lifecycle. The timers
     * pair with loaders like this: adTimerD with adLoaderA in loadAdConfig, adTimerA with
     * adLoaderB in requestSplashAd2, adTimerB with adLoaderC in requestDelayedAdBody, and adTimerC
     * with adLoaderD in requestSplashAd4.
     */
    val adTimerA: CountDownTimer by lazy {
        CountDownTimer(lifecycle, 10000, 1000).apply {
            listener = SecondAdCountdownListener(this@BaseSplashDoubleAdvBindingActivity)
        }
    }
    val adTimerB: CountDownTimer by lazy {
        CountDownTimer(lifecycle, 10000, 1000).apply {
            listener = ThirdAdCountdownListener(this@BaseSplashDoubleAdvBindingActivity)
        }
    }
    val adTimerC: CountDownTimer by lazy {
        CountDownTimer(lifecycle, 10000, 1000).apply {
            listener = FourthAdCountdownListener(this@BaseSplashDoubleAdvBindingActivity)
        }
    }
    val adTimerD: CountDownTimer by lazy {
        CountDownTimer(lifecycle, 10000, 1000).apply {
            listener = FirstAdCountdownListener(this@BaseSplashDoubleAdvBindingActivity)
        }
    }

    /**
     * These two 5-second timers start only in onResume, when useDefaultTimer or useAltTimer is
     * set. The pause and resume loops in onPause and onResume never touch them.
     */
    val adTimerE: CountDownTimer by lazy {
        CountDownTimer(lifecycle, 5000L, 1000L).apply {
            listener = MvpCountdownLogListener(this@BaseSplashDoubleAdvBindingActivity)
        }
    }

    val adTimerF: CountDownTimer by lazy {
        CountDownTimer(lifecycle, 5000L, 1000L).apply {
            listener = MvpCountdownLogListenerTwo(this@BaseSplashDoubleAdvBindingActivity)
        }
    }

    /**
     * Each loader is created lazily on first access and is null when loadInterstitialAd returns
     * null. Reading adLoaderA in loadAdConfig's null check is what first creates it, and a null
     * result there disables ads.
     */
    val adLoaderA: SplashAd? by lazy {
        AdLoader.loadInterstitialAd(this)?.apply {
            setCallback(FirstSplashAdListener(this@BaseSplashDoubleAdvBindingActivity))
        }
    }

    val adLoaderB: SplashAd? by lazy {
        AdLoader.loadInterstitialAd(this)?.apply {
            setCallback(SecondSplashAdListener(this@BaseSplashDoubleAdvBindingActivity))
        }
    }

    val adLoaderC: SplashAd? by lazy {
        AdLoader.loadInterstitialAd(this)?.apply {
            setCallback(ThirdSplashAdListener(this@BaseSplashDoubleAdvBindingActivity))
        }
    }

    val adLoaderD: SplashAd? by lazy {
        AdLoader.loadInterstitialAd(this)?.apply {
            setCallback(FourthSplashAdListener(this@BaseSplashDoubleAdvBindingActivity))
        }
    }

    var interstitialShown: Boolean = false
    var spaceAvailable: Boolean = false
    protected var adRequested: Boolean = false // 是否已发起第三条开屏广告请求
    var pendingJump: Boolean = false // 是否等待跳转
    /**
     * adLoadFailed makes the routing methods go home instead of waiting, and it triggers the 1 s
     * home retry in onResume. loginPending is not read in the code shown here.
     */
    var adLoadFailed: Boolean = false
    var loginPending: Boolean = false
    /**
     * onResume reads these two flags, and useDefaultTimer wins when both are true. Neither flag is
     * cleared there, so every resume while one stays true repeats its show-and-request branch.
     */
    var useAltTimer: Boolean = false
    var altAdReady: Boolean = false
    var useDefaultTimer: Boolean = false

    /** 开屏容器，请求延迟广告时隐藏，onResume 时重新显示 */
    abstract fun getSplashContainer(): ViewGroup?

    /** 广告展示容器 */
    abstract fun getAdContainer(): ViewGroup?

    val isSplashEnabled: Boolean
        get() = CSLocalFlagMMKVUtil.isAcceptAgreement
    /**
     * Set only when the dialog from showAgreementDialog is dismissed, for any reason.
     */
    protected var agreementAccepted: Boolean = false

    /**
     * Each of these three overrides returns the opposite of the base class default.
     */
    override fun isImmersionEnabled(): Boolean {
        return !super.isImmersionEnabled()
    }

    override fun useTitleBarLayout(): Boolean {
        return !super.useTitleBarLayout()
    }

    override fun needsEventBus(): Boolean {
        return !super.needsEventBus()
    }

    /**
     * Once the agreement has been accepted on an earlier run, config loading starts immediately
     * and the OAID wait is skipped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startTime = System.currentTimeMillis()
        if (CSLocalFlagMMKVUtil.isAcceptAgreement) {
            loadAdsDirect()
        } else {
            showAgreementOnLaunch()
        }
    }

    var launched: Boolean = false

    var configLoaded: Boolean = false

    private var backPressEnabled: Boolean = true
    private var lastBackPress: Long = 0

    /**
     * Back is swallowed while backPressEnabled is false, which happens after onLoginSuccess.
     * Otherwise two presses within 2000 ms finish every activity. lastBackPress starts at 0, so
     * the first press always shows the toast. Example: press at t, toast; press at t+1500, exit;
     * press instead at t+2500, toast again and the window restarts.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!backPressEnabled) return true
            val now = System.currentTimeMillis()
            if (now - lastBackPress > 2000) {
                lastBackPress = now
                ToastUtil.showToast("再按一次退出应用")
            } else {
                ActivityUtils.finishAllActivities()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * spaceId is copied from the first config only when ads are enabled, and requestSplashAd2
     * reuses it. altSpaceId comes from the gromoreSplash3 config and is used by the third and
     * fourth requests.
     */
    var spaceId: String = ""
    var altSpaceId: String = ""
    var firstEcpm: Int = 0
    var secondEcpm: Int = 0
    /**
     * adEnabled is recomputed in loadAdConfig. Until then it is true, so routing before that call
     * treats ads as active.
     */
    private var adEnabled: Boolean = true
    var adFinished: Boolean = false
    var splashReady: Boolean = false
    var altAdLoaded: Boolean = false
    /**
     * Set when a guide or login route is started. onResume combines it with !adEnabled to decide
     * whether to go home.
     */
    private var loginJumpStarted: Boolean = false

    /**
     * Only the delayed third ad request goes through this handler, so onDestroy clears only that
     * callback. The other postDelayed calls use fresh handlers.
     */
    private val delayHandler = Handler(Looper.getMainLooper())

    /// <summary>
    /// 停止 apiManager 的请求
    /// </summary>
    private fun stopApiRequests() {
        apiManager.assessRisk()
    }

    /**
     * Created on first use, normally from loadAdsDirect. The manager's callbacks are forwarded to
     * this activity through SplashApiCallbackForwarder.
     */
    val apiManager: CSBaseSplashApiManager by lazy {
        CSBaseSplashApiManager(this).apply {
            setListener(SplashApiCallbackForwarder(this@BaseSplashDoubleAdvBindingActivity))
        }
    }

    /**
     * 用户同意隐私协议，加载SDK
     */
    @SingleClick
    open fun enterAppAfterAgreement() {
        // The flag is saved first, so the next cold start goes straight to loadAdsDirect.
        // startTime is reset so the OAID wait counts from acceptance.
        CSLocalFlagMMKVUtil.isAcceptAgreement = true
        AnalyticsHelper.getSdkBridge()?.initSdk(application)
        AnalyticsHelper.init(application)
        startTime = System.currentTimeMillis()
        waitForOaid()
    }

    /// <summary>
    /// 轮询等待 OAID 就绪或超时后再加载广告
    /// </summary>
    private fun waitForOaid() {
        // Proceeds as soon as the OAID is non-empty, the isGetOAID flag is set, or 2000 ms have
        // passed since startTime. Otherwise it polls again 200 ms later. Example: if the OAID
        // never arrives, config loading starts on the first poll at or past 2000 ms, about 2000 to
        // 2200 ms after acceptance.
        if (RxHttpHeaderManager.mobileOAID.isNotEmpty()
            || RxHttpHeaderManager.isGetOAID
            || (System.currentTimeMillis() - startTime) >= 2000
        ) {
            LogUtils.d(
                "checkOAIDGet:time:" + (System.currentTimeMillis() - startTime) + " isGetOAID:" + RxHttpHeaderManager.isGetOAID + "  oaid:" + RxHttpHeaderManager.mobileOAID
            )
            loadAdsDirect()
        } else {
            Handler(Looper.getMainLooper()).postDelayed({ waitForOaid() }, 200)
        }
    }

    /// <summary>
    /// 开始拉取开屏配置
    /// </summary>
    open fun loadAdsDirect() {
        apiManager.requestSplashConfig()
    }

    /**
     * 隐私协议点击
     *
     * @param v 协议类型
     */
    @SingleClick
    fun openAgreement(v: Int) {
        // v is passed on unchanged as the "type" extra of the agreement page.
        navigateFromActivity(
            "/servicecenter/entrance/AgreementActivity",
            bundleOf("type" to v)
        )
    }

    open fun showAgreementOnLaunch() {
        // Accepting enters the app. Declining opens the retain popup in
        // requestPermissionsThenEnter instead of exiting at once.
        AgreementPopup.showAgreementPopup(this, { openAgreement(it) }, { result ->
            if (result) {
                enterAppAfterAgreement()
            } else {
                requestPermissionsThenEnter()
            }
        })
        // Runs right after showAgreementPopup returns, not from its result callback.
        onAgreementAccepted()
    }

    open fun onAgreementAccepted() {
    }

    /// <summary>
    /// 登录成功后，开始加载开屏广告
    /// </summary>
    open fun onLoginSuccess() {
        LogUtils.d("splash time loginSuccess:" + (System.currentTimeMillis() - startTime))
        // The reset makes the following loadAdConfig logs measure from login, not from launch.
        startTime = System.currentTimeMillis()
        loadAdConfig()

        // From here on, back presses are ignored on this screen.
        backPressEnabled = false

        ServiceCenterApi.reportCustomEvent(this, CSCustomEventBean().apply {
            eventName = "app_launch"
            extendAttribute1 = "cold"
        })

        // The four apiManager calls and stopApiRequests run in this order after the first ad
        // request has been issued.
        apiManager.loadPolicy()
        apiManager.dismissSplash()
        apiManager.resume()
        apiManager.requestAd()

        stopApiRequests()
    }

    open fun onSplashSkipped() {
    }

    open fun onSplashAdReady() {
    }

    /** 开屏广告曝光后回调 */
    open fun onSplashAdShown() {
    }

    open fun handleSplashActivity() {
        PermissionHelper.handleDenied(this)
    }

    /**
     * A pending guide-page switch takes the guide route first. showGuidePages itself falls back to
     * startAdFlow when there is no stored guide list.
     */
    open fun onSplashConfigReady() {
        if (SwitchConfigManager.isStartGuideVIPActivity) {
            showGuidePages()
        } else {
            startAdFlow()
        }
        LogUtils.d("splash time loginSuccess:" + (System.currentTimeMillis() - startTime))
    }

    /**
     * Builds adEnabled in layers: the switch default, then the config's status == 1, then forced
     * off if a container or adLoaderA is missing, then forced off on a launch count of 1 or less
     * unless the bridge config enables ads. Example: status 1, appLanuchTimes 1 and no bridge
     * config give adEnabled false, so nothing is requested and spaceId stays as it was.
     */
    fun loadAdConfig() {
        LogUtils.d("splash time loginSuccess1:" + (System.currentTimeMillis() - startTime))
        adEnabled = SwitchConfigManager.isDefaultADShow

        // 加载广告位配置
        val adSence = AdRepository.getAdConfigJson(
            "gromoreSplash",
            "spashCodeLaunch"
        )
        var configSpaceId = ""
        if (adSence != null) {
            val adSenceConfigJson = adSence.toString()
            val adMobReward1 = GsonUtils.fromJson(adSenceConfigJson, ADSenceConfigBean::class.java)
            if (adMobReward1 != null) {
                // A config with any status other than 1 overrides the switch default and disables
                // ads.
                adEnabled = adMobReward1.status == 1
                configSpaceId = adMobReward1.spaceId ?: ""
                firstEcpm = adMobReward1.value.ecpm
            }
        }
        if (getSplashContainer() == null
            || getAdContainer() == null
            || adLoaderA == null
        ) {
            adEnabled = false
        }

        // The == true comparison makes a missing bridge or config count as false.
        val bridgeShowAd = AnalyticsHelper.getSdkBridge()?.config?.isAdEnabled == true

        if (CSLocalFlagMMKVUtil.appLanuchTimes <= 1 && !bridgeShowAd) {
            adEnabled = false
        }

        if (adEnabled) {
            spaceId = configSpaceId
            val splashParams = mutableMapOf<String, String>()
            splashParams["ad_position_id"] = configSpaceId
            splashParams["ad_channel"] = "1"
            // Both request events are reported before the timer starts and the load is issued.
            AnalyticsHelper.getCustomEventReporter()?.onEventObject(
                this,
                "splash_ad_request",
                splashParams
            )

            // 上报广告请求事件
            ServiceCenterApi.reportCustomEvent(this, CSCustomEventBean().apply {
                eventName = "request_splash_ad"
                extendAttribute1 = spaceId
                extendAttribute2 = "1"
            })

            // 启动广告计时器
            adTimerD.start()

            // 开始请求广告
            adLoaderA?.loadAd(configSpaceId)

            LogUtils.d("baseSpalshMvp1 ", "startLoadAd spaceid:$spaceId")
        }
    }

    /**
     * No config check happens here, so it relies on spaceId having been set by an earlier enabled
     * loadAdConfig. onResume calls it right after showing adLoaderA's ad.
     */
    fun requestSplashAd2() {
        // 上报广告请求事件
        ServiceCenterApi.reportCustomEvent(this, CSCustomEventBean().apply {
            eventName = "request_splash_ad"
            extendAttribute1 = spaceId
            extendAttribute2 = "1"
        })
        // 启动广告计时器
        adTimerA.start()
        // 开始请求广告
        adLoaderB?.loadAd(spaceId)
        LogUtils.d("baseSpalshMvp2 ", "startLoadAd")
    }

    /**
     * Reads the third config separately. A missing config, a failed parse or a status other than 1
     * leaves isOn false.
     */
    fun requestSplashAd3() {
        LogUtils.d("baseSpalshMvp3", " requestSplashAD3")
        // 加载广告位配置
        val adSence = AdRepository.getAdConfigJson(
            "gromoreSplash3",
            "spashCodeLaunch"
        )
        var isOn = false
        if (adSence != null) {
            val adSenceConfigJson = adSence.toString()
            val adMobReward1 = GsonUtils.fromJson(adSenceConfigJson, ADSenceConfigBean::class.java)
            if (adMobReward1 != null) {
                isOn = adMobReward1.status == 1
                altSpaceId = adMobReward1.spaceId ?: ""
                secondEcpm = adMobReward1.value.ecpm
            }
        }
        // With the third slot off, the ad chain is marked finished and failed. Home is entered
        // only when a jump is pending, the splash is ready, and either the alternate ad loaded or
        // no interstitial was shown. Example: pendingJump true, splashReady true,
        // interstitialShown false leads to proceedToMain.
        if (!isOn) {
            adFinished = true
            adLoadFailed = true
            if (pendingJump && splashReady && (altAdLoaded || !interstitialShown)) {
                proceedToMain()
            }
        } else if (!adRequested) {
            // adRequested makes the delayed request happen at most once per activity. The splash
            // container stays hidden until onResume's useAltTimer branch shows it again.
            adRequested = true
            getSplashContainer()?.setGone(true)
            delayHandler.postDelayed(
                {
                    requestDelayedAdBody()
                },
                2000
            )
        }
    }

    /**
     * Runs 2000 ms after requestSplashAd3 unless onDestroy has removed it first.
     */
    private fun requestDelayedAdBody() {
        ServiceCenterApi.reportCustomEvent(this, CSCustomEventBean().apply {
            eventName = "request_splash_ad"
            extendAttribute1 = altSpaceId
            extendAttribute2 = "1"
        })
        adTimerB.start()
        adLoaderC?.loadAd(altSpaceId)
        LogUtils.d("baseSpalshMvp3", " startLoadAd")
    }

    /**
     * Uses the same altSpaceId as the third request, but with adLoaderD and adTimerC. onResume
     * calls it right after showing adLoaderC's ad.
     */
    fun requestSplashAd4() {
        ServiceCenterApi.reportCustomEvent(this, CSCustomEventBean().apply {
            eventName = "request_splash_ad"
            extendAttribute1 = altSpaceId
            extendAttribute2 = "1"
        })
        adTimerC.start()
        adLoaderD?.loadAd(altSpaceId)
        LogUtils.d("baseSpalshMvp4", " startLoadAd")
    }

    /**
     * 跳转首页
     */
    @SingleClick
    fun proceedToMain() {
        // Ad slots are preloaded on every call, even when navigation is then skipped. When the
        // activity is not resumed, the retry posted in onResume can call this again.
        loadAdSlots()
        LogUtils.d("baseSpalshMvp life :" + lifecycle.currentState)
        // 添加生命周期判定，避免非前台状态下跳转
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            navigateHome()
        }
    }

    /**
     * The guide switch hides the ad view and the screen-pay switch shows it. Both checks run
     * before onLoginSuccess, so screen-pay wins when both switches are on.
     */
    override fun messageEventBusMain(messageEvent: MessageEvent) {
        when (messageEvent.tag) {
            /** 登陆成功  */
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

    @Override
    override fun onResume() {
        super.onResume()
        LogUtils.d("baseSpalshMvp", "onResume")
        // Unhides the container that requestSplashAd3 hid, shows the ad already loaded into the
        // matching loader, and chains the next request.
        if (useDefaultTimer) {
            adTimerE.start()
            getSplashContainer()?.setGone(false)
            adLoaderA?.show(getAdContainer())
            requestSplashAd2()
        } else if (useAltTimer) {
            adTimerF.start()
            getSplashContainer()?.setGone(false)
            adLoaderC?.show(getAdContainer())
            requestSplashAd4()
        }
        // 计时器状态：1 运行中，2 已暂停
        if (adTimerD.state == 2) {
            adTimerD.resume()
        }
        if (adTimerA.state == 2) {
            adTimerA.resume()
        }
        if (adTimerB.state == 2) {
            adTimerB.resume()
        }
        if (adTimerC.state == 2) {
            adTimerC.resume()
        }

        // Fallback exit: if loading failed, or ads are off after a guide or login route started,
        // home is entered 1 s after resuming. It only happens if the activity is still resumed
        // then. Example: returning from the login page with adEnabled false and loginJumpStarted
        // true.
        if (adLoadFailed || (!adEnabled && loginJumpStarted)) {
            Handler(Looper.getMainLooper()).postDelayed({
                if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                    proceedToMain()
                }
            }, 1000)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the pending third-ad request so it cannot run on a destroyed activity.
        delayHandler.removeCallbacksAndMessages(null)
    }

    @Override
    override fun onPause() {
        super.onPause()
        // Only running timers (state 1) are paused, so onResume's state-2 checks resume exactly
        // these.
        if (adTimerD.state == 1) {
            adTimerD.pause()
        }
        if (adTimerA.state == 1) {
            adTimerA.pause()
        }
        if (adTimerB.state == 1) {
            adTimerB.pause()
        }
        if (adTimerC.state == 1) {
            adTimerC.pause()
        }
    }

    override fun finish() {
        // Reported on every finish, including finishes that are not followed by entering home.
        AnalyticsHelper.getCustomEventReporter()?.onEventObject(this, "home.enter")
        super.finish()
    }

    /**
     * 挽留弹窗，同意后进入应用，否则退出应用
     */
    @SingleClick
    open fun requestPermissionsThenEnter() {
        // Second chance after declining. Accepting enters the app the same way as the first popup.
        // Declining runs ActivityUtils.finishAllActivities(), then AppUtils.exitApp() 300 ms later.
        AgreementPopup.showRetainPopup(this) { result ->
            if (result) {
                // The return keeps the exit path below from running after acceptance.
                enterAppAfterAgreement()
                return@showRetainPopup
            }
            ActivityUtils.finishAllActivities()
            Handler(Looper.getMainLooper()).postDelayed({ AppUtils.exitApp() }, 300)
        }
    }

    /**
     * An alternative agreement dialog built with XPopup, with the same accept and decline handling
     * as showAgreementOnLaunch. Any dismissal, including after declining, sets agreementAccepted
     * and calls onAgreementAccepted.
     */
    open fun showAgreementDialog() {
        XPopup.Builder(this)
            .enableDrag(true)
            .hasShadowBg(false)
            .dismissOnTouchOutside(false)
            .setPopupCallback(object : PopupEventAdapter() {
                override fun onDismiss(popupView: BasePopupView?) {
                    this@BaseSplashDoubleAdvBindingActivity.agreementAccepted = true
                    onAgreementAccepted()
                }
            })
            .asCustom(CSUserAgreementXPopup(this).apply {
                this.setOnAgreementClickListener {
                    openAgreement(it)
                }
                this.setOnXPopupClickListener {
                    if (it) {
                        enterAppAfterAgreement()
                    } else {
                        requestPermissionsThenEnter()
                    }
                }
            }
            ).show()
    }

    /**
     * 展示引导页
     */
    private fun showGuidePages() {
        // The switch is cleared before routing, so later checks of it in this process see false.
        if (!CSLocalFlagMMKVUtil.reloadingList.isNullOrEmpty()) {
            SwitchConfigManager.isStartGuideVIPActivity = false
            // When isReloadingShow is false, filtered functions are dropped. If filtering leaves
            // nothing, the full stored list is passed instead. Example: three stored pages that
            // are all filtered give an empty list, so all three are passed.
            val reloadingList =
                if (!SwitchConfigManager.isReloadingShow) {
                    CSLocalFlagMMKVUtil.reloadingList!!
                        .filter { !FunctionFilter.isFiltered(it.functionId) }
                } else null

            // The route is the bridge appId when present, otherwise the default guide page. Its
            // result only sets pendingJump.
            loginJumpStarted = true
            startRouteActivityResult(
                AnalyticsHelper.getSdkBridge()?.appId ?: "/servicecenter/entrance/GuidePageActivity",
                startActivityLauncher,
                { _, _ ->
                    pendingJump = true
                },
                bundleOf(
                    "guidePageList" to (reloadingList.takeIf {
                        !it.isNullOrEmpty()
                    } ?: CSLocalFlagMMKVUtil.reloadingList)
                )
            )
        } else {
            startAdFlow()

        }
    }

    /**
     * 根据跳转参数和登录状态决定跳转页面
     */
    private fun handleRouteAfterSplash() {
        // With no stored route bean, the screen waits for the ad when ads are active, otherwise it
        // goes home. With a bean and no login, it opens the bean's route, or the bridge deviceId
        // route when the real path is empty. The result only sets pendingJump. A logged-in user
        // follows the same wait-or-home rule.
        val reloadingBean = CSLocalFlagMMKVUtil.reloadingBean
        // 接收到渠道跳转参数
        if (reloadingBean == null) {
            if (adEnabled && !adLoadFailed) {
                pendingJump = true
            } else {
                proceedToMain()
            }
            return
        }

        val realRoutePath = reloadingBean.getRealRoutePath()
        if (!realRoutePath.isNullOrEmpty()) {
            if (!UserInfoManager.isLogin) {
                loginJumpStarted = true
                reloadingBean.jumpToAnyWhereWithRoute(
                    this,
                    bundleOf("orderFrom" to "splash_page"),
                    isFinishActivity = false
                ) { _, _ ->
                    pendingJump = true
                }
            } else if (adEnabled && !adLoadFailed) {
                pendingJump = true
            } else {
                proceedToMain()
            }
        } else {
            if (!UserInfoManager.isLogin) {
                loginJumpStarted = true
                startRouteActivityResult(
                    AnalyticsHelper.getSdkBridge()!!.deviceId,
                    startActivityLauncher,
                    { _, _ ->
                        pendingJump = true
                    },
                    bundleOf("orderFrom" to "splash_page")
                )
            } else if (adEnabled && !adLoadFailed) {
                pendingJump = true
            } else {
                proceedToMain()
            }
        }
    }

    /**
     * Shortcuts are always cleared and are republished only when canUninstallRetain is on.
     */
    private fun startAdFlow() {
        if (SwitchConfigManager.canUninstallRetain) {
            ShortcutHelper.removeAllShortcuts(this)
            ShortcutHelper.publishShortcuts(this, ShortcutHelper.dynamicShortcuts)
        } else {
            ShortcutHelper.removeAllShortcuts(this)
        }

        val loginType = AnalyticsHelper.getVipLoginFacade()?.loginType
        val interceptorEnabled = AnalyticsHelper.getInterceptor()?.isLoginRequired()
        // Routing runs when screen pay is on and login may be required: the interceptor is missing
        // or says yes, or loginType is missing or above 1. Example: screen pay on, interceptor
        // false, loginType 1 skips routing, so the screen waits for the ad or goes home.
        if (SwitchConfigManager.canOpenScreenPay &&
            (interceptorEnabled == null ||
                    interceptorEnabled ||
                    loginType == null ||
                    loginType > 1)
        ) {
            handleRouteAfterSplash()
        } else if (adEnabled && !adLoadFailed) {
            pendingJump = true
        } else {
            proceedToMain()
        }
    }

    /**
     * 设置广告位预加载配置
     */
    private fun loadAdSlots() {
        // Nothing is preloaded when loadDrawAd returns null. Each non-empty switch value is parsed
        // as a JSON list of strings. preloadFeedAd always runs with the configured count and
        // interval.
        AdLoader.loadDrawAd(this)?.apply {
            // 设置插屏广告位预加载列表
            SwitchConfigManager.groMoreInterstitialFullPreloadList.takeIf {
                !it.isNullOrEmpty()
            }?.let {
                preloadInterstitialSpaces(
                    GsonUtils.fromJson<List<String>>(it.toString(), StringListTypeTwo().type))
            }
            // 设置横滑信息流广告位预加载列表
            SwitchConfigManager.groMoreHorizontalFeedPreloadList.takeIf {
                !it.isNullOrEmpty()
            }?.let {
                preloadNativeSpaces(
                    GsonUtils.fromJson<List<String>>(it.toString(), StringListTypeOne().type))
            }
            // 设置竖滑信息流广告位预加载列表
            SwitchConfigManager.groMoreVerticalFeedPreloadList.takeIf {
                !it.isNullOrEmpty()
            }?.let {
                preloadNativeSpaces(
                    GsonUtils.fromJson<List<String>>(it.toString(), StringListTypeThree().type))
            }
            preloadFeedAd(
                SwitchConfigManager.groMorePreloadRequestNum,
                SwitchConfigManager.groMorePreloadRequestInterval
            )
        }
    }

    /**
     * 跳转首页
     */
    open fun navigateHome() {
        // The home route comes from the bridge appKey, with no extras, and true as the third
        // argument.
        val target = AnalyticsHelper.getSdkBridge()!!.appKey
        navigateFromActivity(target, null, true)
    }
}
