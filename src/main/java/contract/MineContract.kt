/*
 * Declares a view that maps MvpView's activity, context and info hooks onto its own methods, and a
 * presenter interface for version, user and subscription requests.
 */
package contract

import android.app.Activity
import android.content.Context
import me.charity.core.base.mvp.MvpView

/**
 * "我的"页：版本检查、用户信息、订阅状态
 */
interface MineContract {

    interface View : MvpView {
        fun getActivity(): Activity

        fun getContext(): Context

        /**
         * Default body forwards MvpView's accessor to getActivity, so an implementer only has to
         * supply getActivity.
         */
        override fun getActivity2(): Activity = getActivity()

        /**
         * Same bridge for the context: getContext2 returns whatever getContext gives.
         */
        override fun getContext2(): Context = getContext()

        fun showLoading(msg: String)

        /**
         * Info messages are routed to showLoading rather than shown as a toast.
         */
        override fun showInfo(text: String) = showLoading(text)

        fun showVersionInfo(result: String)

        fun showSubscribeStatus(result: String)

        /**
         * Unlike showSubscribeStatus, this takes a nullable result.
         */
        fun showNormalSubscribe(result: String?)

        fun showUserInfo(result: String?)

        fun onSubscribed()
    }

    interface Presenter {
        fun submitRequest()

        fun checkVersion()

        fun loadUserInfo()

        fun loadSubscribeStatus()

        fun loadSubscribeInfo()
    }
}
