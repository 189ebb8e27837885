/*
 * Holds the application, channel and config that other calls read back, and answers the route
 * getters with constants from the route classes. initSdkWithKey stores its key as the channel that
 * getChannel returns. getConfig builds a default only while no config is held and caches it, so it
 * returns that same object until setConfig replaces it.
 */
package servicecenter.impl

import android.app.Application
import android.content.Context
import app.ads.spi.SdkBridge
import app.config.AppConfig
import app.constants.ServiceRoutes
import app.constants2.RoutePaths
import app.route2.VipRoutes
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils
import com.example.drumkit.piano_res_compat.R
import me.charity.core.net.RxHttpHeaderManager

/**
 * 应用信息桥：持有 AppConfig 与渠道，并给出启动流程要用的页面路由。
 * 调用方把 getAppKey 当作首页路由，getAppId 当作引导页路由，getAppName 当作登录页路由，
 * getDeviceId 当作会员页路由（见 RouteNavigation 与各启动页）。
 */
class SdkBridgeImpl : SdkBridge {
    private var application: Application? = null
    private var channel = ""
    private var config: AppConfig? = null

    override fun initSdk(application: Application) {
        this.application = application
    }

    override fun initSdkWithKey(application: Application, appKey: String) {
        initSdk(application)
        channel = appKey
    }

    override fun setConfig(config: AppConfig) {
        this.config = config
    }

    /** Until a config is set, the app's name and theme colours fill a default one. */
    override fun getConfig(): AppConfig = config ?: AppConfig().apply {
        // Before initSdk, or after release clears the field, the app from Utils.getApp is used.
        val app = application ?: Utils.getApp()
        appName2 = app.applicationInfo.loadLabel(app.packageManager).toString()
        primaryColor = ContextCompat.getColor(app, R.color.cs_c_theme_start_color)
        secondaryColor = ContextCompat.getColor(app, R.color.cs_c_theme_end_color)
    }.also { config = it }

    override fun getAppId(): String = ServiceRoutes.guidePageActivity

    override fun getAppName(): String = RxHttpHeaderManager.loginActivityRoutePath

    override fun getAppKey(): String = RoutePaths.MAIN_ACTIVITY

    override fun getChannel(): String = channel

    /**
     * Only the application is dropped; channel and config stay.
     */
    override fun release() {
        application = null
    }

    override fun onForeground(context: Context) {
    }

    override fun onBackground(context: Context) {
    }

    override fun getDeviceId(): String = VipRoutes.VIP_CENTER_PATH
}
