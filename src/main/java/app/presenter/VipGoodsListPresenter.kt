/*
 * Loads the full goods list for a list view with one request bound to the view's lifecycle owner.
 * The request is wrapped in a loading state that opens with a fixed prompt text.
 */
package app.presenter

import app.vip.mvp.GoodsListContract
import com.rxjava.rxlife.life
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import me.charity.core.base.mvp.BasePresenter
import me.charity.core.net.getErrorMessage
import rxhttp.wrapper.param.RxHttp
import javax.inject.Inject

class VipGoodsListPresenter @Inject constructor()
    : BasePresenter<GoodsListContract.GoodsListView>(), GoodsListContract.GoodsListPresenter {

    override fun start() {
        view.showInfo("请稍后")
        // 获取商品列表
        RxHttp.get("/open/common/member/goodsList")
            .toObservableResponseList(GoodsListBean::class.java)
            .life(view.lifecycleOwner)
            .subscribe(
                {
                    // Both callbacks close the loading state before they show either the list or
                    // the error. On failure, showError receives text produced by getErrorMessage.
                    view.hideLoading()
                    view.showGoodsList(it)
                },
                {
                    view.hideLoading()
                    view.showError(it.getErrorMessage())
                }
            )
    }
}
