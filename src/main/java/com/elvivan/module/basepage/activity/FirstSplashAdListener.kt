package com.elvivan.module.basepage.activity

import androidx.lifecycle.Lifecycle
import com.blankj.utilcode.util.LogUtils
import com.elvivan.export_module_servicecenter.bean.CSCustomEventBean
import analytics.AnalyticsHelper
import servicecenter.api.ServiceCenterApi
import java.math.BigDecimal
import me.charity.core.ext.setGone
import u9.AdCallback2
import x9.SplashAd

class FirstSplashAdListener(
    private val activity: BaseSplashDoubleAdvBindingActivity
) : AdCallback2 {

    override fun onSplashLoadSuccess(ad: SplashAd) {
        LogUtils.d("baseSpalshMvp1 onSplashLoadSuccess")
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

        // The ad loaded, so timer D is stopped. The ad is shown and the second request started
        // only while resumed.
        activity.mvpTimerD.cancel()
        activity.useDefaultTimer = true
        if (activity.lifecycle.currentState == Lifecycle.State.RESUMED) {
            activity.splashContainer?.setGone(false)
            activity.mAdLoaderA?.show(activity.adContainer)
            activity.requestSplashAd2FromTimer()
        }
    }

    override fun onSplashLoadFail(code: Int, errorMsg: String) {
        LogUtils.d("baseSpalshMvp1 onSplashLoadFail:code:$code,msg:$errorMsg mSpaceId:${activity.mSpaceId}")
        AnalyticsHelper.getCustomEventReporter()?.onEventObject(
            activity, "splash_ad_request_fail",
            mapOf("ad_position_id" to activity.mSpaceId, "ad_channel" to "1")
        )
        // With splashReady set, a later onSplashClose skips its whole branch.
        activity.splashReady = true
        activity.mvpTimerD.cancel()
        activity.mAdLoaderA?.destroy()
        activity.requestSplashAd3FromTimer()
    }

    override fun onSplashExposure(ecpm: String, networkType: String) {
        activity.mvpTimerD.cancel()

        AnalyticsHelper.getCustomEventReporter()?.onEventObject(
            activity, "splash_ad_exposure",
            mapOf(
                "ad_position_id" to activity.mSpaceId,
                "ad_channel" to "1",
                "ad_from" to networkType.toString()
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
        activity.mvpTimerE.cancel()
        activity.useDefaultTimer = false
        // The second ad is only wanted when the first one paid at least the threshold ecpm
        activity.isShowAdv2 =
            (if (ecpm.isEmpty()) BigDecimal(0) else BigDecimal(ecpm)) >= BigDecimal(activity.maxEcpmA)
        LogUtils.d("baseSpalshMvp1 第一个广告展示成功 isShowAdv2:${activity.isShowAdv2}")
    }

    override fun onSplashClose() {
        // Guarded by splashReady, so this runs at most once and not after a load failure.
        if (!activity.splashReady) {
            activity.useDefaultTimer = false
            activity.splashReady = true
            LogUtils.d("baseSpalshMvp1 onClose")
            activity.mvpTimerD.cancel()
            activity.mAdLoaderA?.destroy()
            // Show the second ad only if it was wanted and has loaded but is not yet shown.
            // Otherwise go to the third request.
            when {
                !activity.isShowAdv2 -> activity.requestSplashAd3FromTimer()
                activity.loginCheckForUp -> {
                    activity.adContainer?.removeAllViews()
                    activity.splashContainer?.setGone(false)
                    activity.mAdLoaderB?.show(activity.adContainer)
                }
                else -> activity.requestSplashAd3FromTimer()
            }
        }
    }

    override fun onAdClicked() = Unit
}
