/*
 * Contract for a self-rendered feed ad. It is loaded either with an explicit size or with only a
 * placement id. Afterwards the caller either registers its own views, or passes renderAd an
 * AdRenderCallback: that callback's createView takes an image style and its bindView takes this
 * ad.
 */
package admodel

import adcallback.AdCallback
import adcallback.AdInteractionListener
import adconfig.AdSize
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.config5.AdRenderCallback

/**
 * 自渲染信息流广告：素材由调用方的布局展示。
 */
interface AdRenderResult : BaseAd {
    fun loadAd(placementId: String, adSize: AdSize)
    fun loadAdWithConfig(placementId: String)
    fun getAdView(): View?
    fun bindMediaView(context: Context, mediaLayout: ViewGroup)
    fun setAdListener(callback: AdCallback)
    /**
     * clickViews and creativeViews may be null, but a dislike view must always be given.
     */
    fun registerView(context: Context, view: View, clickViews: List<View>?, creativeViews: List<View>?, disLikeView: View)
    fun getIconUrl(): String?
    fun getImageStyle(): Int
    fun getDescription(): String?
    fun getAdLogo(): Bitmap?
    fun getBidType(): Int
    fun getTitle(): String?
    fun loadImages(context: Context, imageViews: List<ImageView>, requiredImageCount: Int)
    fun setDislikeCallback(callback: AdInteractionListener)
    fun renderAd(activity: Activity, adRender: AdRenderCallback<AdRenderResult>): View?
}
