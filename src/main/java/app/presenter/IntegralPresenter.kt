/*
 * Loads the integral goods list for a pay-method view with one request bound to the view's
 * lifecycle owner. The parsed IntegralGoodsListBean goes to showPayMethods on success, and null
 * goes there on failure.
 */
package app.presenter

import app.carousel.IntegralGoodsListBean
import app.vip.mvp.PayMethodContract
import com.rxjava.rxlife.life
import com.elvivan.lib_vip.interfaces.pay.BasePayPresenter
import rxhttp.wrapper.param.RxHttp
import javax.inject.Inject
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
class IntegralPresenter @Inject constructor()
    : BasePayPresenter<PayMethodContract.PayMethodView>(), PayMethodContract.PayMethodPresenter {

    override fun loadPayMethods() {
        // 获取积分商品列表
        RxHttp.get("/open/common/integral/goods/list")
            .toObservableResponse<IntegralGoodsListBean>(typeOf<IntegralGoodsListBean>().javaType)
            .life(view.lifecycleOwner)
            .subscribe(
                {
                    view.showPayMethods(it)
                },
                {
                    // A failed request still calls showPayMethods, so the view gets null rather
                    // than an error message.
                    view.showPayMethods(null)
                }
            )
    }
}
