/*
 * Answers Flutter requests for the Android ID and the OAID, using DeviceIdStore as a fallback
 * cache that each non-empty read refreshes. getAndroidId is answered synchronously from
 * Settings.Secure. getOaid starts an asynchronous fetch whose callback replies later, and every
 * path through fetchOaid, including a thrown exception, ends in a reply. Replies from the OAID
 * path are moved to the UI thread when the context is an Activity.
 */
package app.bridge

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.provider.Settings
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * 设备标识方法通道处理器。
 * 方法：getAndroidId（无参）、getOaid（无参）。
 *
 * getAndroidId：本地读取 Settings.Secure.ANDROID_ID，成功后持久化；为空或出错时返回缓存。
 * getOaid：每次重新采集；有效值写入 SP 并返回当次值，失败时降级返回缓存。
 */
class DeviceIdHandler(private val context: Context) : MethodChannel.MethodCallHandler {

    companion object {
        const val CHANNEL_NAME = "com.elvivan.centerservice/device_id"
    }

    @SuppressLint("HardwareIds")
    private fun resolveAndroidId(): String? {
        return try {
            // A null from Settings becomes an empty string, so null and empty both fall back to
            // the cached ID. That cached ID is itself "" when nothing was saved.
            val raw = Settings.Secure.getString(context.contentResolver, "android_id") ?: ""
            if (raw.isNotEmpty()) {
                DeviceIdStore.saveAndroidId(context, raw)
                raw
            } else {
                DeviceIdStore.getAndroidId(context)
            }
        } catch (_: Exception) {
            DeviceIdStore.getAndroidId(context)
        }
    }

    private fun fetchOaid(result: MethodChannel.Result) {
        try {
            v3.OaidFetcher.fetch(context, object : v3.OaidCallback {
                override fun onResult(id: String?) {
                    if (!id.isNullOrEmpty()) DeviceIdStore.saveOaid(context, id)
                    // A null or empty OAID falls back to the cache. For example, if a fetch
                    // returns "" after an earlier fetch saved "abc", the reply is still "abc".
                    val best = id?.takeIf { it.isNotEmpty() } ?: DeviceIdStore.getOaid(context)
                    replyOnUiThread(result, best)
                }

                override fun onError(e: Exception?) {
                    replyOnUiThread(result, DeviceIdStore.getOaid(context))
                }
            })
        } catch (_: Exception) {
            // If fetch throws before any callback runs, the cached value is returned so the Dart
            // call still completes.
            replyOnUiThread(result, DeviceIdStore.getOaid(context))
        }
    }

    private fun replyOnUiThread(result: MethodChannel.Result, value: String?) {
        // Flutter results are meant to be sent on the main thread. Without an Activity, the reply
        // goes out on whatever thread the callback ran on.
        if (context is Activity) {
            context.runOnUiThread { replySuccess(result, value) }
        } else {
            replySuccess(result, value)
        }
    }

    private fun replySuccess(result: MethodChannel.Result, value: String?) {
        result.success(value)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "getOaid" -> fetchOaid(result)
            "getAndroidId" -> result.success(resolveAndroidId())
            else -> result.notImplemented()
        }
    }
}
