/*
 * Shows a splash ad on a hot start. onCreate reports the launch and finishes right away when no ad
 * object is available. Otherwise it looks up the ad space id, reports the request, loads the ad
 * and starts a 10-second timer that finishes the activity. The ad callback cancels that timer and
 * then shows the ad, or finishes on error or when the ad's state changes. Subclasses supply the
 * containers and receive hook calls. The timer pauses and resumes with the activity.
 */
package com.elvivan.module.basepage.activity

import adconfig.AdRepository
import adcallback.AdCallback2
import ads.loader.AdLoader
import admodel.SplashAd
import android.os.Bundle
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.elvivan.export_module_servicecenter.bean.CSCustomEventBean
import com.elvivan.lib_common_new.util.timer.CountDownTimer
import me.charity.core.base.activity.BaseBindingActivity
import me.charity.core.ext.setGone
import servicecenter.api.ServiceCenterApi
import analytics.AnalyticsHelper

/**
 * 热启：展示闪屏，并显示广告
 */
abstract class BaseHotSplashBindingActivity<VB : ViewBinding> : BaseBindingActivity<VB>() {
    /**
     * Returns the opposite of the base class default; the next override does the same.
     */
    override fun isImmersionEnabled(): Boolean
        = !super.isImmersionEnabled()

    override fun useTitleBarLayout(): Boolean
        = !super.useTitleBarLayout()

    /**
     * Set by onError. onResume also finishes when it sees this flag.
     */
    private var adFailed = false

    /**
     * Timeout for the whole splash: 10000 ms with 1000 ms ticks. It finishes the activity unless a
     * callback cancels it first.
     */
    private val timer: CountDownTimer by lazy {
        CountDownTimer(lifecycle, 10000, 1000).apply {
            listener = (object : CountDownTimer.TickListener {
                override fun onFinish() { finish() }
            })
        }
    }

    /** 广告位 ID */
    private var spaceId: String = ""

    /**
     * Lazy; the null check in onCreate creates the ad and attaches this callback.
     */
    protected val ad: SplashAd? by lazy {
        AdLoader.loadInterstitialAd(this)?.apply {
            setCallback(object : AdCallback2 {
                override fun onRenderSuccess(ad: SplashAd) {
                    onAdLoaded()
                    AnalyticsHelper.getCustomEventReporter()?.onEventObject(
                        this@BaseHotSplashBindingActivity,
                        "splash_ad_request_success",
                        mapOf("ad_position_id" to spaceId, "ad_channel" to "2")
                    )
                    CSCustomEventBean().apply {
                        eventName = "splash_ad_request_success"
                        extendAttribute1 = spaceId
                        extendAttribute2 = "2"
                    }.also {
                        ServiceCenterApi.reportCustomEvent(this@BaseHotSplashBindingActivity, it)
                    }
                    timer.cancel()
                    getPlaceholderContainer()?.setGone(false)
                    // Uses the activity's ad property rather than the callback parameter.
                    this@BaseHotSplashBindingActivity.ad?.show(getAdContainer())
                }

                override fun onError(code: Int, errorMsg: String) {
                    onAdRequestFailed()
                    AnalyticsHelper.getCustomEventReporter()?.onEventObject(
                        this@BaseHotSplashBindingActivity,
                        "splash_ad_request_fail",
                        mapOf("ad_position_id" to spaceId, "ad_channel" to "2")
                    )
                    adFailed = true
                    timer.cancel()
                    finish()
                }

                override fun onAdClicked() {}

                // The eCPM callback is treated as the exposure and reports two events, one of
                // which includes the network type.
                override fun onEcpm(ecpm: String, networkType: String) {
                    onAdExposed(ecpm, networkType)
                    AnalyticsHelper.getCustomEventReporter()?.onEventObject(
                        this@BaseHotSplashBindingActivity,
                        "splash_ad_exposure",
                        mapOf(
                            "ad_position_id" to spaceId,
                            "ad_channel" to "2",
                            "ad_from" to networkType
                        )
                    )
                    CSCustomEventBean().apply {
                        eventName = "show_splash_ad"
                        extendAttribute1 = spaceId
                        extendAttribute2 = "2"
                    }.also {
                        ServiceCenterApi.reportCustomEvent(this@BaseHotSplashBindingActivity, it)
                    }
                }

                override fun onAdStateChanged() {
                    timer.cancel()
                    finish()
                }
            })
        }
    }

    abstract fun getAdContainer(): ViewGroup?
    abstract fun getPlaceholderContainer(): ViewGroup?

    open fun onAdLoaded() {}
    open fun onAdExposed(ecpm: String, networkType: String) {}
    open fun onAdRequestFailed() {}
    open fun onAdRequest(spaceId: String) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarDarkFont(false).init()

        CSCustomEventBean().apply {
            eventName = "app_launch"
            extendAttribute1 = "hot"
        }.also {
            ServiceCenterApi.reportCustomEvent(this@BaseHotSplashBindingActivity, it)
        }

        if (ad == null) {
            finish()
            return
        }

        // A missing config leaves spaceId empty, and the ad is still loaded with that value.
        val gromoreSplash2 = AdRepository.getAdSenceConfig("gromoreSplash2", "splashHotLaunch")
        spaceId = gromoreSplash2?.spaceId ?: ""

        onAdRequest(spaceId)
        AnalyticsHelper.getCustomEventReporter()?.onEventObject(
            this,
            "splash_ad_request",
            mapOf("ad_position_id" to spaceId, "ad_channel" to "2")
        )

        CSCustomEventBean().apply {
            eventName = "request_splash_ad"
            extendAttribute1 = spaceId
            extendAttribute2 = "2"
        }.also {
            ServiceCenterApi.reportCustomEvent(this, it)
        }

        // The timeout starts only after the load request is issued.
        ad?.loadAd(spaceId)
        timer.start()
    }

    /**
     * Left empty, so back cannot skip the splash.
     */
    override fun onBackPressed() {}

    override fun onDestroy() {
        super.onDestroy()
        timer.cancel()
    }

    override fun onPause() {
        super.onPause()
        // 1 = running
        if (timer.state == 1) {
            timer.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (adFailed) finish()
        // 2 = paused
        if (timer.state == 2) {
            timer.resume()
        }
    }
}
