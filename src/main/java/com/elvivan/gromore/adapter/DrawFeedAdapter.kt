/*
 * Adapts a draw-feed ad to the DrawAd interface. A lazily built GMDrawADManager performs requests,
 * and DrawAdListener puts the loaded ad into drawFeedAd and reports events through callback. Set
 * the callback before loading, since events that arrive while it is null are dropped.
 */
package com.elvivan.gromore.adapter

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ScreenUtils
import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.elvivan.gromore.GMDrawADManager
import adcallback.AdCallback
import adcallback.DrawAdCallback
import adconfig.AdSize
import admodel.DrawAd

/**
 * Draw 信息流广告适配器
 */
class DrawFeedAdapter(val activity: FragmentActivity) : DrawAd, GromoreAdapter {

    /**
     * 广告对象
     */
    internal var drawFeedAd: TTDrawFeedAd? = null

    /**
     * 信息流广告回调
     */
    internal var callback: DrawAdCallback? = null

    /**
     * Built on the first loadAd or refresh, so the listener is attached before any request starts.
     */
    private val manager by lazy {
        GMDrawADManager().apply { setOnDrawAdCallback(DrawAdListener(this@DrawFeedAdapter)) }
    }

    /**
     * 加载广告，宽度为 0 时使用默认宽度
     */
    override fun loadAd(placementId: String, adSize: AdSize) {
        val width = adSize.getWidth()
        val height = adSize.getHeight()
        manager.loadAd(activity, placementId)
    }

    /**
     * 获取广告视图
     */
    override fun getAdView(): View? = drawFeedAd?.adView

    /**
     * 设置回调
     */
    override fun setCallback(callback: AdCallback) {
        // The cast throws ClassCastException when the callback is not a DrawAdCallback.
        this.callback = callback as DrawAdCallback
    }

    /**
     * 刷新广告
     */
    override fun refresh(placementId: String) {
        manager.loadAd(activity, placementId)
    }

    /**
     * 释放资源
     */
    override fun destroy() {
        // Clearing callback first means manager events arriving afterwards reach no one.
        callback = null
        drawFeedAd?.destroy()
        drawFeedAd = null
    }

}
