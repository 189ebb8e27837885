/*
 * Fetches goods detail, payment compliance data and rule pop-up content for a VIP rule view, with
 * each method sending one HTTP request whose subscription is tied to the view's lifecycle owner.
 * Every method reports back to the view whether the request succeeds or fails: success passes the
 * parsed bean and failure passes null, so the view has to handle a null result. No state is kept
 * between calls, and the methods do not depend on one another.
 */
package app.presenter

import app.model.SubscribeRuleBean
import app.vip.mvp.VipRuleContract
import com.rxjava.rxlife.life
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.elvivan.lib_vip.bean.RulePopWindowInfoBean
import me.charity.core.base.mvp.BasePresenter
import rxhttp.wrapper.param.RxHttp
import javax.inject.Inject
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
class BaseSplashVipCenterPresenter @Inject constructor()
    : BasePresenter<VipRuleContract.RuleView>(), VipRuleContract.RulePresenter {

    /**
     * goodsId and goodsType go directly into the id and type query parameters. showLoading plays
     * no part in the request and is only handed back to the view with the result.
     */
    override fun loadRulePop(goodsId: String, goodsType: String, showLoading: Boolean) {
        RxHttp.get("/open/common/member/goodsDetail")
            .add("id", goodsId)
            .add("type", goodsType)
            .toObservableResponse<GoodsListBean>(typeOf<GoodsListBean>().javaType)
            .life(view.lifecycleOwner)
            .subscribe(
                {
                    view.showGoodsInfo(it, showLoading)
                },
                {
                    view.showGoodsInfo(null, showLoading)
                }
            )
    }

    override fun requestPay(payType: String, goodsId: String, type: String) {
        RxHttp.get("/open/common/member/getCompliance")
            .add("payType",payType)
            .add("id",goodsId)
            .add("type",type)
            .toObservableResponse<SubscribeRuleBean>(typeOf<SubscribeRuleBean>().javaType)
            .life(view.lifecycleOwner)
            .subscribe(
                { bean ->
                    // 将请求参数写回结果
                    bean.goodsId = goodsId
                    // These fields come from this call's arguments, not from the response, so
                    // showPayDialog gets the pay type, goods id and type that were requested.
                    bean.payType = payType
                    bean.gType = type
                    view.showPayDialog(bean)
                },
                {
                    view.showPayDialog(null)
                }
            )
    }

    override fun requestPayInfo(goodsId: String, type: String) {
        // The empty showInfo opens a loading state, and both callbacks close it with hideLoading
        // before showRulePopWindow runs.
        view.showInfo("")
        RxHttp.postJson("/open/common/member/formatCompliance")
            .add("id",goodsId)
            .add("type",type)
            .toObservableResponse<RulePopWindowInfoBean>(typeOf<RulePopWindowInfoBean>().javaType)
            .life(view.lifecycleOwner)
            .subscribe(
                {
                    view.hideLoading()
                    view.showRulePopWindow(it)
                },
                {
                    view.hideLoading()
                    view.showRulePopWindow(null)
                }
            )
    }
}
