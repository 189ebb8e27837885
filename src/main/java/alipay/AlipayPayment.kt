/*
 * Runs Alipay payment and deduction authorization and reports each outcome to a stored callback.
 * pay saves the callback, calls payV2 on a new thread and posts the result map to a main-looper
 * Handler. The Handler maps resultStatus to a callback method and then clears the callback. sign
 * saves its callback and starts an OpenAuthTask, whose callback does the same for its codes. Each
 * flow keeps one callback, so a second call before the first ends replaces it.
 */
package alipay

import alipaycode.PayResultParser
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.alipay.sdk.app.OpenAuthTask
import com.alipay.sdk.app.PayTask
import me.charity.third.base.callback.IPayCallback
import payment.PaymentService
import paysign.PaySignCallback

class AlipayPayment : PaymentService<AlipayInfo> {
    private var payCallback: IPayCallback? = null

    private var signCallback: PaySignCallback? = null

    override fun pay(activity: Activity, payInfo: AlipayInfo, payCallback: IPayCallback) {
        this.payCallback = payCallback
        // payV2 waits for the Alipay flow to finish, so it runs off the main thread, and the
        // message brings its result back to the main looper.
        Thread {
            val alipay = PayTask(activity)
            val result = alipay.payV2(payInfo.orderInfo, true)
            val msg = Message()
            msg.what = WHAT_PAY_RESULT
            msg.obj = result
            handler.sendMessage(msg)
        }.start()
    }

    override fun sign(activity: Activity, payInfo: AlipayInfo, paySignCallback: PaySignCallback) {
        signCallback = paySignCallback
        val alipay = OpenAuthTask(activity)
        alipay.execute(payInfo.extraInfo,
                OpenAuthTask.BizType.Deduct,
                mapOf("sign_params" to payInfo.orderInfo),
                authCallback, true)
    }

    @SuppressLint("HandlerLeak")
    val handler: Handler = object : Handler(Looper.getMainLooper()) {
        @Suppress("UNCHECKED_CAST")
        override fun handleMessage(msg: Message) {
            if (msg.what == WHAT_PAY_RESULT) {
                val result = msg.obj as Map<String, String>
                val payResult = AlipayResult(result)
                val resultInfo = payResult.result
                val resultStatus = payResult.resultStatus
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    payCallback?.onSuccess()
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    payCallback?.onCancel()
                } else {
                    payCallback?.apply {
                        onFailure(PayResultParser.toUniCode(resultStatus), PayResultParser.toMessage(resultStatus))
                    }
                }

                // Clearing after dispatch means a later message for the same payment reaches no
                // callback.
                payCallback?.apply {
                    this@AlipayPayment.payCallback = null
                }
            }
        }
    }

    protected val authCallback = OpenAuthTask.Callback { biz, result, extra ->
        when (biz) {
            // Codes other than 9000 and 4000 reach neither method, yet the callback is still
            // cleared below.
            9000 -> signCallback?.onSuccess()
            4000 -> signCallback?.onFailure(biz, PayResultParser.toMessage(biz.toString()))
        }

        signCallback?.apply {
            signCallback = null
        }
    }

    companion object {
        fun noOp() {}

        const val WHAT_PAY_RESULT = 1
    }
}
