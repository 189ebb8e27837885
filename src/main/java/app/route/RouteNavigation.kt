package app.route

import analytics.AnalyticsHelper
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import launcher.StartActivityLauncher
import com.elvivan.lib_common_new.util.SwitchConfigManager
import com.therouter.TheRouter
import me.charity.core.ext.startFragmentNavigationFinish
import me.charity.core.ext.startNavigationActivityFinish

/**
 * Activity 导航：有配置路由时按配置跳转，否则跳转默认路由
 */
fun Activity.openActivity(bundle: Bundle? = null, isFinish: Boolean = false) {
    // The configured route is used only when realRoutePath is non-empty. A null bean or empty path
    // takes the default route, which requires AnalyticsHelper.getSdkBridge() to be non-null.
    val route2 = SwitchConfigManager.vipJumpRoutePathBean
    if (!route2?.getRealRoutePath().isNullOrEmpty()) {
        // 按配置路由跳转
        SwitchConfigManager.vipJumpRoutePathBean
            ?.jumpToAnyWhereWithRoute(this, bundle, isFinish)
    } else {
        // 跳转默认路由
        startNavigationActivityFinish(AnalyticsHelper.getSdkBridge()!!.deviceId, bundle, isFinish)
    }
}

/**
 * Fragment 导航：有配置路由时按配置跳转，否则跳转默认路由
 */
fun Fragment.openFromFragment(bundle: Bundle? = null, isFinish: Boolean = false) {
    val route2 = SwitchConfigManager.vipJumpRoutePathBean
    if (!route2?.getRealRoutePath().isNullOrEmpty()) {
        // 按配置路由跳转
        SwitchConfigManager.vipJumpRoutePathBean
            ?.jumpToAnyWhereWithRoute(requireActivity(), bundle, isFinish)
    } else {
        // 跳转默认路由
        startFragmentNavigationFinish(AnalyticsHelper.getSdkBridge()!!.deviceId, bundle, isFinish)
    }
}

/**
 * Activity 启动器跳转
 */
fun Activity.launchActivityForResult(
    startActivityLauncher: StartActivityLauncher,
    onActivityResult: ActivityResultCallback<ActivityResult>,
    bundle: Bundle? = null
) {
    // Both branches report through the same ActivityResultCallback. The configured branch always
    // passes isFinish = false.
    val route2 = SwitchConfigManager.vipJumpRoutePathBean
    if (!route2?.getRealRoutePath().isNullOrEmpty()) {
        // 按配置路由跳转
        val callback = { resultCode: Int, data: Intent? ->
            onActivityResult.onActivityResult(ActivityResult(resultCode, data))
        }
        // The bean is fetched again here, and the jump uses whatever this call returns.
        SwitchConfigManager.vipJumpRoutePathBean
            ?.jumpToAnyWhereWithRoute(this, bundle, false, callback)
    } else {
        // 跳转默认路由
        val intent = TheRouter.build(AnalyticsHelper.getSdkBridge()!!.deviceId).createIntent(this)
        bundle?.let { intent.putExtras(it) }
        startActivityLauncher.launch(intent) { code, data -> onActivityResult.onActivityResult(ActivityResult(code, data)) }
    }
}

/**
 * 路由启动器跳转
 */
fun Activity.launchRouteForResult(
    startActivityLauncher: StartActivityLauncher,
    route: String?,
    onActivityResult: ActivityResultCallback<ActivityResult>,
    bundle: Bundle? = null
) {
    // A null or empty route falls back to the device id, so "" becomes
    // AnalyticsHelper.getSdkBridge()!!.deviceId.
    val rout = route.orEmpty().ifEmpty { AnalyticsHelper.getSdkBridge()!!.deviceId }
    val builder = TheRouter.build(rout).createIntent(this)
    bundle?.let { builder.putExtras(it) }
    startActivityLauncher.launch(builder) { code, data -> onActivityResult.onActivityResult(ActivityResult(code, data)) }
}
