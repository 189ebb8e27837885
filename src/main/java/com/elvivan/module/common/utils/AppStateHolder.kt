/*
 * Holds process-wide shared state in a singleton: an injectable event tracker and permission
 * requester, app configuration strings, and the activity last passed to requestPermission.
 * trackEvent and requestPermission return false when their dependency is null, so callers can tell
 * the call was dropped. finishCurrentActivity only acts after requestPermission has recorded an
 * activity. Fields are @Volatile so a write on one thread is seen by reads on others, but
 * check-then-act sequences are not atomic.
 */
package com.elvivan.module.common.utils

import android.app.Activity

/**
 * 应用状态持有者
 *
 * 管理应用级别的共享状态
 */
object AppStateHolder {

    // 回调接口
    interface PermissionCallback {
        fun onGranted()
        fun onDenied()
        fun onShowRationale()
    }

    interface EventTracker {
        fun track(eventName: String, extra1: String?, extra2: String?, extra3: String?)
    }

    interface PermissionRequester {
        fun request(activity: Activity, callback: PermissionCallback)
    }

    // 内部状态
    @Volatile
    var timestamp: Long = 0

    /**
     * Set only by requestPermission and never cleared, so finishCurrentActivity always targets the
     * latest activity that requested a permission.
     */
    @Volatile
    private var currentActivity: Activity? = null

    // 依赖注入
    @Volatile
    var eventTracker: EventTracker? = null

    /**
     * The default maps the boolean result to onGranted or onDenied and never calls
     * onShowRationale. Assigning null makes requestPermission return false.
     */
    @Volatile
    var permissionRequester: PermissionRequester? = object : PermissionRequester {
        override fun request(activity: Activity, callback: PermissionCallback) {
            permission.PermissionHelper.request(activity) { granted -> if (granted) callback.onGranted() else callback.onDenied() }
        }
    }

    // 应用配置
    @Volatile
    var packageName: String = ""

    @Volatile
    var appVersion: String = ""

    @Volatile
    var appChannel: String = ""

    // 事件追踪
    fun trackEvent(eventName: String, extra1: String?, extra2: String?, extra3: String?): Boolean {
        // The field is read once into a local, so a concurrent reset to null between the check and
        // the call cannot cause a null dereference.
        val tracker = eventTracker ?: return false
        tracker.track(eventName, extra1, extra2, extra3)
        return true
    }

    // 权限请求
    fun requestPermission(activity: Activity, callback: PermissionCallback): Boolean {
        val requester = permissionRequester ?: return false
        // Recorded before the request, so a callback that calls finishCurrentActivity finds this
        // activity.
        currentActivity = activity
        requester.request(activity, callback)
        return true
    }

    // Activity 控制
    fun finishActivity(activity: Activity) {
        // Skipping an activity that is already finishing avoids calling finish twice.
        if (!activity.isFinishing) {
            activity.finish()
        }
    }

    fun finishCurrentActivity() {
        currentActivity?.let { activity ->
            activity.runOnUiThread {
                finishActivity(activity)
            }
        }
    }
}
