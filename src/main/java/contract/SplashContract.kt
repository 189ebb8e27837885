/*
 * Declares four parameterless view callbacks and a presenter of seven calls; only reportEcpm takes
 * a value, a nullable string.
 */
package contract

import me.charity.core.base.mvp.MvpView

/**
 * 启动页：启动接口链（设备注册、激活、游客登录、用户信息、配置）
 */
interface SplashContract {

    interface View : MvpView {
        /** 启动接口链走完（广告配置已取） */
        fun onSplashShown()
        fun onSplashClosed()
        fun onSplashFailed()
        /** 风控评估结束 */
        fun onSplashClicked()
    }

    /**
     * Not an MvpPresenter, so this interface sets no attach or detach order.
     */
    interface Presenter {
        fun start()
        fun fetchVipJumpRoute()
        fun reportEcpm(ecpm: String?)
        fun fetchVideoFormat()
        fun checkAppStoreStatus()
        fun reportUserActive()
        fun assessRisk()
    }
}
