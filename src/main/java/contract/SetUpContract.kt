/*
 * Declares a view handed a non-null SubscribeInfo and a presenter, outside MvpPresenter, that
 * loads the subscription status.
 */
package contract

import com.elvivan.lib_common_new.bean.SubscribeInfo
import me.charity.core.base.mvp.MvpView

/**
 * 设置页：彩铃订阅状态
 */
interface SetUpContract {

    interface View : MvpView {
        fun showSubscribeInfo(subscribeInfo: SubscribeInfo)
    }

    interface Presenter {
        fun loadSubscribeStatus()
    }
}
