/*
 * Wraps loading and playback of one rewarded video ad from the openadsdk SDK, and turns its load
 * and playback events into calls on a RewardADCallback. Call setUserInfo and setRewardADCallback
 * before loadAd, since loadAd reads the user fields when it builds the request. loadAd builds new
 * listeners and starts the request, and the load listener stores the ad it receives. showAd then
 * attaches the playback listener and plays that ad. When a bound Lifecycle reaches onDestroy,
 * release frees the ad and drops the listeners and the callback.
 */
package com.elvivan.gromore

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot

/**
 * 穿山甲分属性激励 ADManager
 *
 *
 * ♠ 该类是对穿山甲激励视频功能的封装，便于业务使用
 */
class GMRewardADManager : DefaultLifecycleObserver {
    //激励视频广告数据对象
    var rewardVideoAd: TTRewardVideoAd? = null
        /**
         * Only the load listener replaces this ad, so outside code can read it but not swap it.
         */
        private set

    /**
     * Both stay null unless setUserInfo runs before loadAd, and the request is then built with
     * null values.
     */
    private var userId:String?=null
    private var userToken:String?=null

    /**
     * Both listeners are built again on each loadAd and set to null by release.
     */
    private var rewardVideoAdListener: TTAdNative.RewardVideoAdListener? = null
    private var interactionListener: TTRewardVideoAd.RewardAdInteractionListener? = null
    /**
     * Listeners read this at event time, so setting it after loadAd still delivers later events.
     * After release it is null and events are dropped.
     */
    private var callback: RewardADCallback? = null
    private var lifecycle: Lifecycle?=null

    /**
     * Members with empty default bodies are optional. onError, onRewardVerify, onAdShow,
     * onVideoError and onAdClose must be implemented.
     */
    interface RewardADCallback {

        fun onRewardVideoLoaded(ad: TTRewardVideoAd?) {}

        fun onError(code: Int, message: String?)

        fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: Bundle?)

        fun onAdShow()

        fun onVideoError()

        fun onAdClose()

        fun onAdVideoBarClick() {}

        fun onVideoComplete() {}

        fun onSkippedVideo() {}

        fun onRewardVideoCached(ad: TTRewardVideoAd?) {}
    }

    private fun initListeners() {
        /**
         * 视频加载事件的监听器
         *
         */
        rewardVideoAdListener = object : TTAdNative.RewardVideoAdListener {

            // The SDK also calls a one-argument overload, and only that one forwards to the
            // callback.
            @Deprecated("Deprecated in Java")
            override fun onRewardVideoCached() {
            }

            override fun onError(code: Int, message: String?) {
                callback?.onError(code, message)
            }


            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                // A different new instance frees the previous ad's mediation resources before
                // replacing it, so repeated loads keep one live ad. The same instance is kept
                // untouched.
                if (rewardVideoAd !== ad) rewardVideoAd?.mediationManager?.destroy()
                rewardVideoAd = ad
                callback?.onRewardVideoLoaded(ad)
            }

            override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                callback?.onRewardVideoCached(ad)
            }

        }


        /**
         * 视频播放事件监听器
         *
         */
        interactionListener = object : TTRewardVideoAd.RewardAdInteractionListener {

            // Reward results reach the callback only through onRewardArrived, which maps to
            // onRewardVerify.
            @Deprecated("Deprecated in Java")
            override fun onRewardVerify(
                verified: Boolean,
                amount: Int,
                name: String?,
                code: Int,
                message: String?
            ) {

            }

            override fun onAdVideoBarClick() {
                callback?.onAdVideoBarClick()
            }

            override fun onRewardArrived(rewardVerify: Boolean, rewardAmount: Int, rewardName: Bundle?) {
                callback?.onRewardVerify(rewardVerify, rewardAmount, rewardName)
            }

            override fun onSkippedVideo() {
                callback?.onSkippedVideo()
            }

            override fun onVideoComplete() {
                callback?.onVideoComplete()
            }
            override fun onAdClose() {
                callback?.onAdClose()
            }

            override fun onVideoError() {
                callback?.onVideoError()
            }

            override fun onAdShow() {
                callback?.onAdShow()
            }
        }
    }

    /**
     * Registering as an observer makes onDestroy of this lifecycle run release.
     */
    fun bindLifecycle(lifecycleRegistry: Lifecycle){
        lifecycle = lifecycleRegistry
        lifecycle?.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        release()
    }

    /**
     * The rewardVideoAd field keeps its reference after this call. Only its mediation manager is
     * destroyed.
     */
    fun release() {
        rewardVideoAd?.let {
            it.mediationManager?.destroy()
        }
        rewardVideoAdListener = null
        interactionListener = null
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
        val adSlot = AdSlot
            .Builder()
            .setCodeId(codeId) // 广告位ID
            .setOrientation(1)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setExtraObject("pangle",userToken)
                    .setExtraObject("gdt",userToken)
                    .setExtraObject("baidu",userToken)
                    .build()
            )
            .setUserID(userId)
            .build()
        //2.加载广告
        val adLoadCallback = TTAdSdk.getAdManager().createAdNative(activity)
        // Must run before the request, because the load listener it creates is handed to
        // loadRewardVideoAd.
        initListeners()
        adLoadCallback.loadRewardVideoAd(adSlot, rewardVideoAdListener)
    }

    fun setRewardADCallback(onGMRewardedADLoadCallback: RewardADCallback) {
        callback = onGMRewardedADLoadCallback
    }

    /**
     * The numeric id is sent as text, so 42L becomes "42". The same token is passed to the
     * mediation slot under the three network keys.
     */
    fun setUserInfo(userId:Long,userToken:String){
        this.userId=userId.toString()
        this.userToken=userToken
    }
    /**
     * 展示广告
     *
     * @param activity 上下文
     */
    fun showAd(activity: Activity) {
        // Does nothing when no ad has loaded yet. The playback listener is attached right before
        // showing, so its events reach the current callback.
        rewardVideoAd?.run {
            setRewardAdInteractionListener(interactionListener)
            showRewardVideoAd(activity)
        }
    }


}
