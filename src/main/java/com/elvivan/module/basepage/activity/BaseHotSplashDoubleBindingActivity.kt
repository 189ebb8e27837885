/*
 * Runs a hot-launch splash screen that chains up to four interstitial ads from AdLoader in two
 * pairs, each pair sharing one ad position id and one eCPM threshold read from AdRepository.
 * onCreate calls requestFirstAd. When ad 1 renders, ad 2 is preloaded; ad 2 is shown only after ad
 * 1 has ended with a reported eCPM at or above the first threshold, otherwise the flow moves to
 * requestThirdAd, which loads ad 3 after 2000 ms. Ad 3 preloads ad 4, which is shown after ad 3
 * ends if ad 3 met the second threshold. Each ad has its own CountDownTimer whose onFinish covers
 * a missing callback, and the listeners and timers share the boolean flags below, so the order
 * they fire in decides what is shown and when the activity finishes. Requests, successes and
 * exposures go to both AnalyticsHelper and ServiceCenterApi; failures go only to AnalyticsHelper.
 */
package com.elvivan.module.basepage.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.gyf.immersionbar.ImmersionBar
import com.elvivan.export_module_servicecenter.bean.ADSenceConfigBean
import com.elvivan.export_module_servicecenter.bean.CSCustomEventBean
import com.elvivan.lib_common_new.util.timer.CountDownTimer
import analytics.AnalyticsHelper
import adconfig.AdRepository
import ads.loader.AdLoader
import me.charity.core.base.activity.BaseBindingActivity
import me.charity.core.ext.setGone
import servicecenter.api.ServiceCenterApi
import adcallback.AdCallback2
import admodel.SplashAd
import java.math.BigDecimal

abstract class BaseHotSplashDoubleBindingActivity<VB : ViewBinding> : BaseBindingActivity<VB>() {

    /**
     * Both overrides invert whatever the base class returns, so this screen gets the opposite
     * title-bar and immersion settings from the base default.
     */
    override fun useTitleBarLayout(): Boolean = !super.useTitleBarLayout()
    override fun isImmersionEnabled(): Boolean = !super.isImmersionEnabled()

    /**
     * Supplied by subclasses. Every ad is shown into adContainer. splashContainer gets
     * setGone(false) before each show and setGone(true) while ad 3 is being scheduled; when it is
     * null, these visibility calls are skipped.
     */
    abstract val splashContainer: ViewGroup?
    abstract val adContainer: ViewGroup?

    private var splashEcpm1 = 0
    /**
     * splashEcpm1 above and this field are the config eCPM thresholds for ads 1 and 3. They stay 0
     * when no config is found, so any non-negative reported eCPM meets them.
     */
    private var splashEcpm3 = 0

    /**
     * Despite the name, ad1Loaded becomes true only when ad 1 reports an error or a state change,
     * so it marks ad 1 as over.
     */
    private var ad1Loaded = false
    /**
     * ad2Loaded and ad4Loaded turn true on render success and mean that ad is ready and waiting to
     * be shown once the ad before it ends.
     */
    private var ad2Loaded = false
    private var ad3Loaded = false
    private var ad4Loaded = false

    /**
     * ad1Shown is true when ad 1's reported eCPM is at least splashEcpm1, and it gates ad 2.
     * ad4Shown is the same test for ad 3 against splashEcpm3, and it gates ad 4.
     */
    private var ad1Shown = false
    private var ad4Shown = false

    /**
     * ad2Failed is set when ad 2 errors, times out or reports a state change; it also acts as a
     * guard so ad 2's stage is wound up only once. ad4Failed plays the same role for ad 3, not ad
     * 4, and Ad4Listener shows ad 4 on render only once it is set.
     */
    private var ad2Failed = false
    private var ad4Failed = false
    private var ad4Closed = false

    /**
     * The first id is shared by ads 1 and 2 and the second by ads 3 and 4. Each is also sent in
     * every event reported for those ads.
     */
    private var adPositionIdFirst = ""
    private var adPositionIdSecond = ""

    /**
     * Set when the second-stage config is disabled or when ad 3 or ad 4 fails. It makes onResume
     * finish the activity, and it lets the ad 3 end handlers finish when ad 4 has not loaded.
     */
    private var shouldFinish = false

