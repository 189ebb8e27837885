package com.elvivan.module.basepage.activity

import androidx.lifecycle.Lifecycle
import com.blankj.utilcode.util.LogUtils
import adcallback.AdCallback2
import splashad.SplashAd
import java.math.BigDecimal
import me.charity.core.ext.setGone
import analytics.AnalyticsHelper

/**
 * 第三个开屏广告回调
 */
class ThirdSplashAdListener(private val activity: BaseSplashDoubleAdvBindingActivity) : AdCallback2 {

    override fun onLoadSuccess(ad: SplashAd) {
        LogUtils.d("baseSpalshMvp3onSplashLoadSuccess")
        AnalyticsHelper.getCustomEventReporter()?.onEventObject(
            activity, "splash_ad_request_success", mapOf(
                "ad_position_id" to BaseSplashDoubleAdvBindingActivity.peekAltSpaceId(activity),
                "ad_channel" to "1",
            )
        )
        servicecenter.api.ServiceCenterApi.reportCustomEvent(
            activity, com.elvivan.export_module_servicecenter.bean.CSCustomEventBean().apply {
                eventName = "splash_ad_request_success"
                extendAttribute1 = BaseSplashDoubleAdvBindingActivity.peekAltSpaceId(activity)
                extendAttribute2 = "1"
            })
        // The load has arrived, so timer B is stopped before the show check.
        BaseSplashDoubleAdvBindingActivity.peekAdTimerB(activity).cancel()
        BaseSplashDoubleAdvBindingActivity.setUseAltTimer(activity, true)
        // C is shown right away only if the splash is ready, the activity is resumed, and either
        // the alt ad has loaded or no interstitial was shown. Otherwise nothing is shown from
        // here.
        if (BaseSplashDoubleAdvBindingActivity.peekSplashReady(activity) && (BaseSplashDoubleAdvBindingActivity.peekAltAdLoaded(activity)||!BaseSplashDoubleAdvBindingActivity.peekInterstitialShown(activity)) && activity.lifecycle.currentState == Lifecycle.State.RESUMED) {
            activity.adContainer?.removeAllViews()
            activity.splashContainer?.setGone(false)
            BaseSplashDoubleAdvBindingActivity.peekAdLoaderC(activity)?.show(activity.adContainer)
            BaseSplashDoubleAdvBindingActivity.requestSplashAd4FromTimer(activity)
        }
    }

    /**
     * Exposure stops timers B and F and clears the alt-timer flag, so neither timer fires while
     * this ad is on screen.
     */
    override fun onExposure(ecpm: String, networkType: String) {
        AnalyticsHelper.getCustomEventReporter()?.onEventObject(
            activity, "splash_ad_exposure", mapOf(
                "ad_position_id" to BaseSplashDoubleAdvBindingActivity.peekAltSpaceId(activity),
                "ad_channel" to "1",
                "ad_from" to networkType,
            )
        )
        servicecenter.api.ServiceCenterApi.reportCustomEvent(
            activity, com.elvivan.export_module_servicecenter.bean.CSCustomEventBean().apply {
                eventName = "show_splash_ad"
                extendAttribute1 = BaseSplashDoubleAdvBindingActivity.peekAltSpaceId(activity)
                extendAttribute2 = "1"
            })
        BaseSplashDoubleAdvBindingActivity.peekAdTimerB(activity).cancel()
        BaseSplashDoubleAdvBindingActivity.peekAdTimerF(activity).cancel()
        BaseSplashDoubleAdvBindingActivity.setUseAltTimer(activity, false)
        // The threshold check below treats an empty ecpm as 0. With a second ecpm of 10, "" or
        // "9.5" clears the space flag, while "10" or "12" sets it. onClose reads this flag to
        // decide whether D may follow C.
        activity.getSplashViewModel().updateEcpm(ecpm)
        activity.onSplashAdExposed()
        
        // 第三个开屏广告也需要检查ecpm是否达标
        BaseSplashDoubleAdvBindingActivity.setSpaceAvailable(activity, (if (ecpm.isEmpty()) BigDecimal(0) else BigDecimal(ecpm)) >= BigDecimal(BaseSplashDoubleAdvBindingActivity.peekSecondEcpm(activity)))
        LogUtils.d("baseSpalshMvp3第三个广告展示成功  mIsShowAd4："+BaseSplashDoubleAdvBindingActivity.peekSpaceAvailable(activity))
    }

