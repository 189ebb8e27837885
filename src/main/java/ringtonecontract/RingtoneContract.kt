package ringtonecontract

import app.bean.RingInfoBean
import app.login.LoginView

/**
 * 铃音登录页：按手机号查询可订阅的铃音
 */
interface RingtoneContract {

    interface View : LoginView {
        fun showRingList(ringInfoBeans: MutableList<RingInfoBean>?)
    }

    interface Presenter {
        fun loadRingtones(phoneNumber: String)
    }
}
