/*
 * Bridges Flutter to the Shanyan one-key login SDK: onMethodCall routes initSdk, preLogin and
 * loginAuth to the singleton OneKeyLoginManager. initSdk and loginAuth answer their call from the
 * SDK callback. preLogin answers true at once and delivers the phone-info outcome later through
 * onPreLoginResult on the channel field. When the context is an Activity, replies are posted to
 * its UI thread.
 */
package app.bridge

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.listener.InitListener
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject

/**
 * 一键登录（闪验 SDK）通道处理器。
 *
 * 通过 MethodChannel 处理 initSdk / preLogin / loginAuth，
 * 预取号结果通过 onPreLoginResult 回调给 Flutter 侧。
 */
class OneKeyLoginChannelHandler(private val context: Context) : MethodChannel.MethodCallHandler {

    companion object {
        const val CHANNEL_NAME = "com.elvivan.centerservice/onekey_channel"
        const val TAG = "OnekeyChannelHandler"
    }

    /**
     * Must be set by the owner before pre-login results can reach Flutter; while it is null,
     * notifyPreLoginResult silently drops them.
     */
    var channel: MethodChannel? = null

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "initSdk" -> {
                // A missing appId becomes an empty string and is still passed to the SDK.
                val appId = call.argument<String>("appId") ?: ""
                initOneKeySdk(appId, result)
            }
            "preLogin" -> preLogin(result)
            "loginAuth" -> startLoginAuth(result)
            else -> result.notImplemented()
        }
    }

    private fun initOneKeySdk(appId: String, result: MethodChannel.Result) {
        try {
            OneKeyLoginManager.getInstance().init(context.applicationContext as Application, appId, object : InitListener {
                // Flutter's initSdk call stays pending until the SDK reports a status here; on
                // code 1022 phone-info fetching starts before the reply is sent.
                override fun getInitStatus(code: Int, msg: String?) {
                    // 初始化返回 1022 时随即预取号
                    if (code == 1022) {
                        requestPhoneInfo()
                    }
                    val activity = context as? Activity
                    if (activity != null) {
                        activity.runOnUiThread { replyInitResult(result, code, msg) }
                    } else {
                        result.success(mapOf("code" to code, "msg" to (msg ?: "")))
                    }
                }

                private fun replyInitResult(result: MethodChannel.Result, code: Int, msg: String?) {
                    result.success(mapOf("code" to code, "msg" to (msg ?: "")))
                }
            })
        } catch (e: Exception) {
            // Only exceptions thrown synchronously by init land here; later failures arrive
            // through getInitStatus as a code.
            result.error("INIT_ERROR", e.message, null)
        }
    }

    private fun startLoginAuth(result: MethodChannel.Result) {
        try {
            OneKeyLoginManager.getInstance().loginAuth { code, msg ->
                handleLoginAuthResult(result, code, msg)
            }
        } catch (e: Exception) {
            result.error("LOGIN_AUTH_ERROR", e.message, null)
        }
    }

    private fun preLogin(result: MethodChannel.Result) {
        try {
            requestPhoneInfo()
            // True only means the request was issued; the real code and message arrive later
            // through onPreLoginResult.
            result.success(true)
        } catch (e: Exception) {
            result.error("PRE_LOGIN_ERROR", e.message, null)
        }
    }

    private fun requestPhoneInfo() {
        OneKeyLoginManager.getInstance().getPhoneInfo { code, msg ->
            handlePhoneInfoResult(code, msg)
        }
    }

    private fun handlePhoneInfoResult(code: Int, msg: String?) {
        val activity = context as? Activity
        if (activity != null) {
            // invokeMethod has to run on the main thread, so either route moves the SDK callback
            // there.
            activity.runOnUiThread { notifyPreLoginResult(code, msg) }
        } else {
            Handler(Looper.getMainLooper()).post { notifyPreLoginResult(code, msg) }
        }
    }

    private fun handleLoginAuthResult(result: MethodChannel.Result, code: Int, msg: String?) {
        // Every reply carries code and the raw msg under "result"; for code 1000, msg
        // {"token":"abc"} adds token "abc", while unparsable JSON or a missing key adds "".
        val reply = mutableMapOf<String, Any?>("code" to code, "result" to (msg ?: ""))
        // 返回 1000 时 msg 为携带 token 的 JSON
        if (code == 1000) {
            try {
                val obj = JSONObject(msg ?: "")
                reply["token"] = obj.optString("token", "")
            } catch (_: Exception) {
                reply["token"] = ""
            }
        }
        val activity = context as? Activity
        if (activity != null) {
            activity.runOnUiThread { replyResult(result, reply) }
        } else {
            result.success(reply)
        }
    }

    private fun notifyPreLoginResult(code: Int, msg: String?) {
        // Unlike the other replies, a null msg is forwarded as null rather than "".
        channel?.invokeMethod("onPreLoginResult", mapOf("code" to code, "result" to msg))
    }
}

private fun replyResult(result: MethodChannel.Result, map: Map<String, Any?>) {
    result.success(map)
}
