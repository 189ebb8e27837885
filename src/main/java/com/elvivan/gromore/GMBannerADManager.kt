/*
 * Wraps one banner express-ad request and its display behind two app-facing callback interfaces,
 * and releases the ad when a bound Lifecycle reaches onDestroy. Callers set callbacks, call
 * loadAd, and after onAdLoaded call showAd. loadAd rebuilds the SDK listener objects each time.
 * The load listener stores the first returned ad in expressAd, and showAd attaches the interaction
 * and dislike listeners to that ad before rendering. Each SDK listener forwards its event to
 * whichever BannerAdCallback or BannerDislikeCallback is set when the event arrives, so callbacks
 * can be swapped between load and show.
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
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

/**
 * Gromore 横幅广告管理类
 *
 * 封装横幅广告的加载、展示、生命周期及事件回调
 */
class GMBannerADManager : DefaultLifecycleObserver {

    /**
     * Holds the first ad of the latest non-empty load; callers can read it, but only the load
     * listener replaces it.
     */
    var expressAd: TTNativeExpressAd? = null
        private set
    /**
     * SDK-facing adapters, recreated by initListeners on every loadAd; each one only relays events
     * to the app callbacks below.
     */
    private var nativeAdListener: TTAdNative.NativeExpressAdListener? = null
    private var interactionListener: TTNativeExpressAd.ExpressAdInteractionListener? = null
    private var dislikeInteractionCallback: TTAdDislike.DislikeInteractionCallback? = null

    /**
     * App callbacks; while null, events are dropped because every relay uses a ?. call.
     */
    private var bannerListener: BannerAdCallback? = null
    private var dislikeListener: BannerDislikeCallback? = null
    /**
     * Kept so release can unregister this observer; stays null until bindLifecycle is called.
     */
    private var lifecycle: Lifecycle? = null

    /**
     * 绑定生命周期
     */
    fun bindLifecycle(lifecycleRegistry: Lifecycle) {
        // Lifecycle.addObserver replays events up to the current state, so binding after creation
        // still leads to onDestroy and thus release.
        this.lifecycle = lifecycleRegistry
        this.lifecycle?.addObserver(this)
    }


    /**
     * 释放广告及回调对象
     */
    fun release() {
        // Destroys the held ad before dropping the listeners and unregistering, so no further
        // lifecycle event reaches this object afterwards.
        expressAd?.destroy()
        interactionListener = null
        dislikeInteractionCallback = null
        bannerListener = null
        lifecycle?.removeObserver(this)
        lifecycle = null
    }

    /**
     * 初始化各事件监听器
     */
    private fun initListeners() {
        nativeAdListener = object : TTAdNative.NativeExpressAdListener {
            override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                // A null list and an empty list are both reported as a load failure with the local
                // code -1 rather than an SDK code.
                if (ads.isNullOrEmpty()) {
                    bannerListener?.onAdLoadFailed(-1, "未请求到广告")
                } else {
                    // The previous ad is destroyed before it is replaced; e.g. a second loadAd
                    // returning ad B destroys ad A and then stores B.
                    expressAd?.destroy()
                    // Only the first ad is kept, which matches setAdCount(1) in loadAd.
                    expressAd = ads[0]
                    bannerListener?.onAdLoaded(ads[0])
                }
            }

            override fun onError(code: Int, message: String?) {
                bannerListener?.onAdLoadFailed(code, message)
            }
        }

        interactionListener = object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdShow(view: View?, type: Int) {
                bannerListener?.onAdShown(view, type)
            }
            override fun onAdClicked(view: View?, type: Int) {
                bannerListener?.onAdClicked(view, type)
            }
            // Render results arrive only after showAd has called render() on the stored ad.
            override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                bannerListener?.onRenderSuccess(view, width, height)
            }
            override fun onRenderFail(view: View?, msg: String?, code: Int) {
                bannerListener?.onRenderFail(view, msg, code)
            }
        }

        dislikeInteractionCallback = object : TTAdDislike.DislikeInteractionCallback {
            override fun onShow() {
                dislikeListener?.onShow()
            }

            override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                dislikeListener?.onItemSelected(position, value, enforce)
            }

            override fun onCancel() {
                dislikeListener?.onCancel()
            }


        }
    }

    /**
     * 加载广告
     * @param activity 当前 Activity
     * @param adUnitId 广告位 ID
     * @param widthPx 横幅宽度（px）
     * @param heightPx 横幅高度（px），可选 0
     */
    fun loadAd(
        activity: Activity,
        adUnitId: String?,
        @Px widthPx: Int,
        @Px heightPx: Int = 0,
    ) {
        // heightPx defaults to 0 and is passed unchanged to setImageAcceptedSize; the slot asks
        // for exactly one ad.
        val slot = AdSlot.Builder()
            .setCodeId(adUnitId)
            .setImageAcceptedSize(widthPx, heightPx)
            .setAdCount(1)

            .build()

        val adNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
        // Listeners must exist before the load call, because nativeAdListener is passed as a
        // value; rebuilding them here also restores the listeners that release set to null.
        initListeners()
        adNative.loadBannerExpressAd(slot, nativeAdListener)
    }

    /**
     * 设置横幅广告回调
     */
    fun setOnBannerAdCallback(callback: BannerAdCallback?) {
        bannerListener = callback
    }

    /**
     * 设置 Dislike 回调
     */
    fun setOnBannerDislikeCallback(callback: BannerDislikeCallback?) {
        dislikeListener = callback
    }

    /**
     * 展示广告
     * @param activity 当前 Activity，用于 Dislike 弹窗容器
     */
    fun showAd(activity: Activity) {
        // Does nothing until a load has stored an ad; listeners are attached before render() so
        // render and show events reach the callbacks.
        expressAd?.run {
            setExpressInteractionListener(interactionListener)
            setDislikeCallback(activity, dislikeInteractionCallback)
            render()
        }
    }

    /**
     * 横幅广告加载、渲染等回调
     */
    interface BannerAdCallback {
        /**
         * onAdLoaded and onRenderSuccess have no default body and must be implemented; the other
         * methods default to no-ops.
         */
        fun onAdLoaded(ad: TTNativeExpressAd)
        fun onAdLoadFailed(code: Int, msg: String?) {}
        fun onAdShown(view: View?, type: Int) {}
        fun onAdClicked(view: View?, type: Int) {}
        fun onRenderSuccess(view: View?, width: Float, height: Float)
        fun onRenderFail(view: View?, msg: String?, code: Int) {}
    }

    /**
     * Dislike 行为回调
     */
    interface BannerDislikeCallback {
        fun onShow() {}
        /**
         * Only onItemSelected must be implemented; onShow and onCancel default to no-ops.
         */
        fun onItemSelected(position: Int, value: String?, enforce: Boolean)
        fun onCancel() {}
    }

    /**
     * 生命周期销毁时释放资源
     */
    override fun onDestroy(owner: LifecycleOwner) {
        // Runs the same cleanup as a manual release call.
        release()
    }
}
