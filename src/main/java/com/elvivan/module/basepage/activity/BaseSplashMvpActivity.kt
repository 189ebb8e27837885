/*
 * Runs the launch screen: it gets the privacy agreement accepted, waits briefly for an OAID, asks
 * CSBaseSplashApiManager for splash configuration, then optionally loads and shows a splash ad
 * before routing to a guide page, a reloading route or the main page. The manager's listener
 * callbacks drive the flow: a "shown" callback runs onLoginSuccess, which loads the ad config and
 * starts the ad request, and a "clicked" callback runs onLoginCheck, which picks the next page. Ad
 * callbacks, two countdown timers and onResume share a set of boolean flags, and each of them can
 * call enterMain. A 10 s timer bounds ad loading and a 5 s timer bounds showing, and both only
 * navigate while the activity is RESUMED. Subclasses supply the two ad containers and override the
 * open hooks.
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
import adconfig.AdRepository
import adcallback.AdCallback2
import ads.loader.AdLoader
import admodel.DrawVideoAd
import admodel.SplashAd
import analytics.AnalyticsHelper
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
import event.MessageEvent
import me.charity.core.aop.SingleClick
import me.charity.core.base.activity.BaseMvpActivity
import me.charity.core.base.mvp.BasePresenter
import me.charity.core.base.mvp.MvpView
import me.charity.core.ext.setGone
import me.charity.core.net.RxHttpHeaderManager
import permission.PermissionHelper
import popup.PopupEventAdapter
import com.lxj.xpopup.XPopup
import filter.FunctionFilter
import servicecenter.api.ServiceCenterApi
import toast.ToastUtil

/**
 * Splash页 Mvp基类
 *
 */
