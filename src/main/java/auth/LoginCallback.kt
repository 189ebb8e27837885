/*
 * The outcome of a third-party login: a token, an error code with its message, or a cancel.
 */
package auth

/**
 * 第三方登录（微信、支付宝）结果回调
 */
interface LoginCallback {
    fun onSuccess(token: String?)

    fun onError(code: Int, msg: String?)

    fun onCancel()
}
