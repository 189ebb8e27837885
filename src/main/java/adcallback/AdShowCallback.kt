/*
 * Banner events. Each defaults to doing nothing, so listeners override only what they use.
 */
package adcallback

/**
 * 横幅广告回调
 */
interface AdShowCallback : AdCallback {
    fun onAdLoaded() {}
    fun onAdShown() {}
    fun onEcpm(ecpm: String) {}
    fun onAdClicked() {}
    fun onClose() {}
    fun onError(code: Int, msg: String) {}
}
