/*
 * Adapts a feed ad to the FeedAd interface. A lazily built GMFeedADManager, bound to the activity
 * lifecycle, does the loading. FeedManagerListener relays load, render and show events, and
 * FeedCancelListener relays dislike-dialog events, both through callback. setCallback should come
 * first, or events are dropped.
 */
package com.elvivan.gromore.adapter

import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ScreenUtils
import com.elvivan.gromore.GMFeedADManager
import adcallback.AdCallback
import adcallback.FeedAdCallback
import adconfig.AdConfig
import adconfig.AdSize
import admodel.FeedAd

/**
 * 信息流广告适配器
 */
class FeedAdapter(
    val activity: FragmentActivity,
    val config: AdConfig
) : FeedAd, GromoreAdapter {

    /**
     * Read by both listeners; while null, their events go nowhere.
     */
    internal var callback: FeedAdCallback? = null

    /**
     * Created on first use by loadAd, refresh or destroy, so destroy before any load creates a
     * manager only to release it.
     */
    private val manager by lazy {
        GMFeedADManager().apply {
            bindLifecycle(activity.lifecycle)
            setOnFeedAdCallback(FeedManagerListener(this@FeedAdapter, this))
            setOnFeedDislikeCallback(FeedCancelListener(this@FeedAdapter))
        }
    }

    override fun loadAd(placementId: String, adSize: AdSize) {
        val width = adSize.getWidth()
        val height = adSize.getHeight()
        // A width of 0 means full screen width, so width 0 on a 1080-pixel-wide screen requests
        // 1080; height passes through unchanged.
        manager.loadAd(activity, placementId, if (width == 0) ScreenUtils.getScreenWidth() else width, height)
    }

    /**
     * 设置回调
     */
    override fun setCallback(callback: AdCallback) {
        // The cast throws ClassCastException when the callback is not a FeedAdCallback.
        this.callback = callback as FeedAdCallback
    }

    /**
     * 刷新广告
     */
    override fun refresh(placementId: String) {
        // Refresh uses the configured size, not the size given to loadAd; a missing size becomes
        // 0, so the width falls back to ScreenUtils.getScreenWidth().
        val width = config.adSize?.getWidth() ?: 0
        val height = config.adSize?.getHeight() ?: 0
        manager.loadAd(activity, placementId, if (width == 0) ScreenUtils.getScreenWidth() else width, height)
    }

    /**
     * 释放资源
     */
    override fun destroy() {
        // Cleanup is handed to the manager; callback keeps its value.
        manager.release()
    }

}
