package businessview

import me.charity.third.base.callback.IPayCallback

/**
 * The result of a WeChat business view (sign-and-pay page) reaches the pending callback once:
 * 0 is success, -2 cancel, any other code a failure with its message.
 */
object BusinessViewResult {

    var callback: IPayCallback? = null

    fun notifyResult(code: Int, msg: String?) {
        callback?.run {
            when (code) {
                0 -> onSuccess()
                -2 -> onCancel()
                else -> onFailure(code, msg)
            }
        }
        callback = null
    }
}
