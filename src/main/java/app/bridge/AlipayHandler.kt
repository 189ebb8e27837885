/*
 * Bridges Flutter calls on the Alipay channel to a native payment launcher. onMethodCall routes
 * "pay" and "sign" to handlers that each check that the held context is an Activity, wrap the
 * "orderInfo" and "scheme" arguments in an AlipayInfo, and pass it with a new AlipayPayment to
 * WechatPayLauncher. The launcher reports back through a callback object, and a local replied flag
 * lets each call answer the Flutter result at most once. Every reply from pay and sign, failures
 * and cancellation included, goes through result.success as a map with a resultCode and, except on
 * success, a message, so the Dart side tells outcomes apart by code.
 */
package app.bridge

import alipay.AlipayInfo
import alipay.AlipayPayment
import android.app.Activity
import android.content.Context
import android.os.Bundle
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import me.charity.third.base.callback.IPayCallback
import paysign.PaySignCallback
import payment.WechatPayLauncher

/**
 * 支付宝方法通道处理器。
 * 方法：pay、sign。
 */
class AlipayHandler(
    private val context: Context
) : MethodChannel.MethodCallHandler {

    companion object {
        const val CHANNEL_NAME = "com.elvivan.flutter/alipay"

        private const val TAG = "AlipayHandler"
        private const val RESULT_CODE_KEY = "resultCode"
        private const val MESSAGE_KEY = "message"

        /**
         * Success is reported as 0 and user cancellation as -2. The Activity check replies with
         * -1, and launcher failures pass their own code through unchanged.
         */
        private const val SUCCESS_CODE = 0
        private const val CANCEL_CODE = -2
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "pay" -> pay(call, result)
            "sign" -> sign(call, result)
            else -> result.notImplemented()
        }
    }

    private fun pay(call: MethodCall, result: MethodChannel.Result) {
        // The launcher needs an Activity. If the handler was built with a non-Activity context,
        // the call answers at once with code -1 and never reaches the launcher.
        val activity = context as? Activity ?: run {
            result.success(buildResult(-1, "Activity 不可用"))
            return
        }

        // Missing arguments arrive as null and go into AlipayInfo as they are, because nothing
        // here checks them.
        val orderInfo = call.argument<String>("orderInfo")
        val scheme = call.argument<String>("scheme")
        val payInfo = AlipayInfo(orderInfo, scheme)

        // A Flutter result can be answered only once. This flag is captured by the callback object
        // and drops any later callback, such as a failure that follows a success.
        var replied = false
        WechatPayLauncher.pay(
            AlipayPayment(),
            activity,
            payInfo,
            object : IPayCallback {
                override fun onSuccess(data: Bundle?) {
                    if (replied) return
                    replied = true
                    result.success(successResult())
                }

                override fun onFailure(code: Int, msg: String?) {
                    if (replied) return
                    replied = true
                    result.success(buildResult(code, msg))
                }

                override fun onCancel() {
                    if (replied) return
                    replied = true
                    result.success(cancelResult())
                }
            }
        )
    }

    private fun sign(call: MethodCall, result: MethodChannel.Result) {
        val activity = context as? Activity ?: run {
            result.success(buildResult(-1, "Activity 不可用"))
            return
        }

        val orderInfo = call.argument<String>("orderInfo")
        val scheme = call.argument<String>("scheme")
        val payInfo = AlipayInfo(orderInfo, scheme)

        // This is the same once-only guard as in pay. The sign callback has no cancel method, so
        // only success or failure replies reach Flutter.
        var replied = false
        WechatPayLauncher.sign(
            AlipayPayment(),
            activity,
            payInfo,
            object : PaySignCallback {
                override fun onFailure(code: Int, msg: String?) {
                    if (replied) return
                    replied = true
                    result.success(buildResult(code, msg))
                }

                override fun onSuccess() {
                    if (replied) return
                    replied = true
                    result.success(successResult())
                }
            }
        )
    }

    private fun successResult(): Map<String, Any?> = mapOf(
        RESULT_CODE_KEY to SUCCESS_CODE
    )

    private fun cancelResult(): Map<String, Any?> = mapOf(
        RESULT_CODE_KEY to CANCEL_CODE,
        MESSAGE_KEY to "用户取消"
    )

    /**
     * A null message from the launcher is replaced with a generic failure text, so failure maps
     * always carry a non-null message.
     */
    private fun buildResult(code: Int, message: String?): Map<String, Any?> = mapOf(
        RESULT_CODE_KEY to code,
        MESSAGE_KEY to (message ?: "支付失败")
    )
}
