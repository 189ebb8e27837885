package com.elvivan.module.basepage.activity

import com.blankj.utilcode.util.LogUtils
import adcallback.AdCallback2
import splashad.SplashAd
import me.charity.core.ext.setGone
import analytics.AnalyticsHelper

/**
 * 第四个开屏广告回调
 */
class FourthSplashAdListener(private val activity: BaseSplashDoubleAdvBindingActivity) : AdCallback2{

    /**
     * This marks D ready so the third close can show it. If C has already closed, finished is set
     * and D is shown here instead.
     */
    override  fun onLoadSuccess(ad: SplashAd) {
        LogUtils.d("baseSpalshMvp4onSplashLoadSuccess")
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
        // Timer C is stopped as soon as D loads, before D may be shown.
        BaseSplashDoubleAdvBindingActivity.peekAdTimerC(activity).cancel()
        BaseSplashDoubleAdvBindingActivity.setAltAdReady(activity,true)
        if (BaseSplashDoubleAdvBindingActivity.peekAdFinished(activity)) {
            activity.adContainer?.removeAllViews()
            activity.splashContainer?.setGone(false)
            BaseSplashDoubleAdvBindingActivity.peekAdLoaderD(activity)?.show(activity.adContainer)
        }
    }

    /**
     * Clearing altAdReady after exposure keeps a later third close from showing D a second time.
     */
    override  fun onExposure(ecpm: String, networkType: String) {
        LogUtils.d("baseSpalshMvp4第四个广告展示成功")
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
        BaseSplashDoubleAdvBindingActivity.peekAdTimerC(activity).cancel()
        BaseSplashDoubleAdvBindingActivity.peekAdTimerE(activity).cancel()
        BaseSplashDoubleAdvBindingActivity.setAltAdReady(activity,false)
        activity.getSplashViewModel().updateEcpm(ecpm)
        activity.onSplashAdExposed()
    }

    /**
     * The failure flag lets the third close move on. If that close has already happened, this
     * method moves on by itself.
     */
    override  fun onLoadFail(errorCode: Int, errorMsg: String) {
        LogUtils.d("baseSpalshMvp4onSplashLoadFail:code:$errorCode,msg:$errorMsg mSpaceId:${BaseSplashDoubleAdvBindingActivity.peekAltSpaceId(activity)}")
        AnalyticsHelper.getCustomEventReporter()?.onEventObject(
            activity, "splash_ad_request_fail", mapOf(
                "ad_position_id" to BaseSplashDoubleAdvBindingActivity.peekAltSpaceId(activity),
                "ad_channel" to "1",
            )
        )
        BaseSplashDoubleAdvBindingActivity.setAdLoadFailed(activity,true)
        BaseSplashDoubleAdvBindingActivity.peekAdTimerC(activity).cancel()
        if (BaseSplashDoubleAdvBindingActivity.peekAdFinished(activity)) {
            BaseSplashDoubleAdvBindingActivity.proceedToMainFromTimer(activity)
        }
    }

    override  fun onClose() {
        // adReady is a one-shot guard, so a repeated close cannot call proceedToMainFromTimer
        // twice.
        if (BaseSplashDoubleAdvBindingActivity.peekAdReady(activity)) return
        BaseSplashDoubleAdvBindingActivity.setAdReady(activity,true)
        LogUtils.d("baseSpalshMvp4 onClose")
        BaseSplashDoubleAdvBindingActivity.peekAdTimerC(activity).cancel()
        BaseSplashDoubleAdvBindingActivity.peekAdTimerE(activity).cancel()
        BaseSplashDoubleAdvBindingActivity.setAltAdReady(activity,false)
        BaseSplashDoubleAdvBindingActivity.setAdLoadFailed(activity,true)
        BaseSplashDoubleAdvBindingActivity.proceedToMainFromTimer(activity)
    }

    override  fun onAdClicked() {
    }
}
