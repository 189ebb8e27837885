/*
 * Declares a view of five parameterless callbacks and a presenter whose start call sits beside
 * separate load, assessment, store-check and report calls; reportEcpm alone takes a value, a
 * nullable string.
 */
package contract

import me.charity.core.base.mvp.MvpView

/**
 * 启动页（Aitici）：启动接口链与引导页
 */
interface SplashAiticiContract {

    interface PresenterView : MvpView {
        /** 广告配置已取（接口链走完） */
        fun onAdShown()
        /** 接口链开始 */
        fun onAdClosed()
        /** 无登录凭证 */
        fun onAdFailed()
        /** 风控评估结束 */
        fun onAdClicked()
        /** 激活上报完成 / 引导素材已取 */
        fun onAdSkipped()
    }

    /**
     * The presenter does not extend MvpPresenter, so attaching a view is left to its
     * implementation.
     */
    interface Presenter {
        fun start()
        fun loadGoodsList()
        fun loadVideoFormat()
        fun loadVipRoute()
        fun assessRisk()
        fun checkAppStoreStatus()
        fun reportEcpm(ecpm: String?)
        fun reportUserActive()
    }
}
