/*
 * Answers a single channel method with the platform's default User-Agent string.
 */
package app.bridge

import android.content.Context
import android.webkit.WebSettings
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * UserAgent 插件方法处理器。
 *
 * 方法名 `getUserAgent` 无参数，返回字符串（优先
 * `WebSettings.getDefaultUserAgent(context)`，异常时回退
 * `System.getProperty("http.agent")`）。
 */
class UserAgentHandler(
    private val context: Context,
) : MethodChannel.MethodCallHandler {

    companion object {
        const val CHANNEL_NAME = "com.elvivan.centerservice/user_agent"
    }

    /** 获取当前默认 User-Agent。 */
    fun userAgent(): String {
        return try {
            // A null from either source becomes an empty string, so Dart always receives a String.
            WebSettings.getDefaultUserAgent(context) ?: ""
        } catch (e: Exception) {
            // Only reached when the WebView call throws.
            System.getProperty("http.agent") ?: ""
        }
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "getUserAgent" -> result.success(userAgent())
            else -> result.notImplemented()
        }
    }
}
