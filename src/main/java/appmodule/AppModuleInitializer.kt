/*
 * Requires login for the splash routing whenever UserInfoManager reports no logged-in user.
 */
package appmodule

import app.ads.spi.Interceptor
import com.elvivan.lib_login.util.UserInfoManager

/**
 * 开屏路由拦截：未登录时先走登录/收银台路由。
 */
class AppModuleInitializer : Interceptor {
    override fun isLoginRequired(): Boolean = !UserInfoManager.isLogin
}
