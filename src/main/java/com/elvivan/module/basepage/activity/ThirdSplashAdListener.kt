/*
 * Handles the third splash ad's callbacks and shares flags with the activity and with
 * FourthSplashAdListener. A loaded ad is shown only when the splash screen is ready and the
 * activity is resumed, and showing it also starts the fourth ad's request. On exposure, the ad's
 * ecpm is compared with secondEcpm, and the result in spaceAvailable decides at close whether the
 * fourth ad may follow. An error or a close both set adFinished, which tells the fourth listener
 * it may show its ad or leave.
 */
package com.elvivan.module.basepage.activity

import androidx.lifecycle.Lifecycle
import com.blankj.utilcode.util.LogUtils
import adcallback.AdCallback2
import admodel.SplashAd
import java.math.BigDecimal
import me.charity.core.ext.setGone
import analytics.AnalyticsHelper

/**
 * 第三个开屏广告回调
 */
class ThirdSplashAdListener(private val activity: BaseSplashDoubleAdvBindingActivity<*>) : AdCallback2 {

    override fun onRenderSuccess(ad: SplashAd) {
        LogUtils.d("baseSpalshMvp3onSplashLoadSuccess")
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
        activity.adTimerB.cancel()
        activity.useAltTimer = true
        // Example: splashReady true, altAdLoaded false and interstitialShown true make the middle
        // test false, so nothing is shown and the ad simply stays loaded. The RESUMED check keeps
        // the ad from being shown while the activity is in the background.
        if (activity.splashReady && (activity.altAdLoaded||!activity.interstitialShown) && activity.lifecycle.currentState == Lifecycle.State.RESUMED) {
            activity.getAdContainer()?.removeAllViews()
            activity.getSplashContainer()?.setGone(false)
            activity.adLoaderC?.show(activity.getAdContainer())
            // The fourth ad is requested only once the third is on screen, so it loads while the
            // third is displayed.
            activity.requestSplashAd4()
        }
    }

    override fun onEcpm(ecpm: String, networkType: String) {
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
        activity.adTimerB.cancel()
        activity.adTimerF.cancel()
        activity.useAltTimer = false
        activity.apiManager.showMessage(ecpm)
        activity.onSplashAdShown()
        
        // 第三个开屏广告也需要检查ecpm是否达标
        activity.spaceAvailable = ((if (ecpm.isEmpty()) BigDecimal(0) else BigDecimal(ecpm)) >= BigDecimal(activity.secondEcpm))
        LogUtils.d("baseSpalshMvp3第三个广告展示成功  mIsShowAd4："+activity.spaceAvailable)
    }

    override fun onError(errorCode: Int, errorMsg: String) {
        LogUtils.d("baseSpalshMvp3onSplashLoadFail:code:$errorCode,msg:$errorMsg mSpaceId:${activity.altSpaceId}")
        AnalyticsHelper.getCustomEventReporter()?.onEventObject(
            activity, "splash_ad_request_fail", mapOf(
                "ad_position_id" to activity.altSpaceId,
                "ad_channel" to "1",
            )
        )
        // 第三次广告也加载失败，标记为终态
        activity.adFinished = true
        // Setting both flags lets FourthSplashAdListener's success and error paths act
        // immediately, because they check adFinished.
        activity.adLoadFailed = true
        // 外部已明确标记跳转：停止 B 并在就绪后立即跳过
        if (activity.pendingJump) {
            activity.adTimerB.cancel()
            // This is the same readiness test as on success but without the lifecycle check. If
            // pendingJump is false, this method does not navigate.
            if (activity.splashReady && (activity.altAdLoaded||!activity.interstitialShown)) {
                activity.proceedToMain()
            }
        }
    }

    override fun onAdStateChanged() {
        // Returns when an error or an earlier close has already ended the third ad, so the close
        // steps run at most once.
        if (activity.adFinished) return
        LogUtils.d("baseSpalshMvp3 onClose")
        // 第三次广告也被跳过，标记结束并取消计时
        activity.adTimerB.cancel()
        activity.useAltTimer = false
        activity.adFinished = true
        activity.adLoaderC?.destroy()
        // If the third ad's ecpm fell below secondEcpm, the fourth ad is skipped entirely and the
        // app goes to main.
        if (!activity.spaceAvailable) {
            activity.adLoadFailed = true
            activity.proceedToMain()
            return
        }
        // If the fourth ad has loaded, it is shown now. If it failed, the app goes to main. If it
        // is still loading, nothing happens here, and FourthSplashAdListener shows the ad or
        // leaves when its result arrives, since adFinished is now true.
        if (activity.altAdReady) {
            activity.getAdContainer()?.removeAllViews()
            activity.getSplashContainer()?.setGone(false)
            activity.adLoaderD?.show(activity.getAdContainer())
        } else {
            if (activity.adLoadFailed) {
                activity.proceedToMain()
            }
        }
    }

    override fun onAdClicked() {
    }
}
