/*
 * Adapts GMBannerADManager to the BannerAd and GromoreAdapter interfaces for a FragmentActivity.
 * The manager is created on first use, bound to the activity lifecycle, and its events are mapped
 * onto an AdShowCallback. loadAd works out a pixel size and starts the request. showAd records the
 * container and asks the manager to show. When rendering succeeds, the express ad view is moved
 * into that container.
 */
package com.elvivan.gromore.adapter

import admodel.BannerAd
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ScreenUtils
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.elvivan.gromore.GMBannerADManager
import adcallback.AdCallback
import adcallback.AdShowCallback
import me.charity.core.ext.removeFromParent
import adconfig.AdConfig
import adconfig.AdSize

internal class BannerAdapter(
    val activity: FragmentActivity,
    val config: AdConfig
) : BannerAd, GromoreAdapter {
    /**
     * Created on first access from any load, show, getAdView or destroy call. The listeners read
     * callback and container when events fire, not when they are created.
     */
    private val managerLazy = lazy {
        GMBannerADManager().apply {
            bindLifecycle(activity.lifecycle)
            setOnBannerDislikeCallback(object :
                GMBannerADManager.BannerDislikeCallback {
                override fun onItemSelected(position: Int, value: String?, enforce: Boolean) {
                    // Any dislike choice is reported as a close, whatever the position or value.
                    callback?.onClose()
                }
            })
            setOnBannerAdCallback(object : GMBannerADManager.BannerAdCallback {
                override fun onAdShown(ad: View?, verify: Int) {
                    // The eCPM is sent before onAdShown and falls back to "0" when the ad has no
                    // show eCPM.
                    callback?.onEcpm(expressAd?.mediationManager?.showEcpm?.ecpm?:"0")
                    callback?.onAdShown()
                }

                override fun onAdLoaded(ad: TTNativeExpressAd) {
                    callback?.onAdLoaded()
                }

                override fun onAdClicked(ad: View?, view: Int) {
                    callback?.onAdClicked()
                }

                override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                    // The view is detached from any earlier parent first, because Android refuses
                    // to add a view that already has one. Nothing is attached if showAd has not
                    // set a container.
                    val expressAdView = expressAd?.expressAdView.also {
                        it.removeFromParent()
                    }
                    container?.removeAllViews()
                    container?.addView(expressAdView)
                }

                override fun onRenderFail(ad: View?, msg: String?, code: Int) {
                    // A null message becomes "未知错误" so onError always gets non-null text.
                    callback?.onError(code, msg ?: "未知错误")
                }

                override fun onAdLoadFailed(code: Int, msg: String?) {
                    callback?.onError(code, msg ?: "未知错误")
                }
            })
        }
    }
    private val manager get() = managerLazy.value
    private var container: ViewGroup? = null

    private var callback: AdShowCallback? = null

    override fun loadAd(posId: String, adSize: AdSize) {
        // A width of 0 means unset and falls back to ScreenUtils.getScreenWidth(). A height of 0 is passed on
        // unchanged.
        val width = adSize.width.takeUnless { it == 0 } ?: ScreenUtils.getScreenWidth()
        val height = adSize.height
        manager.loadAd(activity, posId, width, height)
    }

    override fun getAdView(): View? {
        return manager.expressAd?.expressAdView
    }

    override fun setAdCallback(callback: AdCallback) {
        // Callers must pass an AdShowCallback; any other AdCallback type fails this cast.
        this.callback = callback as AdShowCallback
    }

    override fun getPlatformName(): String = GromoreAdapter.GromoreAdapterHelper.getPlatformName(this)

    override fun destroy() {
        manager.release()
    }

    /**
     * Takes the size from config. For example, a null adSize on a 1080px-wide screen requests
     * width 1080 and height 0.
     */
    override fun loadAd(posId: String) {
        val adSize = config.adSize
        val width = (adSize?.width ?: 0).takeUnless { it == 0 } ?: ScreenUtils.getScreenWidth()
        val height = adSize?.height ?: 0
        manager.loadAd(activity, posId, width, height)
    }

    override fun showAd(adContainer: ViewGroup) {
        // The container is stored before showing, so the render callback can find it.
        container = adContainer
        manager.showAd(activity)
    }


}
