package me.charity.core.app

import android.app.Application
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.flyjingfish.android_aop_core.annotations.Permission
import com.flyjingfish.android_aop_core.utils.a_2
import com.tencent.mmkv.MMKV
import com.therouter.TheRouter
import com.therouter.theRouterUseAutoInit
import f3.g_2
import me.charity.core.net.RxHttpManager
import r3.d_2
import u8.h_2
import u8.n0_2
import zk.b_2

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
     * Turns the request result into a single boolean: the first path always reports false, the
     * second passes on the all flag.
     */
    private class PermissionCallback(private val callback: d_2) : h_2 {
        override fun a(permissions: List<String>, all: Boolean) {
            callback.a(false)
        }

        override fun b(permissions: List<String>, all: Boolean) {
            callback.a(all)
        }
    }

    /**
     * Finds the host activity from the annotated call's target: the activity itself, a fragment's
     * activity (requireActivity throws if the fragment is detached), or else the top activity.
     */
    private fun registerPermissionHandler() {
        a_2.h { joinPoint: g_2, permission: Permission, callback: d_2 ->
            val instance = joinPoint.target
            val activity = if (instance is FragmentActivity) {
                instance
            } else if (instance is Fragment) {
                instance.requireActivity()
            } else {
                ActivityUtils.getTopActivity()
            }
            // A finishing or destroyed activity drops the request, and the callback is never
            // called.
            if (activity.isDestroyed || activity.isFinishing) {
                return@h
            }
            n0_2.b0(activity)
                .g(b_2())
                .s(permission.value)
                .t(PermissionCallback(callback))
        }
    }

}
