/*
 * Reacts to the fourth splash ad's callbacks by reading and writing flags on the shared
 * BaseSplashDoubleAdvBindingActivity, and keeps no state of its own. Load success, exposure and
 * failure are each reported as analytics events and cancel adTimerC. Whether the ad is shown or
 * the app moves on depends on adFinished, which ThirdSplashAdListener sets when the third ad ends.
 * A close event leads to proceedToMain, guarded by adReady.
 */
package com.elvivan.module.basepage.activity

import com.blankj.utilcode.util.LogUtils
import adcallback.AdCallback2
import admodel.SplashAd
import me.charity.core.ext.setGone
import analytics.AnalyticsHelper

/**
 * 第四个开屏广告回调
 */
class FourthSplashAdListener(private val activity: BaseSplashDoubleAdvBindingActivity<*>) : AdCallback2{

    /**
     * If the third ad is still running (adFinished false), the ad is only marked ready through
     * altAdReady, and ThirdSplashAdListener.onAdStateChanged shows it later from adLoaderD. If the
     * third ad has already ended, it is shown here at once.
     */
    override fun onRenderSuccess(ad: SplashAd) {
        LogUtils.d("baseSpalshMvp4onSplashLoadSuccess")
        AnalyticsHelper.getCustomEventReporter()?.onEventObject(
            activity, "splash_ad_request_success", mapOf(
                "ad_position_id" to activity.altSpaceId,
                "ad_channel" to "1",
            )
        )
        servicecenter.api.ServiceCenterApi.reportCustomEvent(
            activity, com.elvivan.export_module_servicecenter.bean.CSCustomEventBean().apply {
                eventName = "splash_ad_request_success"
                extendAttribute1 = activity.altSpaceId
                extendAttribute2 = "1"
            })
        activity.adTimerC.cancel()
        activity.altAdReady = true
        if (activity.adFinished) {
            // Clearing the container first keeps the earlier ad's views from staying under this
            // one.
            activity.getAdContainer()?.removeAllViews()
            activity.getSplashContainer()?.setGone(false)
            activity.adLoaderD?.show(activity.getAdContainer())
        }
    }

    /**
     * This is treated as the exposure. Clearing altAdReady stops the third ad's close path from
     * showing this ad a second time.
     */
    override fun onEcpm(ecpm: String, networkType: String) {
        LogUtils.d("baseSpalshMvp4第四个广告展示成功")
        AnalyticsHelper.getCustomEventReporter()?.onEventObject(
            activity, "splash_ad_exposure", mapOf(
                "ad_position_id" to activity.altSpaceId,
                "ad_channel" to "1",
                "ad_from" to networkType,
            )
        )
        servicecenter.api.ServiceCenterApi.reportCustomEvent(
            activity, com.elvivan.export_module_servicecenter.bean.CSCustomEventBean().apply {
                eventName = "show_splash_ad"
                extendAttribute1 = activity.altSpaceId
                extendAttribute2 = "1"
            })
        activity.adTimerC.cancel()
        activity.adTimerE.cancel()
        activity.altAdReady = false
        activity.apiManager.showMessage(ecpm)
        activity.onSplashAdShown()
    }

    override fun onError(errorCode: Int, errorMsg: String) {
        LogUtils.d("baseSpalshMvp4onSplashLoadFail:code:$errorCode,msg:$errorMsg mSpaceId:${activity.altSpaceId}")
        AnalyticsHelper.getCustomEventReporter()?.onEventObject(
            activity, "splash_ad_request_fail", mapOf(
                "ad_position_id" to activity.altSpaceId,
                "ad_channel" to "1",
            )
        )
        // With altAdReady still false, this flag lets the third ad's close handler go straight to
        // main. If the third ad has already ended, the app leaves here instead.
        activity.adLoadFailed = true
        activity.adTimerC.cancel()
        if (activity.adFinished) {
            activity.proceedToMain()
        }
    }

    override fun onAdStateChanged() {
        // adReady is a one-shot guard, so a repeated close event returns at once and proceedToMain
        // runs at most once from this method.
        if (activity.adReady) return
        activity.adReady = true
        LogUtils.d("baseSpalshMvp4 onClose")
        activity.adTimerC.cancel()
        activity.adTimerE.cancel()
        activity.altAdReady = false
        activity.adLoadFailed = true
        activity.proceedToMain()
    }

    override  fun onAdClicked() {
    }
}
