/*
 * Splash contract. Load by placement, then show into a container, which may be null.
 */
package admodel

import adcallback.AdCallback
import android.view.ViewGroup

/**
 * 开屏广告
 */
interface SplashAd : BaseAd {
    fun loadAd(placementId: String)
    fun show(container: ViewGroup?)
    fun setCallback(callback: AdCallback)
}