    /**
     * Ensures the delayed ad 3 load is scheduled at most once. requestThirdAd can be reached from
     * several callbacks, and even twice within one Timer2Listener.onFinish.
     */
    private var delayedLaunchShown = false

    /**
     * Runs the 2000 ms delayed ad 3 request on the main thread. onDestroy clears it, so the
     * request cannot fire after the activity is gone.
     */
    private val delayHandler = Handler(Looper.getMainLooper())

    /**
     * Each timer is created on first access with the activity lifecycle and a listener. Only
     * onFinish acts, as the fallback when its ad's callback never arrives. onPause, onResume and
     * onDestroy touch all four timers, which creates any that were not yet used.
     */
    private val timer1 by lazy {
        CountDownTimer(lifecycle, 10000, 1000).also { it.listener = Timer1Listener(this) }
    }
    private val timer2 by lazy {
        CountDownTimer(lifecycle, 10000, 1000).also { it.listener = Timer2Listener(this) }
    }
    private val timer3 by lazy {
        CountDownTimer(lifecycle, 10000, 1000).also { it.listener = Timer3Listener(this) }
    }
    private val timer4 by lazy {
        CountDownTimer(lifecycle, 10000, 1000).also { it.listener = Timer4Listener(this) }
    }

    /**
     * Each ad is created lazily on first access and gets its own listener. loadInterstitialAd may
     * return null; every later use is null-safe, and requestFirstAd finishes the activity if
     * splashAd1 is null. Creation follows access order, not declaration order.
     */
    private val splashAd2 by lazy {
        AdLoader.loadInterstitialAd(this)?.apply { setCallback(Ad2Listener(this@BaseHotSplashDoubleBindingActivity)) }
    }
    private val splashAd3 by lazy {
        AdLoader.loadInterstitialAd(this)?.apply { setCallback(Ad3Listener(this@BaseHotSplashDoubleBindingActivity)) }
    }
    private val splashAd4 by lazy {
        AdLoader.loadInterstitialAd(this)?.apply { setCallback(Ad4Listener(this@BaseHotSplashDoubleBindingActivity)) }
    }
    private val splashAd1 by lazy {
        AdLoader.loadInterstitialAd(this)?.apply { setCallback(Ad1Listener(this@BaseHotSplashDoubleBindingActivity)) }
    }

    /**
     * Entry point from onCreate. Example: a config with ecpm 10 sets splashEcpm1 to 10. With no
     * config, the id stays empty and the threshold stays 0.
     */
    fun requestFirstAd() {
        val splashAd = splashAd1 ?: run { finish(); return }

        val config = AdRepository.getAdSenceConfig("gromoreSplash2", "splashHotLaunch")
        adPositionIdFirst = config?.spaceId ?: ""
        if (config != null) {
            splashEcpm1 = config.value.ecpm
        }

        AnalyticsHelper.getCustomEventReporter()?.onEventObject(this, "splash_ad_request", mutableMapOf<String, Any>().apply {
            this["ad_position_id"] = adPositionIdFirst
            this["ad_channel"] = "2"
        })
        val event = CSCustomEventBean()
        event.eventName = "request_splash_ad"
        event.extendAttribute1 = adPositionIdFirst
        event.extendAttribute2 = "2"
        ServiceCenterApi.reportCustomEvent(this, event)

        splashAd.loadAd(adPositionIdFirst)
        // timer1's onFinish calls requestSecondAd, so ad 2 is still requested if ad 1 neither
        // renders nor errors in time.
        timer1.start()
    }

    /**
     * Reached both when ad 1 renders and when timer1 finishes, so it can run twice. Ad 2 reuses
     * the first position id and is only preloaded here; showing it waits for ad 1 to end.
     */
    fun requestSecondAd() {
        AnalyticsHelper.getCustomEventReporter()?.onEventObject(this, "splash_ad_request", mutableMapOf<String, Any>().apply {
            this["ad_position_id"] = adPositionIdFirst
            this["ad_channel"] = "2"
        })
        splashAd2?.loadAd(adPositionIdFirst)
        val event = CSCustomEventBean()
        event.eventName = "request_splash_ad"
        event.extendAttribute1 = adPositionIdFirst
        event.extendAttribute2 = "2"
        ServiceCenterApi.reportCustomEvent(this, event)
        timer2.start()
    }

