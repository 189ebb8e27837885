/*
 * Loads one feed ad through GMFeedADManager and exposes it for self-rendering: title, description,
 * logo, icon, images and the ad view. The manager is created lazily, and its loaded callback does
 * three things: it stores the TTFeedAd, routes the ad's dislike events to the dislike listener,
 * and passes this adapter to onAdLoaded. Every getter and binding method reads that stored ad and
 * returns null or does nothing until a load succeeds. Callers set listeners, load, and then use
 * renderAd or registerView so that clicks and impressions reach the FeedAdCallback.
 */
package com.elvivan.gromore.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ScreenUtils
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd
import me.charity.core.ext.removeFromParent
import me.charity.core.ext.setVisible
import com.elvivan.gromore.GMFeedADManager
import adcallback.AdCallback
import adcallback.FeedAdCallback
import adconfig.AdConfig
import adconfig.AdSize
import app.config5.AdRenderCallback
import adcallback.AdInteractionListener
import admodel.AdRenderResult

internal class TTFeedAdAdapter(
    val activity: FragmentActivity,
    val config: AdConfig
) : AdRenderResult, GromoreAdapter {
    /**
     * Holds only the most recent ad, because each successful load overwrites it.
     */
    private var feedAd: TTFeedAd? = null

    private var adListener: FeedAdCallback? = null

    /**
     * Used by both the load-time dislike callback and the dialog built in registerView. Both read
     * it when an event fires, so it can be set after loading.
     */
    private var dislikeCallback: AdInteractionListener? = null

    val manager by lazy {
        GMFeedADManager().apply {
            setOnFeedAdCallback(object : GMFeedADManager.FeedAdCallback {
                override fun onError(code: Int, msg: String?) {
                    adListener?.onError(code, msg ?: "加载失败")
                }

                override fun onFeedAdLoaded(
                    feedAD: TTFeedAd
                ) {
                    val ttFeedAd = feedAD
                    this@TTFeedAdAdapter.feedAd = ttFeedAd
                    feedAd?.setDislikeCallback(activity, object : TTAdDislike.DislikeInteractionCallback {
                        override fun onCancel() {
                            dislikeCallback?.onCancel()
                        }

                        override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                            dislikeCallback?.onSelected(position, value, enforce)
                        }

                        override fun onShow() {
                            dislikeCallback?.onShow()
                        }
                    })
                    adListener?.onAdLoaded(this@TTFeedAdAdapter)
                }

                override fun onAdShown() {
                    // registerView reports impressions with the same two calls in the same order:
                    // eCPM first, then onFeedAdShown.
                    adListener?.onAdShown(feedAd?.mediationManager?.showEcpm?.ecpm ?: "0")
                    adListener?.onFeedAdShown()
                }
            })
        }
    }

    override fun loadAd(placementId: String, adSize: AdSize) {
        var width = adSize.width
        var height = adSize.height
        // A zero width is replaced by ScreenUtils.getScreenWidth(). A zero height is passed through unchanged.
        if (width == 0) {
            width = ScreenUtils.getScreenWidth()
        }
        manager.loadAd(activity, placementId, width, height)
    }

    override fun getAdView(): View? {
        return feedAd?.adView
    }

    override fun bindMediaView(context: Context, mediaLayout: ViewGroup) {
        feedAd?.adView?.let {
            // The view is detached from any earlier parent first, because a View can have only one
            // parent and addView would otherwise throw IllegalStateException.
            it.removeFromParent()
            mediaLayout.removeAllViews()
            mediaLayout.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun setAdListener(callback: AdCallback) {
        // Throws ClassCastException if the callback is not a FeedAdCallback.
        adListener = callback as FeedAdCallback
    }

    override fun registerView(context: Context, view: View, clickViews: List<View>?, creativeViews: List<View>?, disLikeView: View) {
        feedAd?.apply {
            // The dislike view is shown only when the mediation layer offers dislike. Its click
            // opens a dialog built for the adapter's activity, not for the passed context.
            if (mediationManager.hasDislike()) {
                val dislikeDialog = getDislikeDialog(this@TTFeedAdAdapter.activity)
                // 设置Dislike点击监听
                dislikeDialog.setDislikeInteractionCallback(object : TTAdDislike.DislikeInteractionCallback {
                    override fun onCancel() {
                        dislikeCallback?.onCancel()
                    }

                    override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                        dislikeCallback?.onSelected(position, value, enforce)
                    }

                    override fun onShow() {
                        dislikeCallback?.onShow()
                    }
                })
                disLikeView.setVisible(true)
                disLikeView.setOnClickListener { dislikeDialog.showDislikeDialog() }
            } else {
                disLikeView.setVisible(false)
            }
            // The passed view must be a ViewGroup, or the cast throws. Ordinary clicks and
            // creative clicks both end up as onAdClicked.
            registerViewForInteraction(view as ViewGroup, clickViews, creativeViews, null, object : TTNativeAd.AdInteractionListener {
                override fun onAdClicked(view: View?, ad: TTNativeAd?) {
                    adListener?.onAdClicked()
                }

                override fun onAdCreativeClick(view: View?, ad: TTNativeAd?) {
                    adListener?.onAdClicked()
                }

                override fun onAdShow(ad: TTNativeAd?) {
                    adListener?.onAdShown(ad?.mediationManager?.showEcpm?.ecpm ?: "0")
                    adListener?.onFeedAdShown()
                }
            })
        }
    }

    override fun destroy() {
        feedAd?.destroy()
    }

    override fun loadAdWithConfig(placementId: String) {
        val imgSize = config.adSize
        val w = imgSize?.width ?: 0
        val h = imgSize?.height ?: 0
        // Same width fallback as loadAd, using the configured size. A missing config size gives
        // width ScreenUtils.getScreenWidth() and height 0.
        manager.loadAd(activity, placementId, if (w == 0) ScreenUtils.getScreenWidth() else w, h)
    }

    override fun getIconUrl(): String? {
        return feedAd?.icon?.imageUrl
    }

    override fun getImageStyle(): Int {
        // Maps the SDK image mode to a style code. A missing ad counts as mode 0 and gives 0. For
        // example, modes 5 and 15 both give 4, and 16 gives 2.
        return when (feedAd?.imageMode ?: 0) {
            2 -> {
                1
            }

            4 -> {
                3
            }

            5, 15 -> {
                4
            }

            3, 16 -> {
                2
            }

            else -> 0
        }
    }

    override fun getDescription(): String? {
        return feedAd?.description
    }

    override fun getAdLogo(): Bitmap? {
        return feedAd?.adLogo
    }

    override fun getBidType(): Int {
        // Always reports 0, whatever the loaded ad is.
        return 0
    }

    override fun getTitle(): String? {
        return feedAd?.title
    }

    override fun loadImages(context: Context, imageViews: List<ImageView>, requiredImageCount: Int) {
        feedAd?.let { ad ->
            when (getImageStyle()) {
                1, 2 -> {
                    val list = ad.imageList
                    if (!(list.isNullOrEmpty() || imageViews.isEmpty())) {
                        com.bumptech.glide.Glide.with(context)
                            .load(ad.imageList[0].imageUrl)
                            .into(imageViews[0])
                    }
                }

                3 -> {
                    if (!(ad.imageList.isNullOrEmpty() || imageViews.isEmpty())) {
                        if (ad.imageList.size >= 3) {
                            // 最多加载三张图片，且不超过可用的 ImageView 数量
                            for (i in 0 until minOf(imageViews.size, 3)) {
                                com.bumptech.glide.Glide.with(context)
                                    .load(ad.imageList[i].imageUrl)
                                    .into(imageViews[i])
                            }
                        }
                    }
                }

                else -> {
                    adListener?.onError(-1, "广告样式错误")
                }
            }
        }
    }

    override fun setDislikeCallback(callback: AdInteractionListener) {
        dislikeCallback = callback
    }

    override fun renderAd(activity: Activity, adRender: AdRenderCallback<AdRenderResult>): View? {
        val adView = adRender.createView(activity, getImageStyle())
        adRender.bindView(adView, this)
        // bindView has already been called with a null view when the error is reported, and null
        // is still returned.
        if (adView == null) {
            adListener?.onError(-101, "自渲染失败")
        }
        return adView
    }

}
