/*
 * Rewarded video events. Each has an empty default body, so implementers override only the stages
 * they handle, from loading to close.
 */
package adcallback

/**
 * 激励视频广告回调；只有 onRewardVerify(true) 表示奖励已发放。
 */
interface AdRewardCallback : AdCallback {
    fun onAdLoaded() {}
    fun onError(code: Int, msg: String) {}
    /** 广告展示 */
    fun onAdStateChanged() {}
    fun onEcpmReceived(ecpm: String) {}
    fun onAdVideoBarClick() {}
    fun onRewardVerify(verified: Boolean) {}
    fun onPlayError(msg: String) {}
    fun onSkippedVideo() {}
    fun onAdClose() {}
}
