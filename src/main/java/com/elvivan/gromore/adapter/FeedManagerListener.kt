/*
 * Turns GMFeedADManager feed events into FeedAdCallback calls. A successful load triggers
 * manager.showAd, and the view is reported only once rendering succeeds.
 */
package com.elvivan.gromore.adapter

import android.view.View
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.elvivan.gromore.GMFeedADManager

/**
 * 信息流请求回调
 */
class FeedManagerListener(
    private val adapter: FeedAdapter,
    private val manager: GMFeedADManager
) : GMFeedADManager.FeedAdCallback {

    /**
     * Load errors and render failures both surface as onError, with a default message when none is
     * given.
     */
    override fun onError(code: Int, message: String?) {
        adapter.callback?.onError(code, message ?: "未知错误")
    }

    override fun onRenderFail(view: View?, msg: String?, code: Int) {
        adapter.callback?.onError(code, msg ?: "未知错误")
    }

    override fun onFeedAdLoaded(feedAD: TTFeedAd) {
        manager.showAd(adapter.activity)
    }

    override fun onRenderSuccess(view: View?, width: Float, height: Float, isExpress: Boolean) {
        // Takes the view from manager.feedAd instead of the view parameter.
        adapter.callback?.onFeedAdViewReady(manager.feedAd?.adView)
    }

    override fun onAdShown() {
        // ecpm defaults to "0" when any link is null, and onAdShown is called before
        // onFeedAdShown.
        adapter.callback?.onAdShown(manager.feedAd?.mediationManager?.showEcpm?.ecpm ?: "0")
        adapter.callback?.onFeedAdShown()
    }

    override fun onAdClicked() {
        adapter.callback?.onAdClicked()
    }
}