    fun requestThirdAd() {
        // The second-stage config is converted to a string and parsed with Gson. A null result
        // leaves status false, which takes the disabled branch.
        val bean = AdRepository.getAdConfigJson("gromoreSplash4", "splashHotLaunch")?.let {
            GsonUtils.fromJson(it.toString(), ADSenceConfigBean::class.java)
        }

        val status = (bean?.status == 1)
        if (bean != null) {
            adPositionIdSecond = bean.spaceId ?: ""
            splashEcpm3 = bean.value.ecpm
        }

        // Disabled: the third stage is marked over (ad4Failed) and finishing is requested. The
        // activity finishes now only if ad 1 has ended and either missed its threshold or ad 2 is
        // over. Example: ad1Loaded true, ad1Shown true, ad2Failed false means no finish yet; when
        // ad 2 later ends, requestThirdAd runs this branch again, ad2Failed is true and the
        // activity finishes.
        if (!status) {
            shouldFinish = true
            ad3Loaded = false
            ad4Failed = true
            timer3.cancel()

            if (ad1Loaded && (!ad1Shown || ad2Failed)) {
                finish()
            }
            return
        }

        // Only the first enabled call schedules the load. The splash container is set gone for the
        // 2000 ms wait, and timer3 starts with the request itself, not with this call.
        if (!delayedLaunchShown) {
            delayedLaunchShown = true
            splashContainer?.setGone(true)

            // Inside the map's apply block, this refers to the map, so the activity is reached
            // through that.
            val that = this
            delayHandler.postDelayed({
                AnalyticsHelper.getCustomEventReporter()?.onEventObject(that, "splash_ad_request", mutableMapOf<String, Any>().apply {
                    this["ad_position_id"] = that.adPositionIdSecond
                    this["ad_channel"] = "2"
                })
                that.splashAd3?.loadAd(that.adPositionIdSecond)

                val data = CSCustomEventBean()
                data.eventName = "request_splash_ad"
                data.extendAttribute1 = that.adPositionIdSecond
                data.extendAttribute2 = "2"
                ServiceCenterApi.reportCustomEvent(that, data)
                that.timer3.start()
            }, 2000)
        }
    }

    /**
     * Called only when ad 3 renders, so ad 4 preloads on the second position id while ad 3 is
     * showing. If ad 4 neither renders nor errors in time, timer4 finishing closes the activity.
     */
    fun requestFourthAd() {
        AnalyticsHelper.getCustomEventReporter()?.onEventObject(this, "splash_ad_request", mutableMapOf<String, Any>().apply {
            this["ad_position_id"] = adPositionIdSecond
            this["ad_channel"] = "2"
        })
        splashAd4?.loadAd(adPositionIdSecond)
        val event = CSCustomEventBean()
        event.eventName = "request_splash_ad"
        event.extendAttribute1 = adPositionIdSecond
        event.extendAttribute2 = "2"
        ServiceCenterApi.reportCustomEvent(this, event)
        timer4.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(false)
            init()
        }

