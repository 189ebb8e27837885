/*
 * Loads one placement and reports results through the callback that was set.
 */
package admodel

import adcallback.AdCallback

/**
 * 激励视频广告
 */
interface FullScreenAd : BaseAd {
    fun loadAd(placementId: String)
    fun setCallback(callback: AdCallback)
}
