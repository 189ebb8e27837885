/*
 * Banner contract. Load by position id, with or without a size, then either show into a container
 * or take the view directly.
 */
package admodel

import adcallback.AdCallback
import adconfig.AdSize
import android.view.View
import android.view.ViewGroup

/**
 * 横幅广告
 */
interface BannerAd : BaseAd {
    fun loadAd(posId: String, adSize: AdSize)
    fun loadAd(posId: String)
    fun getAdView(): View?
    fun setAdCallback(callback: AdCallback)
    fun getPlatformName(): String
    fun showAd(adContainer: ViewGroup)
}
