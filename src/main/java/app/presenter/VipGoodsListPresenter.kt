package app.presenter

import app.vip.mvp.GoodsListContract
import bf.V
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import me.charity.core.base.mvp.BasePresenter
import me.charity.core.net.getErrorMessage
import rxhttp.ext.s_2
import javax.inject.Inject

class VipGoodsListPresenter @Inject constructor()
    : BasePresenter<GoodsListContract.GoodsListView>(), GoodsListContract.GoodsListPresenter {

    override fun start() {
        view.showInfo("请稍后")
        // 获取商品列表
        s_2.d0("/open/common/member/goodsList")
            .w(GoodsListBean::class.java)
            .V(view.lifecycleOwner)
            .e(
                {
                    // The "请稍后" loading is dismissed on both paths before the list or the error is
                    // shown.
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
