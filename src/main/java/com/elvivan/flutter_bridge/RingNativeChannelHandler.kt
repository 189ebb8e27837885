/*
 * Opens native pages for Flutter method calls. The method name is looked up in a fixed table of
 * route paths, and TheRouter builds an Intent for that route. The call's map arguments are copied
 * in as extras, then the page is started and the call is answered with true.
 */
package com.elvivan.flutter_bridge

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.constants.RingRoutes
import com.therouter.TheRouter
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Ring 原生接口：Dart 按 [RingRoutes] 的页面名（方法名）打开铃声页面，参数表作为页面的 extras，
 * 页面打开后回复 true。树中没有说明的其他方法不作答（notImplemented）。
 */
class RingNativeChannelHandler(private val context: Context) : MethodChannel.MethodCallHandler {

    private val pages = mapOf(
        "ringSubscribeActivity" to RingRoutes.ringSubscribeActivity,
        "musicRingActivity" to RingRoutes.musicRingActivity,
        "ringBusinessActivity" to RingRoutes.ringBusinessActivity,
        "csPublicModuleActivity" to RingRoutes.csPublicModuleActivity,
    )

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val path = pages[call.method] ?: return result.notImplemented()
        val intent = TheRouter.build(path).createIntent(context)
        (call.arguments as? Map<*, *>)?.forEach { (key, value) ->
            when (value) {
                is String -> intent.putExtra(key.toString(), value)
                is Int -> intent.putExtra(key.toString(), value)
                is Long -> intent.putExtra(key.toString(), value)
                is Boolean -> intent.putExtra(key.toString(), value)
                is Double -> intent.putExtra(key.toString(), value)
            }
        }
        // A context that is not an Activity, such as the application, has no task to start the
        // page in, so NEW_TASK is needed for startActivity to work there.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        // Answers right after startActivity returns, so true means the start was requested, not
        // that the page is already showing.
        result.success(true)
    }
}
