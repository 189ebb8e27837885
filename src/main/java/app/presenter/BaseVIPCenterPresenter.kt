/*
 * Drives a VIP centre view. start loads the full goods list, requestGoodsInfo loads one item's
 * detail, requestPay fetches compliance data for a chosen pay type, and requestPayInfo loads the
 * rule pop-up text. Each call is a single HTTP request bound to the view's lifecycle owner, and no
 * state is shared between calls. Only start reports failures as an error message. The other
 * methods report a failure by passing null to the same view method that receives a successful
 * result.
 */
package app.presenter

import app.model.SubscribeRuleBean
import app.vip.mvp.GoodsInfoContract
import com.rxjava.rxlife.life
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.elvivan.lib_vip.bean.RulePopWindowInfoBean
import me.charity.core.base.mvp.BasePresenter
import me.charity.core.net.getErrorMessage
import rxhttp.wrapper.param.RxHttp
import javax.inject.Inject
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
class BaseVIPCenterPresenter @Inject constructor()
    : BasePresenter<GoodsInfoContract.GoodsInfoView>(), GoodsInfoContract.GoodsInfoPresenter {

    /**
     * The detail query always sends type 1. The type argument is never sent and only travels back
     * to showGoodsDetail with the result, for example requestGoodsInfo("42", "3", true) queries id
     * 42 with type 1 and calls showGoodsDetail(bean, "3").
     */
    override fun requestGoodsInfo(goodsId:String, type:String, showLoading:Boolean) {
        if (showLoading) {
            view.showInfo("")
        }
        // 获取商品信息
        RxHttp.get("/open/common/member/goodsDetail")
            .add("id", goodsId)
            .add("type", "1")
            .toObservableResponse<GoodsListBean>(typeOf<GoodsListBean>().javaType)
            .life(view.lifecycleOwner)
            .subscribe(
                {
                    view.showGoodsDetail(it, type)
                },
                {
                    // hideLoading runs only when this call opened loading, and only on the failure
                    // path, because the success callback never calls hideLoading.
                    if (showLoading) {
                        view.hideLoading()
                    }
                    view.showGoodsDetail(null, type)
                }
            )
    }

    override fun start() {
        RxHttp.get("/open/common/member/goodsList")
            .toObservableResponseList(GoodsListBean::class.java)
            .life(view.lifecycleOwner)
            .subscribe(
                {
                    view.showGoodsList(it)
                },
                {
                    // The throwable becomes text through getErrorMessage before it reaches
                    // showError. A successful but empty list still goes to showGoodsList.
                    view.showError(it.getErrorMessage())
                }
            )
    }

    override fun requestPay(payType:String, goodsId:String, type:String) {
        RxHttp.get("/open/common/member/getCompliance")
            .add("payType", payType)
            .add("id",goodsId)
            .add("type",type)
            .toObservableResponse<SubscribeRuleBean>(typeOf<SubscribeRuleBean>().javaType)
            .life(view.lifecycleOwner)
            .subscribe(
                { bean ->
                    // 将请求参数写回结果
                    bean.goodsId = goodsId
                    // These fields overwrite whatever the response held for them, so the dialog
                    // sees the goods id, type and pay type from this call.
                    bean.gType = type
                    bean.payType = payType

                    view.showPayDialog(bean)
                },
                {
                    view.showPayDialog(null)
                }
            )
    }

    override fun requestPayInfo(goodsId:String, type:String) {
        // The empty showInfo opens a loading state, and both callbacks close it before
        // showRulePopWindow runs.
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
