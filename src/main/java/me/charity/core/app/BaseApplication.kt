/*
 * Sets up app-wide services at process start and connects permission requests caught by
 * AndroidAop's @Permission interception to XXPermissions. attachBaseContext runs before onCreate,
 * so automatic router setup is switched off before onCreate initializes TheRouter, MMKV and
 * RxHttpManager itself and then installs the permission interceptor. Memory callbacks are passed
 * on to Glide so it can release cached images.
 */
package me.charity.core.app

import android.app.Application
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.flyjingfish.android_aop_core.annotations.Permission
import com.flyjingfish.android_aop_core.utils.AndroidAop
import com.flyjingfish.android_aop_annotation.ProceedJoinPoint
import com.flyjingfish.android_aop_core.listeners.OnRequestPermissionListener
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.tencent.mmkv.MMKV
import com.therouter.TheRouter
import com.therouter.theRouterUseAutoInit
import me.charity.core.net.RxHttpManager

open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        TheRouter.init(this, false)
        MMKV.initialize(this)
        RxHttpManager.init(this)
        registerPermissionHandler()
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Set here because attachBaseContext runs before onCreate, where the explicit
        // TheRouter.init call does the setup.
        theRouterUseAutoInit = false
    }

    override fun onLowMemory() {
        super.onLowMemory()
        com.bumptech.glide.Glide.get(this).onLowMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        com.bumptech.glide.Glide.get(this).onTrimMemory(level)
    }

    /**
     * Turns XXPermissions results into the AOP listener's answer: a denial reports false, and a
     * grant reports true only when every requested permission was granted.
     */
    private class PermissionCallback(private val callback: OnRequestPermissionListener) : OnPermissionCallback {
        override fun onDenied(permissions: List<String>, all: Boolean) {
            callback.onCall(false)
        }

        override fun onGranted(permissions: List<String>, all: Boolean) {
            callback.onCall(all)
        }
    }

    private fun registerPermissionHandler() {
        AndroidAop.setOnPermissionsInterceptListener { joinPoint: ProceedJoinPoint, permission: Permission, callback: OnRequestPermissionListener ->
            val instance = joinPoint.target
            // The host activity is the intercepted object itself, a Fragment's activity, or
            // otherwise the topmost activity.
            val activity = if (instance is FragmentActivity) {
                instance
            } else if (instance is Fragment) {
                instance.requireActivity()
            } else {
                ActivityUtils.getTopActivity()
            }
            // Returns without invoking callback, so the intercepted method gets no result.
            if (activity.isDestroyed || activity.isFinishing) {
                return@setOnPermissionsInterceptListener
            }
            XXPermissions.with(activity)
                .interceptor(object : IPermissionInterceptor {})
                .permission(permission.value)
                .request(PermissionCallback(callback))
        }
    }

}
