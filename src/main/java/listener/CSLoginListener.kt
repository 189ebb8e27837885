/*
 * Declares the login callbacks an implementer must supply, plus getLoginTypeValue, which reports
 * the login type as an int.
 */
package listener

/**
 * 登录流程回调：CSLoginManager 把登录视图的事件转给登录页。
 */
interface CSLoginListener {
    fun getLoginTypeValue(): Int

    fun onLoginAccepted()

    fun showLoadingDialog()

    fun startCountdown()

    fun onLoginFailed()

    fun onLoginCancelled()

    /** 需要先绑定手机号（登录页不处理时什么也不做） */
    fun onBindRequired() {}
}