    /**
     * A failure here is terminal, so finished and failed are both set. The flow only moves on if a
     * jump is already pending and the splash is ready.
     */
    override fun onLoadFail(errorCode: Int, errorMsg: String) {
        LogUtils.d("baseSpalshMvp3onSplashLoadFail:code:$errorCode,msg:$errorMsg mSpaceId:${BaseSplashDoubleAdvBindingActivity.peekAltSpaceId(activity)}")
        AnalyticsHelper.getCustomEventReporter()?.onEventObject(
            activity, "splash_ad_request_fail", mapOf(
                "ad_position_id" to BaseSplashDoubleAdvBindingActivity.peekAltSpaceId(activity),
                "ad_channel" to "1",
            )
        )
        // 第三次广告也加载失败，标记为终态
        BaseSplashDoubleAdvBindingActivity.setAdFinished(activity, true)
        BaseSplashDoubleAdvBindingActivity.setAdLoadFailed(activity, true)
        // 外部已明确标记跳转：停止 B 并在就绪后立即跳过
        if (BaseSplashDoubleAdvBindingActivity.peekPendingJump(activity)) {
            BaseSplashDoubleAdvBindingActivity.peekAdTimerB(activity).cancel()
            if (BaseSplashDoubleAdvBindingActivity.peekSplashReady(activity) && (BaseSplashDoubleAdvBindingActivity.peekAltAdLoaded(activity)||!BaseSplashDoubleAdvBindingActivity.peekInterstitialShown(activity))) {
                BaseSplashDoubleAdvBindingActivity.proceedToMainFromTimer(activity)
            }
        }
    }

    override fun onClose() {
        // Once finished is set, whether by onLoadFail or an earlier close, a later close is
        // ignored so proceedToMainFromTimer cannot run twice.
        if (BaseSplashDoubleAdvBindingActivity.peekAdFinished(activity)) return
        LogUtils.d("baseSpalshMvp3 onClose")
        // 第三次广告也被跳过，标记结束并取消计时
        BaseSplashDoubleAdvBindingActivity.peekAdTimerB(activity).cancel()
        BaseSplashDoubleAdvBindingActivity.setUseAltTimer(activity, false)
        BaseSplashDoubleAdvBindingActivity.setAdFinished(activity, true)
        // Loader C is released once its ad has closed, before D is shown or the flow moves on.
        BaseSplashDoubleAdvBindingActivity.peekAdLoaderC(activity)?.destroy()
        // Below the ecpm threshold the fourth ad is skipped and the flow goes straight on.
        if (!BaseSplashDoubleAdvBindingActivity.peekSpaceAvailable(activity)) {
            BaseSplashDoubleAdvBindingActivity.setAdLoadFailed(activity, true)
            BaseSplashDoubleAdvBindingActivity.proceedToMainFromTimer(activity)
            return
        }
        // If D has already loaded, it is shown now. If it failed, the flow goes on. Otherwise
        // FourthSplashAdListener.onLoadSuccess shows D later, because finished is now set.
        if (BaseSplashDoubleAdvBindingActivity.peekAltAdReady(activity)) {
            activity.adContainer?.removeAllViews()
            activity.splashContainer?.setGone(false)
            BaseSplashDoubleAdvBindingActivity.peekAdLoaderD(activity)?.show(activity.adContainer)
        } else {
            if (BaseSplashDoubleAdvBindingActivity.peekAdLoadFailed(activity)) {
                BaseSplashDoubleAdvBindingActivity.proceedToMainFromTimer(activity)
            }
        }
    }

    override fun onAdClicked() {
    }
}
