/*
 * Loads and shows full-screen video ads through GMInterstitialFullADManager for one
 * FragmentActivity, and passes the manager's events on to an InterstitialAdCallback. The manager
 * is built lazily on first use and bound to the activity lifecycle. Its cached callback stores the
 * ad, which getEcpm and getChannel then read. loadAd shows the ad as soon as the video is cached,
 * while loadAdSilently only stores it until show is called. Events that arrive before
 * setAdListener are dropped by the null-safe calls.
 */
package com.elvivan.gromore.adapter

import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.elvivan.gromore.GMInterstitialFullADManager
import adcallback.AdCallback
import adcallback.InterstitialAdCallback
import admodel.OpenScreenAd

internal class InterstitialAdAdapter(
    val activity: FragmentActivity,
) : OpenScreenAd, GromoreAdapter {
    private var fullScreenAd: TTFullScreenVideoAd? = null
    private var adListener: InterstitialAdCallback? = null
    /**
     * Each load call sets this flag, and the cached callback reads it, so the most recent load
     * decides whether the ad shows itself.
     */
    private var autoShowEnabled = true

    val manager by lazy {
        GMInterstitialFullADManager().apply {
            bindLifecycle(activity.lifecycle)
            setOnFullScreenAdCallback(object : GMInterstitialFullADManager.FullScreenAdCallback {
                override fun onAdClicked() {
                    adListener?.onAdClicked()
                }

                override fun onAdShown() {
                    // The eCPM is reported before onAdShow. It falls back to "0" when the ad or
                    // its mediation data is missing.
                    adListener?.onAdEcpm(fullScreenAd?.mediationManager?.showEcpm?.ecpm ?: "0")
                    adListener?.onAdShow()
                }

                override fun onSkipped() {
                    adListener?.onSkipped()
                }

                override fun onFullScreenAdLoaded(ad: TTFullScreenVideoAd?) {

                }

                override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                    this@InterstitialAdAdapter.fullScreenAd = ad
                    if (autoShowEnabled) {
                        // With auto-show on, showing starts before onAdLoaded is sent, so the
                        // listener hears about the load after the show has begun.
                        this@apply.showAd(activity)
                    }
                    adListener?.onAdLoaded()
                }

                override fun onError(code: Int, message: String?) {
                    adListener?.onAdFailed(code, message ?: "未知错误")
                }

                override fun onAdClosed() {
                    adListener?.onAdClosed()
                }

                override fun onVideoComplete() {
                    adListener?.onVideoComplete()
                }
            })
        }
    }

    override fun setAdListener(callback: AdCallback) {
        // Throws ClassCastException if the callback is not an InterstitialAdCallback.
        adListener = callback as InterstitialAdCallback
    }

    override fun loadAd(placementId: String) {
        autoShowEnabled = true
        manager.loadAd(activity, placementId)
    }

    override fun getChannel(): String {
        return fullScreenAd?.mediationManager?.showEcpm?.channel ?: "-1"
    }

    override fun show() {
        manager.showAd(activity)
    }

    override fun getEcpm(): String {
        return fullScreenAd?.mediationManager?.showEcpm?.ecpm ?: "0"
    }

    override fun loadAdSilently(placementId: String) {
        autoShowEnabled = false
        manager.loadAd(activity, placementId)
    }

}
