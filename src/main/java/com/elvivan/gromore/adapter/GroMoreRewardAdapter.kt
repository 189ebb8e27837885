/*
 * Loads a reward video ad through a lazily built GMRewardADManager and forwards its events to a
 * single AdRewardCallback. The first loadAd builds the manager, which binds it to the activity
 * lifecycle and installs the listener. Once the video is cached, the adapter keeps it and shows it
 * right away. Events that arrive before setCallback are dropped.
 */
package com.elvivan.gromore.adapter

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.elvivan.gromore.GMRewardADManager
import servicecenter.api.ServiceCenterApi
import me.charity.core.net.RxHttpHeaderManager
import adcallback.AdCallback
import adcallback.AdRewardCallback
import admodel.FullScreenAd

class GroMoreRewardAdapter(val activity: FragmentActivity) : FullScreenAd,GromoreAdapter {
    private var callback: AdRewardCallback? = null
    private var rewardVideoAd: TTRewardVideoAd? = null

    val manager by lazy {
        GMRewardADManager().apply {
            bindLifecycle(activity.lifecycle)
            setUserInfo(ServiceCenterApi.getServerTime(), RxHttpHeaderManager.getUserTokenEx())
            setRewardADCallback(object : GMRewardADManager.RewardADCallback {
                override fun onAdShow() {
                    callback?.onAdStateChanged()
                }

                override fun onAdVideoBarClick() {
                    // rewardVideoAd is set only in onRewardVideoCached, so a bar click before that
                    // reports the fallback eCPM of "0".
                    callback?.onEcpmReceived(rewardVideoAd?.mediationManager?.showEcpm?.ecpm ?: "0")
                    callback?.onAdVideoBarClick()
                }

                override fun onRewardVerify(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
                    callback?.onRewardVerify(isRewardValid)
                }

                override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                    this@GroMoreRewardAdapter.rewardVideoAd = ad
                    callback?.onAdLoaded()
                    // The ad is shown as soon as it is cached, right after onAdLoaded is reported.
                    showAd(activity)
                }

                override fun onError(code: Int, message: String?) {
                    // A null message is replaced by a fixed fallback text.
                    callback?.onError(code, message ?: "未知错误")
                }

                override fun onVideoError() {
                    callback?.onPlayError("视频播放失败")
                }

                override fun onSkippedVideo() {
                    callback?.onSkippedVideo()
                }

                override fun onAdClose() {
                    callback?.onAdClose()
                }
            })
        }
    }

    override fun loadAd(placementId: String) {
        manager.loadAd(activity, placementId)
    }

    override fun setCallback(callback: AdCallback) {
        // This cast throws ClassCastException for any callback that is not an AdRewardCallback.
        this.callback = callback as AdRewardCallback
    }
}
