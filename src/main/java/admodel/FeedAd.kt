/*
 * Template feed contract. Load by placement and size and refresh later; callbacks are set
 * separately.
 */
package admodel

import adcallback.AdCallback
import adconfig.AdSize

/**
 * 信息流（模板）广告
 */
interface FeedAd : BaseAd {
    fun loadAd(placementId: String, adSize: AdSize)
    fun setCallback(callback: AdCallback)
    fun refresh(placementId: String)
}