        // The ad chain starts before the hot app_launch event is reported.
        requestFirstAd()
        val event = CSCustomEventBean()
        event.eventName = "app_launch"
        event.extendAttribute1 = "hot"
        ServiceCenterApi.reportCustomEvent(this, event)
    }

    /**
     * Because super is not called, leaving the screen depends on the finish() calls in the ad and
     * timer callbacks.
     */
    override fun onBackPressed() {
        // 禁用返回键
    }

    /**
     * Fallback for ad 1: it moves on to request ad 2, although ad 1 may still render later.
     */
    private class Timer1Listener(
        private val activity: BaseHotSplashDoubleBindingActivity<*>
    ) : CountDownTimer.TickListener {
        @SuppressLint("SetTextI18n")
        override fun onTick(l: Long) {}
        override fun onFinish() {
            activity.requestSecondAd()
        }
    }

    private class Timer2Listener(
        private val activity: BaseHotSplashDoubleBindingActivity<*>
    ) : CountDownTimer.TickListener {
        @SuppressLint("SetTextI18n")
        override fun onTick(l: Long) {}
        /**
         * First, if ad 1 has already ended below its threshold, ad 1 is destroyed and the third
         * stage is requested. Then, unless ad 2 is already over, ad 2 is marked failed and
         * destroyed and the third stage is requested again; delayedLaunchShown makes that second
         * call schedule nothing new.
         */
        override fun onFinish() {
            if (activity.ad1Loaded && !activity.ad1Shown) {
                activity.splashAd1?.destroy()
                activity.requestThirdAd()
            }
            if (activity.ad2Failed) return
            activity.ad2Failed = true
            activity.ad2Loaded = false
            activity.timer2.cancel()
            activity.splashAd2?.destroy()
            activity.requestThirdAd()
        }
    }

    private class Timer3Listener(
        private val activity: BaseHotSplashDoubleBindingActivity<*>
    ) : CountDownTimer.TickListener {
        @SuppressLint("SetTextI18n")
        override fun onTick(l: Long) {}
        /**
         * Same steps as Ad3Listener.onAdStateChanged. Because both share the ad4Failed guard, only
         * whichever fires first acts.
         */
        override fun onFinish() {
            if (activity.ad4Failed) return
            activity.ad4Failed = true
            activity.timer3.cancel()

            if (!activity.ad4Shown) {
                activity.finish()
                return
            }

            if (activity.ad4Loaded) {
                activity.adContainer?.removeAllViews()
                activity.splashContainer?.setGone(false)
                activity.splashAd4?.show(activity.adContainer)
            } else if (activity.shouldFinish) {
                activity.finish()
            }
        }
    }

    private class Timer4Listener(
        private val activity: BaseHotSplashDoubleBindingActivity<*>
    ) : CountDownTimer.TickListener {
        @SuppressLint("SetTextI18n")
        override fun onTick(l: Long) {}
        /**
         * Ad 4 has not rendered within its timer, so the activity finishes.
         */
        override fun onFinish() {
            activity.timer4.cancel()
            activity.finish()
        }
    }

    private class Ad1Listener(
        private val activity: BaseHotSplashDoubleBindingActivity<*>
    ) : AdCallback2 {
        /**
         * On render, ad 1 is shown at once and ad 2 is preloaded. timer1 is cancelled so its
         * fallback does not request ad 2 a second time.
         */
        override fun onRenderSuccess(ad: SplashAd) {
            AnalyticsHelper.getCustomEventReporter()?.onEventObject(activity, "splash_ad_request_success", mutableMapOf<String, Any>().apply {
                this["ad_position_id"] = activity.adPositionIdFirst
                this["ad_channel"] = "2"
            })
            val event = CSCustomEventBean()
            event.eventName = "splash_ad_request_success"
            event.extendAttribute1 = activity.adPositionIdFirst
            event.extendAttribute2 = "2"
            ServiceCenterApi.reportCustomEvent(activity, event)
            activity.timer1.cancel()
            activity.splashContainer?.setGone(false)
            activity.splashAd1?.show(activity.adContainer)
            activity.requestSecondAd()
        }

        override fun onEcpm(ecpm: String, networkType: String) {
            AnalyticsHelper.getCustomEventReporter()?.onEventObject(activity, "splash_ad_exposure", mutableMapOf<String, Any>().apply {
                this["ad_position_id"] = activity.adPositionIdFirst
                this["ad_channel"] = "2"
                this["ad_from"] = networkType
            })
            val event = CSCustomEventBean()
            event.eventName = "show_splash_ad"
            event.extendAttribute1 = activity.adPositionIdFirst
            event.extendAttribute2 = "2"
            ServiceCenterApi.reportCustomEvent(activity, event)
            // Example: "12.5" against splashEcpm1 10 gives compareTo 1, so ad1Shown is true; "8"
            // gives -1, so it is false. An empty string counts as 0, and a non-numeric string
            // makes BigDecimal throw NumberFormatException.
            val ecpmNum = if (ecpm.isEmpty()) BigDecimal(0) else BigDecimal(ecpm)
            activity.ad1Shown = ecpmNum.compareTo(BigDecimal(activity.splashEcpm1)) >= 0
            LogUtils.d(
                "baseHotSpalsh1 第一个广告展示成功 isShowAdv2:" + activity.ad1Shown + "  ecpmNum:" + ecpmNum + " config ecpm:" + activity.splashEcpm1
            )
        }

        override fun onAdClicked() {}
        /**
         * On failure, ad 1 is marked over and the flow jumps straight to the third stage. ad1Shown
         * keeps whatever value it already had.
         */
        override fun onError(code: Int, errorMsg: String) {
            AnalyticsHelper.getCustomEventReporter()?.onEventObject(activity, "splash_ad_request_fail", mutableMapOf<String, Any>().apply {
                this["ad_position_id"] = activity.adPositionIdFirst
                this["ad_channel"] = "2"
            })
            activity.timer1.cancel()
            activity.ad1Loaded = true
            activity.splashAd1?.destroy()
            activity.requestThirdAd()
        }

        /**
         * Ad 1 has ended. If ad 2 has already rendered and ad 1 met its threshold, ad 2 is shown;
         * otherwise the third stage is requested.
         */
        override fun onAdStateChanged() {
            activity.ad1Loaded = true
            activity.timer1.cancel()
            activity.splashAd1?.destroy()

            if (activity.ad2Loaded && activity.ad1Shown) {
                activity.adContainer?.removeAllViews()
                activity.splashContainer?.setGone(false)
                activity.splashAd2?.show(activity.adContainer)
            } else {
                activity.requestThirdAd()
            }
        }
    }

    private class Ad2Listener(
        private val activity: BaseHotSplashDoubleBindingActivity<*>
    ) : AdCallback2 {
        override fun onRenderSuccess(ad: SplashAd) {
            AnalyticsHelper.getCustomEventReporter()?.onEventObject(activity, "splash_ad_request_success", mutableMapOf<String, Any>().apply {
                this["ad_position_id"] = activity.adPositionIdFirst
                this["ad_channel"] = "2"
            })
            val event = CSCustomEventBean()
            event.eventName = "splash_ad_request_success"
            event.extendAttribute1 = activity.adPositionIdFirst
            event.extendAttribute2 = "2"
            ServiceCenterApi.reportCustomEvent(activity, event)
            activity.timer2.cancel()
            activity.ad2Loaded = true

            // Ad 2 is shown now only if ad 1 has already ended and met its threshold. Otherwise
            // Ad1Listener.onAdStateChanged shows it when ad 1 ends.
            if (activity.ad1Loaded && activity.ad1Shown) {
                activity.adContainer?.removeAllViews()
                activity.splashContainer?.setGone(false)
                activity.splashAd2?.show(activity.adContainer)
            }
        }

        /**
         * Only reporting happens here; unlike ads 1 and 3, ad 2's eCPM sets no threshold flag.
         */
        override fun onEcpm(ecpm: String, networkType: String) {
            AnalyticsHelper.getCustomEventReporter()?.onEventObject(activity, "splash_ad_exposure", mutableMapOf<String, Any>().apply {
                this["ad_position_id"] = activity.adPositionIdFirst
                this["ad_channel"] = "2"
                this["ad_from"] = networkType
            })
            val event = CSCustomEventBean()
            event.eventName = "splash_ad_exposure"
            event.extendAttribute1 = activity.adPositionIdFirst
            event.extendAttribute2 = "2"
            ServiceCenterApi.reportCustomEvent(activity, event)
            LogUtils.d("baseHotSpalsh2  第二个广告展示成功 ")
        }

        override fun onAdClicked() {}
        override fun onError(code: Int, errorMsg: String) {
            AnalyticsHelper.getCustomEventReporter()?.onEventObject(activity, "splash_ad_request_fail", mutableMapOf<String, Any>().apply {
                this["ad_position_id"] = activity.adPositionIdFirst
                this["ad_channel"] = "2"
            })
            activity.ad2Failed = true
            activity.ad2Loaded = false
            activity.timer2.cancel()

            // The third stage starts here only if ad 1 has ended and met its threshold. If ad 1 is
            // still showing, its end callback sees ad2Loaded false and calls requestThirdAd
            // itself.
            if (activity.ad1Loaded && activity.ad1Shown) {
                activity.splashAd2?.destroy()
                activity.requestThirdAd()
            }
        }

        override fun onAdStateChanged() {
            // Shares the ad2Failed guard with onError and Timer2Listener, so ad 2's stage is wound
            // up only once.
            if (activity.ad2Failed) return
            activity.ad2Failed = true
            activity.ad2Loaded = false
            activity.timer2.cancel()
            activity.splashAd2?.destroy()
            activity.requestThirdAd()
        }
    }

    private class Ad3Listener(
        private val activity: BaseHotSplashDoubleBindingActivity<*>
    ) : AdCallback2 {
        override fun onRenderSuccess(ad: SplashAd) {
            AnalyticsHelper.getCustomEventReporter()?.onEventObject(activity, "splash_ad_request_success", mutableMapOf<String, Any>().apply {
                this["ad_position_id"] = activity.adPositionIdSecond
                this["ad_channel"] = "2"
            })
            val event = CSCustomEventBean()
            event.eventName = "splash_ad_request_success"
            event.extendAttribute1 = activity.adPositionIdSecond
            event.extendAttribute2 = "2"
            ServiceCenterApi.reportCustomEvent(activity, event)
            activity.timer3.cancel()
            activity.ad3Loaded = true

            // Ad 3 is shown only if the first pair is over: ad 1 has ended and either missed its
            // threshold or ad 2 is over. Ad 4 is requested in both cases.
            if (activity.ad1Loaded && (!activity.ad1Shown || activity.ad2Failed)) {
                activity.adContainer?.removeAllViews()
                activity.splashContainer?.setGone(false)
                activity.splashAd3?.show(activity.adContainer)
            }

            activity.requestFourthAd()
        }

        override fun onEcpm(ecpm: String, networkType: String) {
            AnalyticsHelper.getCustomEventReporter()?.onEventObject(activity, "splash_ad_exposure", mutableMapOf<String, Any>().apply {
                this["ad_position_id"] = activity.adPositionIdSecond
                this["ad_channel"] = "2"
                this["ad_from"] = networkType
            })
            val event = CSCustomEventBean()
            event.eventName = "splash_ad_exposure"
            event.extendAttribute1 = activity.adPositionIdSecond
            event.extendAttribute2 = "2"
            ServiceCenterApi.reportCustomEvent(activity, event)
            val ecpmNum = if (ecpm.isEmpty()) BigDecimal(0) else BigDecimal(ecpm)
            // Example: "5" against splashEcpm3 3 sets ad4Shown true, which later allows ad 4 to be
            // shown.
            activity.ad4Shown = ecpmNum.compareTo(BigDecimal(activity.splashEcpm3)) >= 0
            LogUtils.d("baseHotSpalsh3 第三个广告展示成功 isShowAdv4:" + activity.ad4Shown + " ecpmNum:" + ecpmNum + " config ecpm:" + activity.splashEcpm3)
        }

        override fun onAdClicked() {}
        override fun onError(code: Int, errorMsg: String) {
            AnalyticsHelper.getCustomEventReporter()?.onEventObject(activity, "splash_ad_request_fail", mutableMapOf<String, Any>().apply {
                this["ad_position_id"] = activity.adPositionIdSecond
                this["ad_channel"] = "2"
            })
            // Same steps as requestThirdAd's disabled branch: the third stage is marked over, and
            // the activity finishes at once if the first pair is already over.
            activity.shouldFinish = true
            activity.ad3Loaded = false
            activity.ad4Failed = true
            activity.timer3.cancel()

            if (activity.ad1Loaded && (!activity.ad1Shown || activity.ad2Failed)) {
                activity.finish()
            }
        }

        override fun onAdStateChanged() {
            if (activity.ad4Failed) return
            activity.ad4Failed = true
            activity.timer3.cancel()

            // If ad 3's eCPM missed splashEcpm3, the activity finishes without ad 4. Otherwise a
            // rendered ad 4 is shown. If ad 4 has not rendered, the activity finishes only when
            // shouldFinish is set; if not, Ad4Listener shows ad 4 on render because ad4Failed is
            // now true, or timer4 finishes the activity.
            if (!activity.ad4Shown) {
                activity.finish()
                return
            }

            if (activity.ad4Loaded) {
                activity.adContainer?.removeAllViews()
                activity.splashContainer?.setGone(false)
                activity.splashAd4?.show(activity.adContainer)
            } else if (activity.shouldFinish) {
                activity.finish()
            }
        }
    }

    private class Ad4Listener(
        private val activity: BaseHotSplashDoubleBindingActivity<*>
    ) : AdCallback2 {
        override fun onRenderSuccess(ad: SplashAd) {
            AnalyticsHelper.getCustomEventReporter()?.onEventObject(activity, "splash_ad_request_success", mutableMapOf<String, Any>().apply {
                this["ad_position_id"] = activity.adPositionIdSecond
                this["ad_channel"] = "2"
            })
            val event = CSCustomEventBean()
            event.eventName = "splash_ad_request_success"
            event.extendAttribute1 = activity.adPositionIdSecond
            event.extendAttribute2 = "2"
            ServiceCenterApi.reportCustomEvent(activity, event)
            activity.timer4.cancel()
            activity.ad4Loaded = true

            // ad4Failed means ad 3's stage is over, so ad 4 is shown at once. Otherwise the ad 3
            // end handlers show it through ad4Loaded.
            if (activity.ad4Failed) {
                activity.adContainer?.removeAllViews()
                activity.splashContainer?.setGone(false)
                activity.splashAd4?.show(activity.adContainer)
            }
        }

        override fun onEcpm(ecpm: String, networkType: String) {
            AnalyticsHelper.getCustomEventReporter()?.onEventObject(activity, "splash_ad_exposure", mutableMapOf<String, Any>().apply {
                this["ad_position_id"] = activity.adPositionIdSecond
                this["ad_channel"] = "2"
                this["ad_from"] = networkType
            })
            val event = CSCustomEventBean()
            event.eventName = "splash_ad_exposure"
            event.extendAttribute1 = activity.adPositionIdSecond
            event.extendAttribute2 = "2"
            ServiceCenterApi.reportCustomEvent(activity, event)
            LogUtils.d("baseHotSpalsh4 第四个广告展示成功")
        }

        override fun onAdClicked() {}
        override fun onError(code: Int, errorMsg: String) {
            AnalyticsHelper.getCustomEventReporter()?.onEventObject(activity, "splash_ad_request_fail", mutableMapOf<String, Any>().apply {
                this["ad_position_id"] = activity.adPositionIdSecond
                this["ad_channel"] = "2"
            })
            activity.shouldFinish = true
            activity.ad4Loaded = false
            activity.timer4.cancel()

            // The activity finishes now only if ad 3's stage is over. Otherwise shouldFinish lets
            // the ad 3 end handlers finish it once ad 3 ends.
            if (activity.ad4Failed) {
                activity.finish()
            }
        }

        override fun onAdStateChanged() {
            // Ad 4 ending is the last step, so the activity finishes.
            activity.timer4.cancel()
            activity.finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the pending callback keeps ad 3 from loading after destroy. Cancelling the
        // timers stops their onFinish fallbacks.
        delayHandler.removeCallbacksAndMessages(null)
        timer2.cancel()
        timer1.cancel()
        timer3.cancel()
        timer4.cancel()
    }

    override fun onPause() {
        super.onPause()
        // Only a timer whose state reads 1 is paused here, and onResume resumes only one reading
        // 2, so no fallback runs its countdown while the activity is paused.
        if (timer1.state == 1) timer1.pause()
        if (timer2.state == 1) timer2.pause()
        if (timer3.state == 1) timer3.pause()
        if (timer4.state == 1) timer4.pause()
    }

    override fun onResume() {
        super.onResume()
        // A finish requested while paused, for example by an ad 3 or ad 4 failure, takes effect
        // here. The remaining timer checks in this call still run afterwards.
        if (shouldFinish) finish()
        if (timer1.state == 2) timer1.resume()
        if (timer2.state == 2) timer2.resume()
        if (timer3.state == 2) timer3.resume()
        if (timer4.state == 2) timer4.resume()
    }
}
