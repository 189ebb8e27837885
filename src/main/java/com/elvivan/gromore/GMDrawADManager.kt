/*
 * Loads one Draw feed ad sized to the full screen, renders it on request, and forwards its load,
 * render, show and click events to a single DrawAdCallback, releasing the ad when a bound
 * Lifecycle is destroyed. loadAd rebuilds the SDK listeners and starts the request. The load
 * listener keeps the first ad in feedAd, and showAd attaches the render listener to that ad before
 * calling render(). There is no dislike handling here.
 */
package com.elvivan.gromore

import android.app.Activity
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ScreenUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener

/**
 * Gromore Draw 广告管理类
 *
 * 管理 Draw 广告的加载、展示及回调，适配生命周期自动释放资源
 */
class GMDrawADManager : DefaultLifecycleObserver {

    /**
     * Declared as TTFeedAd but filled from TTDrawFeedAd results; holds only the first ad of the
     * latest non-empty load.
     */
    var feedAd: TTFeedAd? = null
        private set
    /**
     * Recreated by initListeners on each loadAd; set to null again by release.
     */
    private var drawFeedAdListener: TTAdNative.DrawFeedAdListener? = null
    private var renderListener: MediationExpressRenderListener? = null
    private var drawAdCallback: DrawAdCallback? = null
    private var lifecycle: Lifecycle? = null

    /** 绑定生命周期 */
    fun bindLifecycle(lifecycleRegistry: Lifecycle) {
        this.lifecycle = lifecycleRegistry
        this.lifecycle?.addObserver(this)
    }

    /** 释放资源和监听 */
    fun release() {
        // Destroys the current ad, then drops the listeners and the callback and unregisters from
        // the lifecycle.
        feedAd?.destroy()
        drawFeedAdListener = null
        renderListener = null
        drawAdCallback = null
        lifecycle?.removeObserver(this)
        lifecycle = null
    }

    /** 初始化监听器 */
    private fun initListeners() {
        drawFeedAdListener = object : TTAdNative.DrawFeedAdListener {
            override fun onError(code: Int, message: String?) {

                // SDK load errors pass through with their own code; only an empty result uses -1.
                drawAdCallback?.onError(code, message)
            }

            override fun onDrawFeedAdLoad(ads: MutableList<TTDrawFeedAd>?) {
                // A null list and an empty list both count as no ad, reported through onError with
                // code -1.
                if (ads.isNullOrEmpty()) {
                    drawAdCallback?.onError(-1, "未请求到广告")
                } else {
                    // The earlier ad is destroyed before the new first ad replaces it and is
                    // handed to the callback.
                    feedAd?.destroy()
                    feedAd = ads[0]
                    drawAdCallback?.onDrawFeedAdLoaded(ads[0])
                }
            }

        }

        // These render and interaction events fire only after showAd attaches this listener and
        // calls render().
        renderListener = object : MediationExpressRenderListener {
            override fun onRenderFail(view: View?, msg: String?, code: Int) {

                drawAdCallback?.onRenderFail(view, msg, code)
            }

            override fun onAdShow() {

                drawAdCallback?.onAdShown()
            }

            override fun onAdClick() {
                drawAdCallback?.onAdClicked()
            }



            override fun onRenderSuccess(
                view: View?,
                width: Float,
                height: Float,
                ifCanAdjust: Boolean
            ) {

                drawAdCallback?.onRenderSuccess(view, width, height, ifCanAdjust)
            }
        }
    }

    /**
     * 加载广告
     * @param activity 当前 Activity
     * @param adUnitId 广告位 ID
     */
    fun loadAd(
        activity: Activity,
        adUnitId: String?,

    ) {
        // The accepted size is the full screen in pixels; e.g. a 1080x2400 screen requests a
        // 1080x2400 ad, and only one ad is asked for.
        val slot = AdSlot.Builder()

            .setCodeId(adUnitId)
            .setImageAcceptedSize(
                ScreenUtils.getScreenWidth(),
                ScreenUtils.getScreenHeight()
            )
            .setAdCount(1)
            .build()

        val adNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
        // Listeners must be built before the load call, since drawFeedAdListener is passed as a
        // value; this also restores the listeners after a release.
        initListeners()
        adNative.loadDrawFeedAd(slot, drawFeedAdListener)
    }

    /** 设置 Draw 广告回调 */
    fun setOnDrawAdCallback(onGMDrawADLoadCallback: DrawAdCallback) {
        drawAdCallback = onGMDrawADLoadCallback
    }

    /**
     * 渲染并展示广告
     */
    fun showAd() {
        // Does nothing until a load has stored an ad; the listener is set before render() so no
        // render event is missed.
        feedAd?.run {
            setExpressRenderListener(renderListener)
            render()
        }
    }

    /** Draw 广告回调 */
    interface DrawAdCallback {
        /**
         * onDrawFeedAdLoaded, onError and onAdShown must be implemented; the click and render
         * hooks default to no-ops.
         */
        fun onDrawFeedAdLoaded(ad: TTDrawFeedAd)
        fun onError(code: Int, msg: String?)
        fun onAdShown()
        fun onAdClicked() {}
        fun onRenderFail(view: View?, msg: String?, code: Int) {}
        fun onRenderSuccess(view: View?, width: Float, height: Float, ifCanAdjust: Boolean) {}
    }

    /** 生命周期销毁时释放资源 */
    override fun onDestroy(owner: LifecycleOwner) {
        // Lifecycle-driven release, identical to calling release directly.
        release()
    }
}
