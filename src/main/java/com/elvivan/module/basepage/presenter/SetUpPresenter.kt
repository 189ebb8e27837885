/*
 * Loads the subscription status endpoint, parsed as SubscribeInfo, and hands it to the view, tied
 * to the view's lifecycle owner.
 */
package com.elvivan.module.basepage.presenter

import com.rxjava.rxlife.life
import com.elvivan.lib_common_new.bean.SubscribeInfo
import contract.SetUpContract
import me.charity.core.base.mvp.BasePresenter
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toObservableResponse
import javax.inject.Inject

class SetUpPresenter @Inject constructor() : BasePresenter<SetUpContract.View>(),
    SetUpContract.Presenter {
    override fun loadSubscribeStatus() {
        RxHttp.get("/open/common/order/user/subscribe/status/2.0")
            .toObservableResponse<SubscribeInfo>()
            .life(mView.lifecycleOwner)
            .subscribe({
                mView.showSubscribeInfo(it)
            }, {
                // Failures are only printed; the view gets no callback and keeps whatever it last
                // showed.
                it.printStackTrace()
            })
    }
}
