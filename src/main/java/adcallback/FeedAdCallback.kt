/*
 * Feed ad events for both rendering styles. The three dislike methods mirror
 * AdInteractionListener's onShow, onSelected and onCancel, with the same parameters. Every method
 * defaults to an empty body.
 */
package adcallback

import admodel.AdRenderResult
import android.view.View

/**
 * 信息流广告回调（模板与自渲染共用）
 */
interface FeedAdCallback : AdCallback {
    /** 自渲染广告加载完成 */
    fun onAdLoaded(ad: AdRenderResult) {}
    /** 模板广告渲染完成，视图可以添加 */
    fun onFeedAdViewReady(view: View?) {}
    /** 展示时的 ecpm */
    fun onAdShown(ecpm: String) {}
    fun onFeedAdShown() {}
    fun onAdClicked() {}
    fun onError(code: Int, msg: String) {}
    fun onDislikeShow() {}
    fun onDislikeSelected(position: Int, value: String?, enforce: Boolean) {}
    fun onDislikeCancel() {}
}
