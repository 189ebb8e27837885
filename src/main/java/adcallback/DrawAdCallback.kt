/*
 * Draw ad events. onAdLoaded hands over the loaded ad itself.
 */
package adcallback

import admodel.DrawAd

/**
 * Draw 视频广告回调
 */
interface DrawAdCallback : AdCallback {
    fun onAdLoaded(ad: DrawAd) {}
    fun onAdShown(ecpm: String) {}
    fun onError(code: Int, msg: String) {}
}