abstract class BaseSplashMvpActivity<VB : ViewBinding, V : MvpView, P : BasePresenter<V>> :
    BaseMvpActivity<VB, V, P>() {

    /**
     * Set when routing has decided to go to the main page but a splash ad is still in flight.
     * onError reads it to navigate at once. Otherwise the ad callbacks or the 10 s timer navigate.
     */
    private var splashPending = false
    /**
     * Set by onAdStateChanged or onError. Once true, startSplashFlow/routeAfterSplash go straight
     * to enterMain, and every onResume schedules a delayed enterMain.
     */
    private var adFinished = false
    /**
     * True from render success until exposure or a state change, so that onResume can show the ad
     * again if it rendered while the activity was paused.
     */
    private var adLoaded = false
    /**
     * Written only when the XPopup agreement dialog appears.
     */
    private var splashAdShown = false
    private var splashStarted = false
    private var splashLoaded = false
    /**
     * Cleared in onLoginSuccess. From then on onKeyDown swallows BACK entirely.
     */
    private var backPressEnabled = true
    /**
     * Holds the time of the previous BACK press, used for the 2000 ms exit window. It starts at 0,
     * so the first press always shows the toast.
     */
    private var lastBackPressTime = 0L
    /**
     * Marks that the user was sent to a guide or route page. If ads are disabled, returning to
     * this screen then leads to the main page via onResume.
     */
    private var navigatingAway = false

    /**
     * Subclasses provide both containers. If either is null, loadSplashAdConfig turns ads off.
     * adContainer is only un-hidden, while splashContainer is where the ad renders.
     */
    abstract val splashContainer: ViewGroup?
    abstract val adContainer: ViewGroup?

    private val adTimeoutTimer: CountDownTimer by lazy {
        // Caps ad loading at 10 s, ticking every second. It is started just before loadAd and
        // cancelled by render success, exposure or a state change.
        CountDownTimer(lifecycle, 10000L, 1000L).apply {
            listener = (object : CountDownTimer.TickListener {
                @SuppressLint("SetTextI18n")
                override fun onTick(id: Long) {
                }

                // When the timer expires in the background nothing happens here; the flow then
                // relies on onResume's flags.
                override fun onFinish() {
                    if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                        enterMain()
                    }
                }
            })
        }
    }

    /**
     * Started when a rendered ad is put on screen, either in onRenderSuccess or onResume. Only
     * onEcpm (exposure) and onAdStateChanged cancel it, so it limits the wait between showing an
     * ad and its exposure report.
     */
    private val fallbackTimer: CountDownTimer by lazy {
        // 5000 ms fallback started whenever a loaded ad is shown; it is cancelled when the
        // ad is shown or times out.
        CountDownTimer(lifecycle, 5000L, 1000L).apply {
            listener = (object : CountDownTimer.TickListener {
                override fun onCancel(id: Long) {
                    LogUtils.d("baseSpalshMvponCancel")
                }

                @SuppressLint("SetTextI18n")
                override fun onTick(id: Long) {
                    LogUtils.d("baseSpalshMvponTick")
                }

                override fun onFinish() {
                    LogUtils.d("baseSpalshMvp", "onFinish", lifecycle.currentState)
                    if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                        enterMain()
                    }
                }
            })
        }
    }

    /**
     * Created on first access. AdLoader may return null, and in that case loadSplashAdConfig
     * disables ads. The callback is attached only once, when the instance is first created.
     */
    private val splashAd: SplashAd? by lazy {
        AdLoader.loadInterstitialAd(this)?.also { ad ->
            ad.setCallback(object : AdCallback2 {
                override fun onRenderSuccess(ad: SplashAd) {
                    LogUtils.d("baseSpalshMvponSplashLoadSuccess")
                    onAdLoadSuccess()
                    AnalyticsHelper.getCustomEventReporter()?.onEventObject(
                        this@BaseSplashMvpActivity,
                        "splash_ad_request_success",
                        linkedMapOf(
                            "ad_position_id" to adSpaceId,
                            "ad_channel" to "1"
                        )
                    )
                    ServiceCenterApi.reportCustomEvent(
                        this@BaseSplashMvpActivity,
                        CSCustomEventBean().apply {
                            eventName = "splash_ad_request_success"
                            extendAttribute1 = adSpaceId
                            extendAttribute2 = "1"
                        }
                    )

                    // Loading is done, so the 10 s load timer must stop. adLoaded records that the
                    // ad still has to be shown if the activity is not resumed right now.
                    adTimeoutTimer.cancel()
                    adLoaded = true

                    if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                        fallbackTimer.start()
                        adContainer?.setGone(false)
                        splashAd?.show(splashContainer)
                    }
                }

                // Ends the ad flow: both timers stop and adFinished is set. If the activity is not
                // resumed, onResume sees adFinished and navigates after 1 s.
                override fun onAdStateChanged() {
                    adTimeoutTimer.cancel()
                    fallbackTimer.cancel()
                    adLoaded = false
                    adFinished = true
                    if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                        enterMain()
                    }
                }

                // Fires an analytics event but no ServiceCenterApi report. If routing has not yet
                // asked to wait (splashPending false), adFinished makes the later routing call
                // enterMain directly.
                override fun onError(errType: Int, errorMsg: String) {
                    LogUtils.d("baseSpalshMvponSplashLoadFail:code:$errType,msg:$errorMsg")
                    onAdLoadFailed()
                    AnalyticsHelper.getCustomEventReporter()?.onEventObject(
                        this@BaseSplashMvpActivity,
                        "splash_ad_request_fail",
                        linkedMapOf(
                            "ad_position_id" to adSpaceId,
                            "ad_channel" to "1"
                        )
                    )
                    adFinished = true
                    if (splashPending) {
                        adTimeoutTimer.cancel()
                        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                            enterMain()
                        }
                    }
                }

                override fun onAdClicked() {
                }

                // Treated as the exposure signal. It stops both timers and clears adLoaded so that
                // onResume will not show the ad again, then passes the ecpm to the API manager.
                // After this, navigation waits for onAdStateChanged.
                override fun onEcpm(ecpm: String, networkType: String) {
                    onAdShowEcpm(ecpm, networkType)
                    AnalyticsHelper.getCustomEventReporter()?.onEventObject(
                        this@BaseSplashMvpActivity,
                        "splash_ad_exposure",
                        linkedMapOf(
                            "ad_position_id" to adSpaceId,
                            "ad_channel" to "1",
                            "ad_from" to networkType
                        )
                    )
                    ServiceCenterApi.reportCustomEvent(
                        this@BaseSplashMvpActivity,
                        CSCustomEventBean().apply {
                            eventName = "show_splash_ad"
                            extendAttribute1 = adSpaceId
                            extendAttribute2 = "1"
                        }
                    )
                    LogUtils.d("baseSpalshMvp", "onSplashAdShow")
                    adTimeoutTimer.cancel()
                    fallbackTimer.cancel()
                    adLoaded = false
                    apiManager.showMessage(ecpm)
                    onSplashAdDismissed()
                }
            })
        }
    }


    /**
     * Maps the manager's four callbacks onto this class's hooks: clicked leads to onLoginCheck
     * (routing), shown to onLoginSuccess (ad setup), closed to onSplashCancel, and failed to
     * onAdNoFill.
     */
    val apiManager: CSBaseSplashApiManager by lazy {
        CSBaseSplashApiManager(this).apply {
            setListener(object : CSBaseSplashApiManager.SplashApiListener {
                override fun onSplashClicked() {
                    onLoginCheck()
                }

                override fun onSplashShown() {
                    onLoginSuccess()
                }

                override fun onSplashClosed() {
                    onSplashCancel()
                }

                override fun onSplashFailed() {
                    onAdNoFill()
                }
            })
        }
    }

    /**
     * Stays true until loadSplashAdConfig computes the real value, so routing checks made before
     * that see ads as enabled.
     */
    private var adEnabled = true
    /**
     * Filled only when ads are enabled. It is sent with every ad analytics and report event.
     */
    private var adSpaceId: String = ""
    /**
     * Read straight from the stored agreement flag, so it is true once the agreement has been
     * accepted.
     */
    val isFirstLaunch: Boolean
        get() = CSLocalFlagMMKVUtil.isAcceptAgreement

    /**
     * Reset at agreement acceptance and in onLoginSuccess. It is the base for the 2000 ms OAID
     * wait and for the timing logs.
     */
    private var startTime = 0L

    /**
     * Each of these three overrides returns the opposite of the base class default.
     */
    override fun needsEventBus(): Boolean = !super.needsEventBus()


    override fun isImmersionEnabled(): Boolean = !super.isImmersionEnabled()

    override fun useTitleBarLayout(): Boolean = !super.useTitleBarLayout()

    /**
     * Every call to finish() on this activity reports "home.enter" first.
     */
    override fun finish() {
        AnalyticsHelper.getCustomEventReporter()?.onEventObject(this, "home.enter")
        super.finish()
    }

    /**
     * On the "EventLogin_1" tag, both the hide step and the show step can run in turn if both
     * switches are on, and then the same path as the manager's shown callback runs.
     */
    override fun messageEventBusMain(messageEvent: MessageEvent) {
        if (messageEvent.tag == "EventLogin_1") {
            if (SwitchConfigManager.isStartGuideVIPActivity) {
                apiManager.hideAdView()
            }
            if (SwitchConfigManager.canOpenScreenPay) {
                apiManager.showAdView()
            }
            onLoginSuccess()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        startTime = System.currentTimeMillis()


        // Users who already accepted skip the dialog and OAID polling and request the splash
        // config straight away.
        if (CSLocalFlagMMKVUtil.isAcceptAgreement) { // 检查用户是否已同意隐私政策
            fetchSplashData()
        } else {
            showAgreementDialog()
        }
    }


    /**
     * A second BACK press within 2000 ms closes every activity. For example, presses at 10,000 and
     * 11,500 ms exit, while a press at 12,100 after 10,000 only shows the toast again and resets
     * the window.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!backPressEnabled) {
                // 禁用返回键
                return true
            } else {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastBackPressTime > 2000) {
                    lastBackPressTime = currentTime
                    ToastUtil.show("再按一次退出应用")
                } else {
                    ActivityUtils.finishAllActivities()
                }
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }


    override fun onPause() {
        super.onPause()
        // Pausing stops the 10 s load budget from running out while the screen is in the
        // background. onResume resumes it under the matching state check.
        if (adTimeoutTimer.state == 1) {
            adTimeoutTimer.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtils.d("baseSpalshMvp", "onResume")
        // Finishes what onRenderSuccess skipped when it was not resumed: it starts the 5 s timer
        // and shows the ad.
        if (adLoaded) {
            fallbackTimer.start()
            adContainer?.setGone(false)
            splashAd?.show(splashContainer)
        }
        if (adTimeoutTimer.state == 2) {
            adTimeoutTimer.resume()
        }

        // 广告流程已结束，或无广告时已跳转过其他页面，返回后延迟进入主页
        if (adFinished || (!adEnabled && navigatingAway)) {
            Handler(Looper.getMainLooper()).postDelayed({
                if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                    enterMain()
                }
            }, 1000)
        }
    }


    /**
     * 显示用户协议对话框
     */
    open fun showAgreementDialog() { // 创建并显示用户协议弹窗
        // Agreeing starts SDK initialisation and OAID polling. Declining opens the retain popup
        // instead.
        AgreementPopup.showAgreementPopup(this, { type ->
            openAgreementPage(type)
        }) { isAgreeClick ->
            if (isAgreeClick) {
                initAndCheckOaid()  // 初始化SDK并检查 OAID
            } else {
                requestPermissions()
            }
        }


        // Runs right after the popup is requested, before the user has answered it.
        onPrivacyAccepted()
    }

    /**
     * An alternative to showAgreementDialog using XPopup. It cannot be dismissed by BACK or by an
     * outside touch, so the user must answer. onPrivacyAccepted runs when the popup appears, and
     * the answers take the same path as in showAgreementDialog.
     */
    open fun showUserAgreementXPopup() {
        val builder = XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .setPopupCallback(object : PopupEventAdapter() {
                override fun onShow(popupView: BasePopupView?) {
                    splashAdShown = true
                    onPrivacyAccepted()
                }
            })
        val popup = CSUserAgreementXPopup(this)
        popup.setOnAgreementClickListener { type ->
            openAgreementPage(type)
        }
        popup.setOnXPopupClickListener { isAgreeClick ->
            if (isAgreeClick) {
                initAndCheckOaid()
            } else {
                requestPermissions()
            }
        }
        builder.asCustom(popup).show()
    }

    open fun onPrivacyAccepted() {
    }

    open fun onAdRequestStart(spaceId: String) {
    }

    open fun onAdLoadSuccess() {
    }

    open fun onAdLoadFailed() {
    }

    open fun onAdShowEcpm(ecpm: String, networkType: String) {
    }

    open fun onSplashAdDismissed() {
    }

    /**
     * Runs each time the manager reports shown and on the login event. It resets the timer base,
     * decides on and starts the splash ad, locks BACK, reports a cold launch and then calls the
     * manager's five steps in order.
     */
    open fun onLoginSuccess() {

        LogUtils.d("splash time loginSuccess:${System.currentTimeMillis() - startTime}")
        startTime = System.currentTimeMillis()
        loadSplashAdConfig()


        backPressEnabled = false
        ServiceCenterApi.reportCustomEvent(
            this,
            CSCustomEventBean().apply {
                eventName = "app_launch"
                extendAttribute1 = "cold"
            }
        )

        apiManager.loadPolicy()
        apiManager.dismissSplash()
        apiManager.resume()
        apiManager.requestAd()
        apiManager.assessRisk()
    }

    open fun onAdNoFill() {
        // The manager's failure callback ends up in PermissionHelper's denied handling.
        PermissionHelper.handleDenied(this)
    }

    open fun onSplashCancel() {
    }

    @SingleClick
    open fun requestPermissions() {
        // A last chance after declining: confirming follows the agree path, otherwise every
        // activity is finished and the app exits 300 ms later.
        AgreementPopup.showRetainPopup(this) { isConfirmed ->
            if (isConfirmed) {
                initAndCheckOaid()
            } else {
                ActivityUtils.finishAllActivities()
                Handler(Looper.getMainLooper()).postDelayed({
                    AppUtils.exitApp()
                }, 300)
            }
        }

    }

    /**
     * 跳转到指定类型的用户协议页面。
     */
    @SingleClick
    fun openAgreementPage(type: Int) {
        navigateFromActivity(
            "/servicecenter/entrance/AgreementActivity",
            bundleOf("type" to type)
        )
    }

    /**
     * Polls every 200 ms until an OAID exists, the header manager reports it was fetched, or 2000
     * ms have passed since startTime. For example, with no OAID it gives up on the 10th retry and
     * loads the splash data anyway.
     */
    private fun checkOaidAndLoad() {
        if (RxHttpHeaderManager.mobileOAID.isNotEmpty() || RxHttpHeaderManager.isGetOAID || System.currentTimeMillis() - startTime >= 2000) {
            LogUtils.d("checkOAIDGet:time:${System.currentTimeMillis() - startTime} isGetOAID:${RxHttpHeaderManager.isGetOAID}  oaid:${RxHttpHeaderManager.mobileOAID}")
            fetchSplashData()
        } else {
            // OAID 尚未获取到，延迟重试
            Handler(Looper.getMainLooper()).postDelayed({ checkOaidAndLoad() }, 200)
        }
    }

    open fun fetchSplashData() {
        apiManager.requestSplashConfig()
    }


    @SingleClick
    open fun initAndCheckOaid() {
        // The acceptance is stored before SDK initialisation, so the next launch skips the dialog.
        // startTime is reset so that the OAID wait counts from here.
        CSLocalFlagMMKVUtil.isAcceptAgreement = true

        val sdkBridge = AnalyticsHelper.getSdkBridge()
        sdkBridge?.initSdk(this.application)

        AnalyticsHelper.init(this.application)
        startTime = System.currentTimeMillis()
        checkOaidAndLoad()
    }

    /**
     * The manager's clicked callback. A pending guide flag shows the guide, otherwise normal
     * routing runs.
     */
    open fun onLoginCheck() {
        if (SwitchConfigManager.isStartGuideVIPActivity) {
            showGuidePage()
        } else {
            startSplashFlow()
        }
        LogUtils.d("splash time loginSuccess:${System.currentTimeMillis() - startTime}")
    }

    /**
     * 显示功能引导页
     */
    private fun showGuidePage() {
        // With no stored guide list, this falls back to normal routing. The flag is cleared first,
        // so the guide shows only once.
        val list = CSLocalFlagMMKVUtil.reloadingList
        if (list.isNullOrEmpty()) {
            startSplashFlow()
            return
        }
        SwitchConfigManager.isStartGuideVIPActivity = false
        // When reloading display is off, items whose functionId FunctionFilter marks are dropped.
        // If that leaves nothing, the full stored list is sent. For example, 3 stored items with 2
        // filtered send 1, and with all 3 filtered they send 3.
        val reloadingList = if (!SwitchConfigManager.isReloadingShow) {
            CSLocalFlagMMKVUtil.reloadingList!!.filter {
                !FunctionFilter.isFiltered(
                    it.functionId
                )
            }
        } else {
            null
        }
        navigatingAway = true
        navigateFromActivity(
            AnalyticsHelper.getSdkBridge()?.appId
                ?: "/servicecenter/entrance/GuidePageActivity",
            bundleOf(
                "guidePageList" to if (reloadingList.isNullOrEmpty()) {
                    CSLocalFlagMMKVUtil.reloadingList
                } else {
                    reloadingList
                }
            )
        )

    }

    private fun startSplashFlow() {
        // Shortcuts are always cleared, and the dynamic set is republished only when
        // canUninstallRetain is on.
        if (SwitchConfigManager.canUninstallRetain) {
            ShortcutHelper.removeAllShortcuts(this)
            ShortcutHelper.publishShortcuts(this, ShortcutHelper.dynamicShortcuts)
        } else {
            //移除快捷方式
            ShortcutHelper.removeAllShortcuts(this)
        }


        val loginType = AnalyticsHelper.getVipLoginFacade()?.getLoginType()
        val shouldIntercept = AnalyticsHelper.getInterceptor()?.isLoginRequired()


        // Reloading routing runs when screen pay is on and the interceptor is absent or requires
        // login, or the login type is unknown or above 1. For example, login type 1 with the
        // interceptor returning false skips it.
        if (SwitchConfigManager.canOpenScreenPay && (shouldIntercept == null || shouldIntercept == true || loginType == null || loginType > 1)) {
            routeAfterSplash()
            return
        }

        // If an ad is still enabled and not finished, the flow waits for the ad callbacks or the
        // 10 s timer instead of navigating now.
        if (adEnabled && !adFinished) {
            splashPending = true
        } else {
            enterMain()
        }

    }

    private fun loadSplashAdConfig() {

        LogUtils.d("splash time loginSuccess:${System.currentTimeMillis() - startTime}")
        // The switch gives the default, and a parsed ad config overrides it with status == 1 and
        // supplies the space id.
        adEnabled = SwitchConfigManager.isDefaultADShow
        var spaceId = ""
        AdRepository.getAdConfigJson("gromoreSplash", "spashCodeLaunch")?.let {
            val data = GsonUtils.fromJson(it.toString(), ADSenceConfigBean::class.java)
            if (data != null) {
                adEnabled = data.status == 1
                spaceId = data.spaceId.orEmpty()
            }
        }

        // Evaluating splashAd here creates the ad and attaches its callback, unless a container
        // check has already short-circuited.
        if (adContainer == null || splashContainer == null || splashAd == null) {
            adEnabled = false
        }
        val isAdOpenedFromSdk = AnalyticsHelper.getSdkBridge()?.config?.isAdOpened == true
        // On a launch count of 1 or less, ads stay off unless the SDK config says they are opened.
        if (CSLocalFlagMMKVUtil.appLanuchTimes <= 1 && !isAdOpenedFromSdk) {
            adEnabled = false
        }

        if (adEnabled) {
            adSpaceId = spaceId
            onAdRequestStart(spaceId)
            AnalyticsHelper.getCustomEventReporter()?.onEventObject(
                this,
                "splash_ad_request",
                linkedMapOf(
                    "ad_position_id" to spaceId,
                    "ad_channel" to "1"
                )
            )
            ServiceCenterApi.reportCustomEvent(
                this,
                CSCustomEventBean().apply {
                    eventName = "request_splash_ad"
                    extendAttribute1 = adSpaceId
                    extendAttribute2 = "1"
                }
            )
            // The 10 s timer starts before loadAd, so a load that never calls back still ends in
            // enterMain.
            adTimeoutTimer.start()
            splashAd?.loadAd(spaceId)
            LogUtils.d("baseSpalshMvp", "startLoadAd")
        }


    }

    /**
     * Without a reloading bean it waits for the ad or goes to main. With one, a logged-out user is
     * sent to the bean's route, or to the bridge's deviceId route when that path is empty. A
     * logged-in user follows the ad-or-main rule.
     */
    private fun routeAfterSplash() {
        if (CSLocalFlagMMKVUtil.reloadingBean == null) {
            if (adEnabled && !adFinished) {
                splashPending = true
            } else {
                enterMain()
            }
        } else {
            val bean = CSLocalFlagMMKVUtil.reloadingBean!!
            if (!bean.getRealRoutePath().isNullOrEmpty()) {
                if (!UserInfoManager.isLogin) {
                    // Marked before navigating, so that a return to this screen with ads disabled
                    // leads to main through onResume.
                    navigatingAway = true
                    CSLocalFlagMMKVUtil.reloadingBean!!.jumpToAnyWhereWithRoute(
                        this,
                        bundleOf(
                            "orderFrom" to "splash_page"
                        )
                    )
                    return
                }

                if (adEnabled && !adFinished) {
                    splashPending = true
                } else {
                    enterMain()
                }
            } else {
                if (!UserInfoManager.isLogin) {
                    navigatingAway = true
                    navigateFromActivity(
                        AnalyticsHelper.getSdkBridge()!!.deviceId,
                        bundleOf("orderFrom" to "splash_page")
                    )
                    return
                }

                if (adEnabled && !adFinished) {
                    splashPending = true
                } else {
                    enterMain()
                }
            }
        }
    }

    @SingleClick
    private fun enterMain() {
        loadAdSlotConfigs()
        openMainPage()
    }

    open fun openMainPage() {
        // Navigates to the route given by the bridge's appKey and finishes this activity.
        navigateFromActivity(
            AnalyticsHelper.getSdkBridge()!!.appKey,
            finishCurrent = true
        )
    }

    /**
     * Reads three JSON string arrays from the switch config and preloads them. The horizontal and
     * vertical feed lists both go to preloadNativeSpaces. Empty or null lists are skipped, and the
     * feed preload count and interval are always applied once a draw-ad host exists.
     */
    private fun loadAdSlotConfigs() {
        val adSlotHost: DrawVideoAd? = AdLoader.loadDrawAd(this)
        if (adSlotHost == null) return

        // 读取插屏配置列表
        if (SwitchConfigManager.groMoreInterstitialFullPreloadList.isNullOrEmpty().not()) {
            val interstitialConfig: List<String> = GsonUtils.fromJson(
                SwitchConfigManager.groMoreInterstitialFullPreloadList,
                object : com.google.gson.reflect.TypeToken<List<String>>() {
                }.type
            )
            adSlotHost.preloadInterstitialSpaces(interstitialConfig)
        }

        // 读取原生（信息流）配置列表
        if (SwitchConfigManager.groMoreHorizontalFeedPreloadList.isNullOrEmpty().not()) {
            val nativeConfig: List<String> = GsonUtils.fromJson(
                SwitchConfigManager.groMoreHorizontalFeedPreloadList,
                object : com.google.gson.reflect.TypeToken<List<String>>() {}.type
            )
            adSlotHost.preloadNativeSpaces(nativeConfig)
        }

        // 读取竖版信息流配置列表
        if (SwitchConfigManager.groMoreVerticalFeedPreloadList.isNullOrEmpty().not()) {
            val verticalFeedConfig: List<String> = GsonUtils.fromJson(
                SwitchConfigManager.groMoreVerticalFeedPreloadList,
                object : com.google.gson.reflect.TypeToken<List<String>>() {}.type
            )
            adSlotHost.preloadNativeSpaces(verticalFeedConfig)
        }

        // 设置预加载请求数量和间隔
        adSlotHost.preloadFeedAd(
            SwitchConfigManager.groMorePreloadRequestNum,
            SwitchConfigManager.groMorePreloadRequestInterval
        )
    }
}
