/*
 * Loads and plays one full-screen video ad and relays its load, cache, show, click, skip,
 * completion and close events to a single FullScreenAdCallback. loadAd builds a slot with
 * orientation value 1, recreates the SDK listeners and starts the request. The load and cache
 * events both store the delivered ad in fullScreenAd. showAd attaches the interaction listener to
 * that ad and starts playback on the given Activity. A bound Lifecycle triggers release on
 * destroy.
 */
package com.elvivan.gromore

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

/**
 * Gromore 全屏视频广告管理类
 * 负责全屏视频广告的加载、展示及回调处理，适配生命周期自动管理资源
 */
class GMInterstitialFullADManager : DefaultLifecycleObserver {

    /**
     * Set by both the load and the cache callback, so it holds whichever ad the SDK delivered
     * last.
     */
    var fullScreenAd: TTFullScreenVideoAd? = null
        private set
    private var fullScreenListener: TTAdNative.FullScreenVideoAdListener? = null
    private var interactionListener: TTFullScreenVideoAd.FullScreenVideoAdInteractionListener? =
        null
    private var fullScreenCallback: FullScreenAdCallback? = null
    private var lifecycle: Lifecycle? = null

    /**
     * 绑定生命周期
     */
    fun bindLifecycle(lifecycleRegistry: Lifecycle) {
        this.lifecycle = lifecycleRegistry
        this.lifecycle?.addObserver(this)
    }

    /**
     * 释放广告资源和监听器
     */
    fun release() {
        // Cleanup goes through the ad's mediationManager; when either the ad or its manager is
        // null, nothing is destroyed.
        this.fullScreenAd?.mediationManager?.destroy()
        fullScreenListener = null
        interactionListener = null
        fullScreenCallback = null
        lifecycle?.removeObserver(this)
        lifecycle = null
    }

    /**
     * 初始化广告事件监听器
     */
    private fun initListeners() {
        fullScreenListener = object : TTAdNative.FullScreenVideoAdListener {
            override fun onError(code: Int, msg: String?) {
                fullScreenCallback?.onError(code, msg)
            }

            // The ad may be null: a null load still replaces fullScreenAd and is reported as
            // onFullScreenAdLoaded(null), not through onError.
            override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                // The old ad is destroyed only when it is a different instance, so a repeated
                // delivery of the same ad keeps it alive.
                if (fullScreenAd !== ad) fullScreenAd?.mediationManager?.destroy()
                fullScreenAd = ad
                fullScreenCallback?.onFullScreenAdLoaded(ad)
            }

            // The deprecated overload without arguments is left empty; only the overload that
            // carries the ad is relayed.
            @Deprecated("Deprecated in Java")
            override fun onFullScreenVideoCached() {

            }

            override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {

                // Stores the cached ad as the one showAd will play and passes it on to the
                // callback.
                fullScreenAd = ad
                fullScreenCallback?.onFullScreenVideoCached(ad)
            }
        }

        // These events arrive only after showAd attaches this listener and calls
        // showFullScreenVideoAd.
        interactionListener = object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
            override fun onAdShow() {
                fullScreenCallback?.onAdShown()
            }



            override fun onAdVideoBarClick() {
                fullScreenCallback?.onAdClicked()
            }

            override fun onAdClose() {
                fullScreenCallback?.onAdClosed()
            }

            override fun onVideoComplete() {

                fullScreenCallback?.onVideoComplete()
            }

            override fun onSkippedVideo() {
                fullScreenCallback?.onSkipped()
            }

        }
    }

    /**
     * 加载全屏视频广告
     * @param activity 当前 Activity
     * @param adUnitId 广告位 ID
     */
    fun loadAd(activity: Activity, adUnitId: String?) {
        // Only the code ID and orientation value 1 are set; no size or ad count is given.
        val slot = AdSlot.Builder()
            .setCodeId(adUnitId)
            .setOrientation(1)
            .build()


        val adNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
        initListeners()
        // initListeners runs before this call because fullScreenListener is passed as a value.
        adNative.loadFullScreenVideoAd(slot, fullScreenListener)
    }

    /**
     * 设置全屏视频广告回调
     */
    fun setOnFullScreenAdCallback(onGMInterstitialFullAdLoadCallback: FullScreenAdCallback) {
        fullScreenCallback = onGMInterstitialFullAdLoadCallback
    }

    /**
     * 展示全屏视频广告
     * @param activity 当前 Activity
     */
    fun showAd(activity: Activity) {
        // Does nothing until an ad is stored; the listener is set before showing so onAdShow and
        // later events are relayed.
        fullScreenAd?.run {
            setFullScreenVideoAdInteractionListener(interactionListener)
            showFullScreenVideoAd(activity)
        }
    }

    /**
     * 全屏视频广告回调接口
     */
    interface FullScreenAdCallback {
        /**
         * Only onFullScreenAdLoaded must be implemented; it may receive null, and every other
         * method defaults to a no-op.
         */
        fun onFullScreenAdLoaded(ad: TTFullScreenVideoAd?)
        fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {}
        fun onError(code: Int, msg: String?) {}
        fun onAdShown() {}
        fun onAdClicked() {}
        fun onAdClosed() {}
        fun onSkipped() {}
        fun onVideoComplete() {}
    }

    /**
     * 生命周期销毁时释放资源
     */
    override fun onDestroy(owner: LifecycleOwner) {
        // Same cleanup as calling release directly.
        release()
    }
}
