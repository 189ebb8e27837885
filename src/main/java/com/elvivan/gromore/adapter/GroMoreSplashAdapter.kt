/*
 * Loads a splash ad through a lazily built GMSplashADManager and relays its events to one
 * AdCallback2. After loadAd, a successful render hands this adapter to the callback, and its show
 * method places the splash view in a container. Showing reports the eCPM, and closing reports a
 * state change. destroy drops the callback and releases the manager.
 */
package com.elvivan.gromore.adapter

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.elvivan.gromore.GMSplashADManager
import adcallback.AdCallback
import adcallback.AdCallback2
import admodel.SplashAd

class GroMoreSplashAdapter (val activity: FragmentActivity) : SplashAd, GromoreAdapter {
    private var callback: AdCallback2? = null

    val manager by lazy {
        GMSplashADManager().apply {
            bindLifecycle(activity.lifecycle)
            setSplashADCallback(object : GMSplashADManager.SplashADCallback {

                // Only the first load or render error is reported
                private var isError = false


                // Nothing is reported on load; the caller hears only when rendering succeeds or
                // fails.
                override fun onLoadSuccess(ad: CSJSplashAd?) {
                }

                override fun onLoadError(error: CSJAdError?) {
                    if (isError) return
                    isError = true
                    callback?.onError(error?.code ?: -1, error?.msg ?: "未知错误")
                }

                override fun onRenderSuccess(ad: CSJSplashAd?) {
                    // Passes this adapter itself, on which show can then be called.
                    callback?.onRenderSuccess(this@GroMoreSplashAdapter)
                }

                override fun onRenderError(ad: CSJSplashAd?, error: CSJAdError?) {
                    if (isError) return
                    isError = true
                    callback?.onError(error?.code ?: -1, error?.msg ?: "未知错误")
                }

                override fun onAdShow(ad: CSJSplashAd?) {
                    // Both eCPM callbacks fire on show; "0" and "-1" stand in for a missing eCPM
                    // or channel.
                    callback?.onEcpmReceived(ad?.mediationManager?.showEcpm?.ecpm ?: "0")
                    callback?.onEcpm(ad?.mediationManager?.showEcpm?.ecpm ?: "0",ad?.mediationManager?.showEcpm?.channel?:"-1")
                }

                override fun onAdClick(ad: CSJSplashAd?) {
                    callback?.onAdClicked()
                }

                override fun onAdClose(ad: CSJSplashAd?, type: Int) {
                    // The close type is ignored, so every kind of close is reported as the same
                    // state change.
                    callback?.onAdStateChanged()
                }
            })
        }
    }

    override fun loadAd(placementId: String) {
        manager.loadAd(activity, placementId)
    }

    override fun show(container: ViewGroup?) {
       // If the manager's splashAd is null, nothing is shown.
       manager.splashAd?.showSplashView(container)
    }

    override fun destroy() {
        // Clearing the callback first means no later event reaches it. Calling destroy before
        // loadAd still builds the lazy manager only to release it.
        callback = null
        manager.release()
    }

    override fun setCallback(callback: AdCallback) {
        this.callback = callback as AdCallback2
    }
}
