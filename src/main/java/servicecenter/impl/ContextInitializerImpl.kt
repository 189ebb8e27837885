/*
 * Gives the application to any registered SdkBridge, then has the login facade restore the saved
 * account; a context without an Application skips the bridge.
 */
package servicecenter.impl

import android.app.Application
import android.content.Context
import analytics.AnalyticsHelper
import app.ads.spi.ContextInitializer

/**
 * 同意协议后的初始化：把应用交给 SdkBridge，并恢复已保存的账号。
 */
class ContextInitializerImpl : ContextInitializer {
    override fun init(context: Context) {
        (context.applicationContext as? Application)?.let { AnalyticsHelper.getSdkBridge()?.initSdk(it) }
        AnalyticsHelper.getVipLoginFacade()?.initAccount(context)
    }
}
