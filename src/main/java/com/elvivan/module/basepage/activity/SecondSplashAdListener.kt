package com.elvivan.module.basepage.activity

import com.blankj.utilcode.util.LogUtils
import com.elvivan.export_module_servicecenter.bean.CSCustomEventBean
import analytics.AnalyticsHelper
import servicecenter.api.ServiceCenterApi
import me.charity.core.ext.setGone
import u9.AdCallback2
import x9.SplashAd

class SecondSplashAdListener(
    private val activity: BaseSplashDoubleAdvBindingActivity
) : AdCallback2 {
    override fun onSplashLoadSuccess(ad: SplashAd) {
        LogUtils.d("baseSpalshMvp2onSplashLoadSuccess")
        AnalyticsHelper.getCustomEventReporter()?.onEventObject(
            activity, "splash_ad_request_success",
            mapOf("ad_position_id" to activity.mSpaceId, "ad_channel" to "1")
        )
        ServiceCenterApi.reportCustomEvent(
            activity,
            CSCustomEventBean().apply {
                eventName = "splash_ad_request_success"
                extendAttribute1 = activity.mSpaceId
                extendAttribute2 = "1"
            }
        )
        activity.mvpTimerA.cancel()
        // Marks the second ad as loaded, so the first ad's close can show it.
        activity.loginCheckForUp = true
        // Show now only when splashReady and isShowAdv2 are both true, meaning the first ad is
        // done and wanted this one.
        val shouldShowAdB = !activity.splashReady || !activity.isShowAdv2
        if (!shouldShowAdB) {
            activity.adContainer?.removeAllViews()
            activity.splashContainer?.setGone(false)
            activity.mAdLoaderB?.show(activity.adContainer)
        }
    }

    override fun onSplashLoadFail(code: Int, errorMsg: String) {
        LogUtils.d("baseSpalshMvp2onSplashLoadFail:code:$code,msg:$errorMsg mSpaceId:${activity.mSpaceId}")
        AnalyticsHelper.getCustomEventReporter()?.onEventObject(
            activity, "splash_ad_request_fail",
            mapOf("ad_position_id" to activity.mSpaceId, "ad_channel" to "1")
        )
        activity.mvpTimerA.cancel()
        activity.adLoadFailedB = true
        // Go on to the third request only when the first ad is done and was waiting for this one.
        // Otherwise the first ad's close does it.
        val shouldShowAdB = activity.splashReady && activity.isShowAdv2
        if (shouldShowAdB) {
            activity.mAdLoaderB?.destroy()
            activity.requestSplashAd3FromTimer()
        }
    }

    override fun onSplashExposure(ecpm: String, networkType: String) {
        LogUtils.d("baseSpalshMvp2第二个广告展示成功")
        AnalyticsHelper.getCustomEventReporter()?.onEventObject(
            activity, "splash_ad_exposure",
            mapOf(
                "ad_position_id" to activity.mSpaceId,
                "ad_channel" to "1",
                "ad_from" to networkType
            )
        )
        ServiceCenterApi.reportCustomEvent(
            activity,
            CSCustomEventBean().apply {
                eventName = "show_splash_ad"
                extendAttribute1 = activity.mSpaceId
                extendAttribute2 = "1"
            }
        )
        activity.mvpTimerA.cancel()
        activity.mvpTimerE.cancel()
        // Cleared so that a later close of the first ad does not show this ad again.
        activity.loginCheckForUp = false
        activity.apiManager.showMessage(ecpm)
        activity.onSecondSplashAdShown()
    }

    override fun onSplashClose() {
        // adLoadFailedB is set on load failure and on this close, so this path runs at most once.
        if (activity.adLoadFailedB) return
        LogUtils.d("baseSpalshMvp2  onClose")
        activity.mvpTimerA.cancel()
        activity.mvpTimerE.cancel()
        activity.loginCheckForUp = false
        activity.adLoadFailedB = true
        activity.mAdLoaderB?.destroy()
        activity.requestSplashAd3FromTimer()
    }

    override fun onAdClicked() = Unit
}
