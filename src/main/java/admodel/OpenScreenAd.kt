/*
 * Besides the load and show calls, exposes the serving channel and the ecpm as plain strings.
 */
package admodel

import adcallback.AdCallback

/**
 * 插全屏广告：加载后自动展示，或静默加载后由 show 展示。
 */
interface OpenScreenAd : BaseAd {
    fun setAdListener(callback: AdCallback)
    fun loadAd(placementId: String)
    fun loadAdSilently(placementId: String)
    fun show()
    fun getChannel(): String
    fun getEcpm(): String
}
