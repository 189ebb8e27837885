package permission

import analytics.AnalyticsHelper
import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.PermissionUtils
import com.elvivan.lib_login.util.UserInfoManager

/** Checks before an action that needs the user: the login page opens first when nobody is logged in. */
object PermissionHelper {

    /** Runs block at once for a logged-in user; otherwise opens the login page and runs it once the user has logged in there. */
    fun checkLogin(activity: Activity, block: () -> Unit) {
        if (UserInfoManager.isLogin) {
            block()
            return
        }
        AnalyticsHelper.getVipLoginFacade()?.forceToAutoLogin(activity) { loggedIn -> if (loggedIn) block() }
    }

    /** The runtime (dangerous) permissions the manifest asks for that are not granted yet. */
    fun missingPermissions(context: Context): List<String> {
        val pm = context.packageManager
        val info: PackageInfo = try {
            pm.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
        } catch (e: Exception) {
            return emptyList()
        }
        return info.requestedPermissions.orEmpty().filter { name ->
            val dangerous = try {
                pm.getPermissionInfo(name, 0).protection == PermissionInfo.PROTECTION_DANGEROUS
            } catch (e: Exception) {
                false
            }
            dangerous && ContextCompat.checkSelfPermission(context, name) != PackageManager.PERMISSION_GRANTED
        }
    }

    /** Requests the manifest's runtime permissions not granted yet; callback(true) when all are granted. */
    fun request(activity: Activity, callback: (Boolean) -> Unit) {
        val missing = missingPermissions(activity)
        if (missing.isEmpty()) {
            callback(true)
            return
        }
        PermissionUtils.permission(*missing.toTypedArray())
            .callback { isAllGranted, _, _, _ -> callback(isAllGranted) }
            .request()
    }

    /** The splash's startup chain found no login token: the login page opens; it posts EventLogin_1 once the user is in. */
    fun handleDenied(activity: Activity) {
        AnalyticsHelper.getVipLoginFacade()?.forceToAutoLogin(activity, null)
    }
}
