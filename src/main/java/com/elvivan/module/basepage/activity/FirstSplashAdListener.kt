/*
 * Handles the callbacks of the first splash ad, held in adLoaderA, and reports request and
 * exposure events to both analytics and the service center. A successful render cancels adTimerD.
 * While the activity is resumed, it also shows the ad and starts the second request; a load error
 * skips straight to requestSplashAd3. On exposure, interstitialShown records whether the first
 * ad's ecpm reached firstEcpm. The close handler reads that flag, together with loginPending (set
 * by SecondSplashAdListener), to either show adLoaderB or fall through to requestSplashAd3.
 * splashReady makes that close handler act once.
 */
package com.elvivan.module.basepage.activity

import androidx.lifecycle.Lifecycle
import com.blankj.utilcode.util.LogUtils
import com.elvivan.export_module_servicecenter.bean.CSCustomEventBean
import analytics.AnalyticsHelper
import servicecenter.api.ServiceCenterApi
import java.math.BigDecimal
import me.charity.core.ext.setGone
import adcallback.AdCallback2
import admodel.SplashAd

class FirstSplashAdListener(
    private val activity: BaseSplashDoubleAdvBindingActivity<*>
) : AdCallback2 {

    override fun onRenderSuccess(ad: SplashAd) {
        LogUtils.d("baseSpalshMvp1 onSplashLoadSuccess")
        AnalyticsHelper.getCustomEventReporter()?.onEventObject(
            activity, "splash_ad_request_success",
            mapOf("ad_position_id" to activity.spaceId, "ad_channel" to "1")
        )
        ServiceCenterApi.reportCustomEvent(
            activity,
            CSCustomEventBean().apply {
                eventName = "splash_ad_request_success"
                extendAttribute1 = activity.spaceId
                extendAttribute2 = "1"
            }
        )

        // Loading has finished, so the first ad's timeout timer stops; useDefaultTimer stays true
        // until the exposure callback sets it false.
        activity.adTimerD.cancel()
        activity.useDefaultTimer = true
        // The ad is shown and the second request chained only in the foreground; when not resumed,
        // requestSplashAd2 is not called from here.
        if (activity.lifecycle.currentState == Lifecycle.State.RESUMED) {
            activity.getSplashContainer()?.setGone(false)
            activity.adLoaderA?.show(activity.getAdContainer())
            activity.requestSplashAd2()
        }
    }

    override fun onError(code: Int, errorMsg: String) {
        LogUtils.d("baseSpalshMvp1 onSplashLoadFail:code:$code,msg:$errorMsg mSpaceId:${activity.spaceId}")
        AnalyticsHelper.getCustomEventReporter()?.onEventObject(
            activity, "splash_ad_request_fail",
            mapOf("ad_position_id" to activity.spaceId, "ad_channel" to "1")
        )
        // Setting splashReady here keeps onAdStateChanged from running its close branch for an ad
        // that failed to load.
        activity.splashReady = true
        activity.adTimerD.cancel()
        activity.adLoaderA?.destroy()
        activity.requestSplashAd3()
    }

    override fun onEcpm(ecpm: String, networkType: String) {
        activity.adTimerD.cancel()

        AnalyticsHelper.getCustomEventReporter()?.onEventObject(
            activity, "splash_ad_exposure",
            mapOf(
                "ad_position_id" to activity.spaceId,
                "ad_channel" to "1",
                "ad_from" to networkType.toString()
            )
        )
        ServiceCenterApi.reportCustomEvent(
            activity,
            CSCustomEventBean().apply {
                eventName = "show_splash_ad"
                extendAttribute1 = activity.spaceId
                extendAttribute2 = "1"
            }
        )
        activity.adTimerE.cancel()
        // An empty ecpm counts as 0, and a non-numeric one makes BigDecimal throw
        // NumberFormatException. Example: ecpm "12.5" against firstEcpm 10 sets interstitialShown
        // true, while "" against 10 sets it false.
        activity.useDefaultTimer = false
        // The second ad is only wanted when the first one paid at least the threshold ecpm
        activity.interstitialShown =
            (if (ecpm.isEmpty()) BigDecimal(0) else BigDecimal(ecpm)) >= BigDecimal(activity.firstEcpm)
        LogUtils.d("baseSpalshMvp1 第一个广告展示成功 isShowAdv2:${activity.interstitialShown}")
    }

    override fun onAdStateChanged() {
        if (!activity.splashReady) {
            activity.useDefaultTimer = false
            activity.splashReady = true
            LogUtils.d("baseSpalshMvp1 onClose")
            activity.adTimerD.cancel()
            activity.adLoaderA?.destroy()
            // A below-threshold first ad, or a second ad that has not rendered yet (loginPending
            // false), leads to requestSplashAd3; only a rendered second ad waiting in adLoaderB is
            // shown here.
            when {
                !activity.interstitialShown -> activity.requestSplashAd3()
                activity.loginPending -> {
                    activity.getAdContainer()?.removeAllViews()
                    activity.getSplashContainer()?.setGone(false)
                    activity.adLoaderB?.show(activity.getAdContainer())
                }
                else -> activity.requestSplashAd3()
            }
        }
    }

    override fun onAdClicked() = Unit
}
