/*
 * Interstitial and full-screen events, from load or failure through show, skip, completion and
 * close. All defaults are empty.
 */
package adcallback

/**
 * 插全屏广告回调
 */
interface InterstitialAdCallback : AdCallback {
    fun onAdLoaded() {}
    fun onAdFailed(code: Int, msg: String) {}
    fun onAdEcpm(ecpm: String) {}
    fun onAdShow() {}
    fun onAdClicked() {}
    fun onSkipped() {}
    fun onVideoComplete() {}
    fun onAdClosed() {}
}
