/*
 * Draw video contract. Load with a size, take the view, and refresh the placement later.
 */
package admodel

import adcallback.AdCallback
import adconfig.AdSize
import android.view.View

/**
 * Draw 竖版视频信息流广告
 */
interface DrawAd : BaseAd {
    fun loadAd(placementId: String, adSize: AdSize)
    fun getAdView(): View?
    fun setCallback(callback: AdCallback)
    fun refresh(placementId: String)
}
