/*
 * The presenter looks up ringtone goods for a phone number, and the view gets the list, or null on
 * failure.
 */
package ringtonecontract

import app.bean.RingInfoBean
import app.login.LoginPresenter
import app.login.LoginView

/**
 * 取号登录：按手机号查询彩铃商品，再取号登录
 */
interface RingtoneContract {
    interface View : LoginView {
        /** 查询结果；查询失败时为 null */
        fun showRingList(rings: List<RingInfoBean>?)
    }

    interface Presenter : LoginPresenter<View> {
        fun loadRingtones(phoneNumber: String)
    }
}
