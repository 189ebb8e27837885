/*
 * Forwards each splash API manager callback to an activity method: shown to onLoginSuccess, closed
 * to onSplashAdReady, failed to handleSplashActivity, and clicked to onSplashConfigReady.
 */
package com.elvivan.module.basepage.activity

import com.elvivan.module.basepage.util.CSBaseSplashApiManager

class SplashApiCallbackForwarder(
    private val activity: BaseSplashDoubleAdvBindingActivity<*>
) : CSBaseSplashApiManager.SplashApiListener {
    override fun onSplashShown() {
        activity.onLoginSuccess()
    }

    override fun onSplashClosed() {
        activity.onSplashAdReady()
    }

    override fun onSplashFailed() {
        activity.handleSplashActivity()
    }

    override fun onSplashClicked() {
        activity.onSplashConfigReady()
    }
}
