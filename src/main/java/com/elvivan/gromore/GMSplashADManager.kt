/*
 * Wraps loading and rendering of a splash ad from the openadsdk SDK and forwards its events to a
 * SplashADCallback. loadAd sizes the request to the screen width and the screen height minus
 * 134dp, then starts a load with a 6000 timeout. The ad is stored only when rendering succeeds,
 * not when loading succeeds. The playback listener is attached at that point, so show, click and
 * close events reach the callback. No show method exists, so the caller displays the ad handed to
 * onRenderSuccess or read from splashAd.
 */
package com.elvivan.gromore

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk

/**
 * 穿山甲开屏 ADManager
 *
 *
 * ♠ 该类是对穿山甲开屏视频功能的封装，便于业务使用
 */
class GMSplashADManager : DefaultLifecycleObserver {


    var splashAd: CSJSplashAd? = null
        /**
         * Set only in onSplashRenderSuccess, so an ad that loaded but failed to render is never
         * kept here.
         */
        private set

    private var splashLoadListener: TTAdNative.CSJSplashAdListener? = null
    private var splashInteractionListener: CSJSplashAd.SplashAdListener? = null
    /**
     * Read at event time. It is null after release, and events are then ignored.
     */
    private var callback: SplashADCallback? = null
    private var lifecycle: Lifecycle?=null

    /**
     * Every method here is abstract, so implementers must handle load, render and playback events
     * alike.
     */
    interface SplashADCallback {
        /**
         * 加载视频成功
         */
        fun onLoadSuccess(ad: CSJSplashAd?)

        /**
         * 加载失败
         *
         */
        fun onLoadError(error: CSJAdError?)

        /**
         * 自己渲染成功
         */
        fun onRenderSuccess(ad: CSJSplashAd?)

        /**
         * 自己渲染失败
         */
        fun onRenderError(ad: CSJSplashAd?, error: CSJAdError?)

        /**
         * 开屏点击
         *
         */
        fun onAdClick(ad: CSJSplashAd?)

        /**
         * 开屏展示
         */
        fun onAdShow(ad: CSJSplashAd?)

        /**
         * 开屏结束
         */
        fun onAdClose(ad: CSJSplashAd?, type: Int)
    }

    /**
     * Both listeners are created before loadSplashAd runs, so splashInteractionListener is already
     * set when a render succeeds.
     */
    private fun initListeners() {
        /**
         * 视频加载事件的监听器
         *
         */
        splashLoadListener = object : TTAdNative.CSJSplashAdListener {
            override fun onSplashLoadSuccess(splashAd: CSJSplashAd?) {
                callback?.onLoadSuccess(splashAd)
            }

            override fun onSplashLoadFail(adError: CSJAdError?) {
                callback?.onLoadError(adError)
            }

            override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) {
                callback?.onRenderError(ad, error)
            }

            override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
                // An earlier ad that is a different instance has its mediation resources destroyed
                // before it is replaced.
                splashAd?.takeIf { it !== ad }?.mediationManager?.destroy()
                splashAd=ad
                // The playback listener is attached only to rendered ads, so show, click and close
                // events come only from the ad stored in the field.
                splashAd?.setSplashAdListener(splashInteractionListener)
                callback?.onRenderSuccess(ad)
            }

        }

        /**
         * 视频播放事件监听器
         *
         */
        splashInteractionListener = object : CSJSplashAd.SplashAdListener {

            override fun onSplashAdShow(ad: CSJSplashAd?) {
                callback?.onAdShow(ad)
            }

            override fun onSplashAdClick(ad: CSJSplashAd?) {
                callback?.onAdClick(ad)
            }

            // The close type from the SDK is passed through unchanged.
            override fun onSplashAdClose(ad: CSJSplashAd?, type: Int) {
                callback?.onAdClose(ad,type)
            }

        }
    }

    /**
     * After this call, the owner's onDestroy triggers release.
     */
    fun bindLifecycle(lifecycleRegistry: Lifecycle){
        lifecycle = lifecycleRegistry
        lifecycle?.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        release()
    }

    /**
     * Frees the stored ad's mediation resources, drops the listeners and the callback, and
     * unregisters from the lifecycle. The splashAd reference itself is kept.
     */
    fun release() {
        splashAd?.let {
            it.mediationManager?.destroy()
        }
        splashLoadListener = null
        splashInteractionListener = null
        callback = null
        lifecycle?.removeObserver(this)
        lifecycle = null
    }

    /**
     * 加载广告
     *
     * @param activity 上下文
     * @param codeId   展示位ID
     */
    fun loadAd(activity: Activity, codeId: String?) {
        // 1、设置广告请求参数
        val imgWidth = ScreenUtils.getScreenWidth()
        // For example, a 2340px-tall screen at density 3 gives 134dp = 402px, so the requested
        // height is 1938px.
        val imgHeight = ScreenUtils.getScreenHeight() - SizeUtils.dp2px(134f)
        val adSlot = AdSlot
            .Builder()
            .setCodeId(codeId) // 广告位ID
            .setImageAcceptedSize(imgWidth, imgHeight)
            .build()
        //2.加载广告
        val adLoadCallback = TTAdSdk.getAdManager().createAdNative(activity)
        initListeners()
        adLoadCallback.loadSplashAd(adSlot, splashLoadListener, 6000)
    }

    fun setSplashADCallback(onGMSplashAdLoadCallback: SplashADCallback) {
        // Must be set before loadAd results arrive, or those events are lost.
        callback = onGMSplashAdLoadCallback
    }



}
