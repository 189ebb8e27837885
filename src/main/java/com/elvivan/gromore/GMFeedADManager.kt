/*
 * Manages a single feed express ad: it requests one ad at a given pixel size, keeps the first
 * result, renders it on demand, and relays load, render, show, click and dislike events to two app
 * callbacks. loadAd recreates the SDK listeners before each request. The load listener swaps in
 * the new ad and destroys the old one only when it is a different instance. showAd binds the
 * render and dislike listeners to the stored ad and then renders it. Binding a Lifecycle makes its
 * onDestroy call release.
 */
package com.elvivan.gromore

import android.app.Activity
import android.view.View
import androidx.annotation.Px
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener

/**
 * Gromore 信息流广告管理类
 *
 * 负责加载、展示、释放信息流广告，并处理广告交互与回调
 */
class GMFeedADManager : DefaultLifecycleObserver {

    /**
     * Holds the first ad of the latest non-empty load; only the load listener assigns it.
     */
    var feedAd: TTFeedAd? = null
        private set
    private var feedAdListener: TTAdNative.FeedAdListener? = null
    private var renderListener: MediationExpressRenderListener? = null
    /**
     * Built in initListeners and passed to the ad in showAd, together with the Activity.
     */
    private var dislikeInteractionCallback: TTAdDislike.DislikeInteractionCallback? = null
    private var feedCallback: FeedAdCallback? = null
    private var dislikeListener: FeedDislikeCallback? = null
    private var lifecycle: Lifecycle? = null

    /**
     * 初始化各类监听器
     */
    private fun initListeners() {
        // Recreated on every loadAd, so a listener that release set to null is available again for
        // the next request.
        feedAdListener = object : TTAdNative.FeedAdListener {
            override fun onFeedAdLoad(ads: MutableList<TTFeedAd>?) {
                if (ads.isNullOrEmpty()) {
                    // A null list and an empty list are both reported as onError with the local
                    // code -1.
                    feedCallback?.onError(-1, "未请求到广告")
                } else {
                    // The identity check keeps the ad alive when the SDK returns the same instance
                    // again; e.g. if ads[0] is already feedAd, nothing is destroyed and the same
                    // object is stored.
                    if (feedAd !== ads[0]) feedAd?.destroy()
                    feedAd = ads[0]
                    feedCallback?.onFeedAdLoaded(ads[0])
                }
            }

            override fun onError(code: Int, msg: String?) {
                feedCallback?.onError(code, msg)
            }
        }

        // Fires only after showAd attaches it and calls render(); each method relays to
        // feedCallback.
        renderListener = object : MediationExpressRenderListener {
            override fun onRenderSuccess(v: View?, width: Float, height: Float, flag: Boolean) {
                feedCallback?.onRenderSuccess(v, width, height, flag)
            }

            override fun onRenderFail(v: View?, msg: String?, code: Int) {
                feedCallback?.onRenderFail(v, msg, code)
            }

            override fun onAdShow() {
                feedCallback?.onAdShown()
            }

            override fun onAdClick() {
                feedCallback?.onAdClicked()
            }

        }

        // Relays dislike dialog events to dislikeListener; events are dropped while no listener is
        // set.
        dislikeInteractionCallback = object : TTAdDislike.DislikeInteractionCallback {
            override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                dislikeListener?.onItemSelected(position, value, enforce)
            }

            override fun onCancel() {
                dislikeListener?.onCancel()
            }



            override fun onShow() {

                dislikeListener?.onShow()
            }


        }
    }

    /**
     * 绑定生命周期
     */
    fun bindLifecycle(lifecycleRegistry: Lifecycle) {
        this.lifecycle = lifecycleRegistry
        // addObserver replays lifecycle events up to the current state, so binding late still ends
        // in onDestroy and release.
        this.lifecycle?.addObserver(this)
    }

    /**
     * 释放广告资源
     */
    fun release() {
        // Destroys the current ad first, then clears the listeners and the feed callback and
        // unregisters from the lifecycle.
        feedAd?.destroy()
        feedAdListener = null
        renderListener = null
        feedCallback = null
        lifecycle?.removeObserver(this)
        lifecycle = null
    }

    /**
     * 加载广告
     * @param activity 当前 Activity
     * @param adUnitId 广告位 ID
     * @param widthPx 信息流广告宽度，单位 px
     * @param heightPx 信息流广告高度，默认 0
     */
    fun loadAd(
        activity: Activity,
        adUnitId: String?,
        @Px widthPx: Int,
        @Px heightPx: Int = 0,
    ) {
        // heightPx defaults to 0 and goes unchanged into setImageAcceptedSize; exactly one ad is
        // requested.
        val slot = AdSlot.Builder()
            .setCodeId(adUnitId)
            .setImageAcceptedSize(widthPx, heightPx)
            .setAdCount(1)
            .build()

        val adNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
        // Listeners must exist before loadFeedAd receives feedAdListener as a value.
        initListeners()
        adNative.loadFeedAd(slot, feedAdListener)
    }

    /**
     * 设置 Dislike 回调
     */
    fun setOnFeedDislikeCallback(onGMFeedADLoadCallback: FeedDislikeCallback) {
        dislikeListener = onGMFeedADLoadCallback
    }

    /**
     * 设置信息流广告回调
     */
    fun setOnFeedAdCallback(onGMFeedADLoadCallback: FeedAdCallback) {
        feedCallback = onGMFeedADLoadCallback
    }

    /**
     * 渲染并展示广告
     */
    fun showAd(activity: Activity) {
        // Does nothing until an ad is stored; both listeners are bound before render() so render
        // and dislike events reach the callbacks.
        feedAd?.run {
            setExpressRenderListener(renderListener)
            setDislikeCallback(activity, dislikeInteractionCallback)
            render()
        }
    }

    /**
     * 信息流广告加载、渲染回调
     */
    interface FeedAdCallback {
        /**
         * Only onFeedAdLoaded must be implemented; every other method defaults to a no-op.
         */
        fun onFeedAdLoaded(ad: TTFeedAd)
        fun onError(code: Int, msg: String?) {}
        fun onAdShown() {}
        fun onAdClicked() {}
        fun onRenderFail(v: View?, msg: String?, code: Int) {}
        fun onRenderSuccess(v: View?, width: Float, height: Float, flag: Boolean) {}
    }

    /**
     * Dislike 行为回调
     */
    interface FeedDislikeCallback {
        fun onShow() {}
        fun onItemSelected(position: Int, value: String?, enforce: Boolean)
        fun onCancel() {}
    }

    /**
     * 生命周期销毁时释放资源
     */
    override fun onDestroy(owner: LifecycleOwner) {
        // Same cleanup as a manual release call.
        release()
    }
}
