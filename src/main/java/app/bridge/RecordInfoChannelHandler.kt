/*
 * Answers getRecordInfo with a map whose company and recordNum entries are looked up by resource
 * name at call time, so a missing string resource yields "" rather than an error.
 */
package app.bridge

import android.content.Context
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * 从应用的 Android 字符串资源中按名称读取关于页信息（about_company / record_num），
 * 通过 MethodChannel 提供给 Flutter 侧；资源不存在时返回空字符串。
 */
class RecordInfoChannelHandler(private val context: Context) : MethodChannel.MethodCallHandler {

    companion object {
        const val CHANNEL_NAME = "com.elvivan.centerservice/record_info"
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "getRecordInfo" -> {
                result.success(
                    mapOf(
                        "company" to getResourceString("about_company"),
                        "recordNum" to getResourceString("record_num"),
                    ),
                )
            }

            else -> result.notImplemented()
        }
    }

    private fun getResourceString(name: String): String {
        // getIdentifier returns 0 when this package has no string resource by that name, which is
        // the case mapped to "".
        val resId = context.resources.getIdentifier(name, "string", context.packageName)
        return if (resId != 0) context.getString(resId) else ""
    }
}
