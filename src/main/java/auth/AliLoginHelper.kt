/*
 * Runs an authorization request off the main thread and reports its outcome on the main looper.
 * login stores the callback and starts a thread that calls authV2 with authInfo. The result map is
 * posted as a MSG_RESULT message to handler, which sorts the status into success, cancel or error
 * and then clears the callback.
 */
package auth

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.alipay.sdk.app.AuthTask
import login.HandMode
import alipaycode.PayResultParser
import payresult.PayResult

class AliLoginHelper : HandMode<AliAuthInfo> {

    /**
     * Holds only the latest login's callback. A second login before the first result overwrites
     * it, so the first result goes to the newer callback and the second finds none.
     */
    private var callback: LoginCallback? = null

    override fun login(activity: Activity, loginInfo: AliAuthInfo, loginCallback: LoginCallback) {
        this.callback = loginCallback
        Thread {
            val authTask = AuthTask(activity)
            val authResult = authTask.authV2(loginInfo.authInfo, true)

            val msg = Message()
            msg.what = MSG_RESULT
            msg.obj = authResult
            handler.sendMessage(msg)
        }.start()
    }

    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            val what = msg.what
            when (what) {
                MSG_RESULT -> {
                    @Suppress("UNCHECKED_CAST")
                    val result = msg.obj as Map<String, String>
                    val aliResult = PayResult(result, true)
                    val resultStatus = aliResult.resultStatus
                    // resultStatus 为“9000”且 resultCode 为“200”时代表成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(aliResult.resultCode, "200")) {
                        // 成功
                        callback?.onSuccess(aliResult.result)
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        // 用户取消登录。
                        callback?.onCancel()
                    } else {
                        // Any other status, including 9000 with a resultCode other than 200, is
                        // reported as an error with a code and message from PayResultParser.
                        callback?.onError(PayResultParser.toUniCode(resultStatus), PayResultParser.toMessage(resultStatus))
                    }
                    // Clearing the callback after dispatch means each stored callback fires at
                    // most once.
                    if (callback != null) {
                        callback = null
                    }
                }
            }
        }
    }

    companion object {
        const val MSG_RESULT = 0x02
    }
}
