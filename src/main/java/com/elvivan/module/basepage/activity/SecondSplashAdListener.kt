/*
 * Handles the callbacks of the second splash ad, held in adLoaderB, reporting the same request and
 * exposure events as the first listener and cancelling adTimerA as its timeout. Whether the ad
 * shows on render depends on state left by FirstSplashAdListener. It is shown at once only when
 * the first ad has already closed (splashReady) with a qualifying ecpm (interstitialShown).
 * Otherwise loginPending tells the first listener's close handler to show it later. configLoaded
 * marks this ad as finished so the close handler acts once, and exposure passes the ecpm to
 * apiManager before signalling the activity.
 */
package com.elvivan.module.basepage.activity

import com.blankj.utilcode.util.LogUtils
import com.elvivan.export_module_servicecenter.bean.CSCustomEventBean
import analytics.AnalyticsHelper
import servicecenter.api.ServiceCenterApi
import me.charity.core.ext.setGone
import adcallback.AdCallback2
import admodel.SplashAd

class SecondSplashAdListener(
    private val activity: BaseSplashDoubleAdvBindingActivity<*>
) : AdCallback2 {
    override fun onRenderSuccess(ad: SplashAd) {
        LogUtils.d("baseSpalshMvp2onSplashLoadSuccess")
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
        activity.adTimerA.cancel()
        activity.loginPending = true
        // Example: splashReady true and interstitialShown true make shouldShowAdB false, so the ad
        // is shown now; in every other combination it waits, with loginPending left true.
        val shouldShowAdB = !activity.splashReady || !activity.interstitialShown
        if (!shouldShowAdB) {
            activity.getAdContainer()?.removeAllViews()
            activity.getSplashContainer()?.setGone(false)
            activity.adLoaderB?.show(activity.getAdContainer())
        }
    }

    override fun onError(code: Int, errorMsg: String) {
        LogUtils.d("baseSpalshMvp2onSplashLoadFail:code:$code,msg:$errorMsg mSpaceId:${activity.spaceId}")
        AnalyticsHelper.getCustomEventReporter()?.onEventObject(
            activity, "splash_ad_request_fail",
            mapOf("ad_position_id" to activity.spaceId, "ad_channel" to "1")
        )
        activity.adTimerA.cancel()
        activity.configLoaded = true
        // Only when the first ad has already closed with a qualifying ecpm does an error here move
        // on to requestSplashAd3; otherwise the flow continues from the first listener's close
        // handler.
        val shouldShowAdB = activity.splashReady && activity.interstitialShown
        if (shouldShowAdB) {
            activity.adLoaderB?.destroy()
            activity.requestSplashAd3()
        }
    }

    override fun onEcpm(ecpm: String, networkType: String) {
        LogUtils.d("baseSpalshMvp2第二个广告展示成功")
        AnalyticsHelper.getCustomEventReporter()?.onEventObject(
            activity, "splash_ad_exposure",
            mapOf(
                "ad_position_id" to activity.spaceId,
                "ad_channel" to "1",
                "ad_from" to networkType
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
        activity.adTimerA.cancel()
        activity.adTimerE.cancel()
        // Clearing loginPending makes the first listener's close handler take the requestSplashAd3
        // branch instead of showing adLoaderB again.
        activity.loginPending = false
        activity.apiManager.showMessage(ecpm)
        activity.onSplashAdShown()
    }

    override fun onAdStateChanged() {
        // configLoaded, set by onError or by an earlier close, makes this a one-shot handler.
        if (activity.configLoaded) return
        LogUtils.d("baseSpalshMvp2  onClose")
        activity.adTimerA.cancel()
        activity.adTimerE.cancel()
        activity.loginPending = false
        activity.configLoaded = true
        activity.adLoaderB?.destroy()
        activity.requestSplashAd3()
    }

    override fun onAdClicked() = Unit
}
