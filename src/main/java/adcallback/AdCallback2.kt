/*
 * Splash ad events. Every method has an empty default body, so an implementer overrides only the
 * events it needs.
 */
package adcallback

import admodel.SplashAd

/**
 * 开屏广告回调
 */
interface AdCallback2 : AdCallback {
    fun onRenderSuccess(ad: SplashAd) {}
    fun onError(code: Int, msg: String) {}
    /** 展示 */
    fun onEcpmReceived(ecpm: String) {}
    fun onEcpm(ecpm: String, channel: String) {}
    fun onAdClicked() {}
    /** 关闭 */
    fun onAdStateChanged() {}
}
