/*
 * Relays draw-feed ad events from GMDrawADManager to the owning DrawFeedAdapter's callback,
 * storing a loaded ad on the adapter first so later reads can use it.
 */
package com.elvivan.gromore.adapter

import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.elvivan.gromore.GMDrawADManager

class DrawAdListener(private val adapter: DrawFeedAdapter) : GMDrawADManager.DrawAdCallback {

    override fun onDrawFeedAdLoaded(drawFeedAD: TTDrawFeedAd) {
        adapter.drawFeedAd = drawFeedAD
        adapter.callback?.onAdLoaded(adapter)
    }

    override fun onError(code: Int, msg: String?) {
        adapter.callback?.onError(code, msg ?: "加载失败")
    }

    override fun onAdShown() {
        // The ecpm falls back to "0" when the ad, its mediation manager or its show ecpm is null.
        adapter.callback?.onAdShown(adapter.drawFeedAd?.mediationManager?.showEcpm?.ecpm ?: "0")
    }
}
