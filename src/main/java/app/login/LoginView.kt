package app.login

import me.charity.core.base.mvp.MvpView

/**
 * 登录视图：BaseLoginPresenter 回调的登录事件
 */
interface LoginView : MvpView {
    /** 验证码已发送 */
    fun onCodeSent() {}

    /** 登录请求开始 */
    fun showRequestLoading() {}

    /** 登录请求失败 */
    fun onRequestFailed()

    /** 一键登录失败或取消时清除加载状态 */
    fun clearLoading()

    /** 登录完成（用户信息、配置、广告配置已加载） */
    fun onLoginSucceeded()

    /** 为 1 时登录后加载桌面快捷方式素材 */
    fun getReloadingMode(): Int = 0

    /** 绑定登录需要先绑定手机号 */
    fun onBindRequired() {}

    /** 账号已注销 */
    fun onAccountLoggedOut() {}
}
