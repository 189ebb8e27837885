package app.presenter

import app.carousel.IntegralGoodsListBean
import app.vip.mvp.PayMethodContract
import bf.V
import com.elvivan.lib_vip.interfaces.pay.BasePayPresenter
import rxhttp.ext.s_2
import javax.inject.Inject
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
class IntegralPresenter @Inject constructor()
    : BasePayPresenter<PayMethodContract.PayMethodView>(), PayMethodContract.PayMethodPresenter {

    override fun loadPayMethods() {
        // 获取积分商品列表
        s_2.d0("/open/common/integral/goods/list")
            .u<IntegralGoodsListBean>(typeOf<IntegralGoodsListBean>().javaType)
            .V(view.lifecycleOwner)
            .e(
                {
                    // On failure the view receives null instead of an error, so showPayMethods
                    // must handle a missing list.
                    view.showPayMethods(it)
                },
                {
                    view.showPayMethods(null)
                }
            )
    }
}
