/*
 * Starts WeChat payments for Dart and turns the SDK's callbacks into one result map per call.
 * onMethodCall sends "pay" to handleAppPay, which builds a WechatPayInfo for WechatPayLauncher,
 * and "h5Pay" to handleH5Pay, which passes a web payment URL to WeixinH5Pay. Each path attaches an
 * IPayCallback whose three methods share a replied flag. Both answer early with code -1 when the
 * context is not the needed kind of Activity, and the H5 path also does so when the URL is empty.
 * The three private builders shape every map sent back.
 */
package app.bridge

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentActivity
import app.wxpay.WeixinH5Pay
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import me.charity.third.base.callback.IPayCallback
import payment.WechatPayLauncher
import wxpay.WechatPayInfo
import wxpay.WechatPayment

/**
 * 微信支付插件方法处理器。
 *
 * **`pay` (APP 支付)**:
 *   - 入参: `appId / partnerId / prepayId / packageValue / nonceStr / timestamp / sign`
 *   - 出参: `{resultCode, message}`（成功时仅 `resultCode`）
 *   - `resultCode` 0=成功 | -2=取消 | 其他=失败
 *
 * **`h5Pay` (H5 支付)**:
 *   - 入参: `mwebUrl`
 *   - 出参: 同上
 *
 * 每次调用只回复一次结果。
 */
class WechatPayHandler(
    private val context: Context,
) : MethodChannel.MethodCallHandler {

    companion object {
        const val CHANNEL_NAME = "com.elvivan.flutter/wechat_pay"

        const val HANDLER_NAME = "WechatPayHandler"
        /**
         * Keys shared by the three result builders below.
         */
        const val RESULT_CODE_KEY = "resultCode"
        const val MESSAGE_KEY = "message"

        const val RESULT_CODE_SUCCESS = 0
        const val RESULT_CODE_CANCEL = -2
    }

    /**
     * A cancellation always carries code -2 and a fixed message.
     */
    private fun cancelResult(): Map<String, Any> =
        mapOf(
            RESULT_CODE_KEY to RESULT_CODE_CANCEL,
            MESSAGE_KEY to "用户取消支付",
        )

    /**
     * Passes the SDK's code through unchanged and swaps a null message for a default text; local
     * checks use -1, which is neither success nor cancel.
     */
    private fun failureResult(resultCode: Int, msg: String?): Map<String, Any> =
        mapOf(
            RESULT_CODE_KEY to resultCode,
            MESSAGE_KEY to (msg ?: "支付失败"),
        )

    private fun successResult(): Map<String, Any> = mapOf(RESULT_CODE_KEY to RESULT_CODE_SUCCESS)

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "pay" -> handleAppPay(call, result)
            "h5Pay" -> handleH5Pay(call, result)
            else -> result.notImplemented()
        }
    }

    /** APP 支付 (调微信 SDK)。 */
    private fun handleAppPay(call: MethodCall, result: MethodChannel.Result) {
        // The APP payment needs only a plain Activity, unlike the H5 path.
        val activity = context as? Activity
        if (activity == null) {
            result.success(failureResult(-1, "Activity 不可用"))
            return
        }
        // These values are not checked; a missing key yields null and is handed to WechatPayInfo
        // as is.
        val appId = call.argument<String>("appId")
        val partnerId = call.argument<String>("partnerId")
        val prepayId = call.argument<String>("prepayId")
        val packageValue = call.argument<String>("packageValue")
        val nonceStr = call.argument<String>("nonceStr")
        val timestamp = call.argument<String>("timestamp")
        val sign = call.argument<String>("sign")

        // Arguments go by position in the order sign, timestamp, partnerId, packageValue, appId,
        // nonceStr, prepayId, which differs from the read order above; reordering them changes
        // which field gets which value.
        val payInfo = WechatPayInfo(
            sign,
            timestamp,
            partnerId,
            packageValue,
            appId,
            nonceStr,
            prepayId,
        )

        // Flutter's Result may be answered only once and a second reply raises an error, so this
        // flag lets the first callback win and drops any later one; failures are sent through
        // success as maps, never through result.error.
        var replied = false
        val callback = object : IPayCallback {
            override fun onFailure(resultCode: Int, msg: String?) {
                if (replied) return
                replied = true
                result.success(failureResult(resultCode, msg))
            }

            override fun onSuccess(bundle: Bundle?) {
                if (replied) return
                replied = true
                result.success(successResult())
            }

            override fun onCancel() {
                if (replied) return
                replied = true
                result.success(cancelResult())
            }
        }

        // The reply is sent later from the callback, not from this method.
        WechatPayLauncher.pay(WechatPayment, activity, payInfo, callback)
    }

    /** H5 支付 (调微信 H5 SDK)。 */
    fun handleH5Pay(call: MethodCall, result: MethodChannel.Result) {
        // The H5 payment needs a ComponentActivity; any other context gets a -1 failure at once.
        val activity = context as? ComponentActivity
        if (activity == null) {
            result.success(failureResult(-1, "Activity 不可用 (需 ComponentActivity)"))
            return
        }

        val mwebUrl: String? = call.argument<String>("mwebUrl")
        // Null and empty URLs are both rejected before the SDK is called.
        if (mwebUrl.isNullOrEmpty()) {
            result.success(failureResult(-1, "mwebUrl 为空"))
            return
        }

        // Same reply-once guard as the APP path, with one flag per call.
        var replied = false
        WeixinH5Pay.startH5Pay(
            activity,
            mwebUrl,
            object : IPayCallback {
                override fun onFailure(resultCode: Int, msg: String?) {
                    if (replied) return
                    replied = true
                    result.success(failureResult(resultCode, msg))
                }

                override fun onSuccess(bundle: Bundle?) {
                    if (replied) return
                    replied = true
                    result.success(successResult())
                }

                override fun onCancel() {
                    if (replied) return
                    replied = true
                    result.success(cancelResult())
                }
            }
        )
    }
}
