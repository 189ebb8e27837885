package ringtone

import app.bean.RingInfoBean
import com.rxjava.rxlife.life
import javax.inject.Inject
import rxhttp.wrapper.param.RxHttp
import app.login.BaseLoginPresenter
import ringtonecontract.RingtoneContract

internal class RingtonePresenter @Inject constructor() : BaseLoginPresenter<RingtoneContract.View>(), RingtoneContract.Presenter {

    /**
     * Success and failure both end in showRingList, so the view must accept null.
     */
    override fun loadRingtones(phoneNumber: String) {
        view.showLoading("", false)
        val observer = RxHttp.get("/open/common/member/goodsListTone/3.0").add("mobile", phoneNumber).toObservableResponseList(RingInfoBean::class.java)
        // The request is bound to the view's lifecycle owner.
        observer.life(view.lifecycleOwner)
            .subscribe({ ringInfoBeans: List<RingInfoBean> ->
                view.showRingList(ringInfoBeans.toMutableList())
            }, {
                // On any error the view gets null instead of a list.
                view.showRingList(null)
            })
    }
}
