package app.presenter

import app.model.SubscribeRuleBean
import app.vip.mvp.GoodsInfoContract
import bf.V
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.elvivan.lib_vip.bean.RulePopWindowInfoBean
import me.charity.core.base.mvp.BasePresenter
import me.charity.core.net.getErrorMessage
import rxhttp.ext.s_2
import javax.inject.Inject
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
class BaseVIPCenterPresenter @Inject constructor()
    : BasePresenter<GoodsInfoContract.GoodsInfoView>(), GoodsInfoContract.GoodsInfoPresenter {

    /**
     * The request always sends type "1". The type argument is only handed back to showGoodsDetail.
     */
    override fun requestGoodsInfo(goodsId:String, type:String, showLoading:Boolean) {
        if (showLoading) {
            view.showInfo("")
        }
        // 获取商品信息
        s_2.d0("/open/common/member/goodsDetail")
            .e1("id", goodsId)
            .e1("type", "1")
            .u<GoodsListBean>(typeOf<GoodsListBean>().javaType)
            .V(view.lifecycleOwner)
            .e(
                {
                    view.showGoodsDetail(it, type)
                },
                {
                    // Loading is hidden only if it was opened at the start, matching the
                    // showLoading check above. The success path does not hide it here.
                    if (showLoading) {
                        view.hideLoading()
                    }
                    view.showGoodsDetail(null, type)
                }
            )
    }

    override fun start() {
        s_2.d0("/open/common/member/goodsList")
            .w(GoodsListBean::class.java)
            .V(view.lifecycleOwner)
            .e(
                {
                    view.showGoodsList(it)
                },
                {
                    // Unlike the other requests here, a failed list load reports an error message
                    // instead of passing null.
                    view.showError(it.getErrorMessage())
                }
            )
    }

    override fun requestPay(payType:String, goodsId:String, type:String) {
        s_2.d0("/open/common/member/getCompliance")
            .e1("payType", payType)
            .e1("id",goodsId)
            .e1("type",type)
            .u<SubscribeRuleBean>(typeOf<SubscribeRuleBean>().javaType)
            .V(view.lifecycleOwner)
            .e(
                { bean ->
                    // 将请求参数写回结果
                    bean.setGoodsId(goodsId)
                    bean.setGType(type)
                    bean.setPayType(payType)

                    // The bean carries the sent goodsId, type and payType before the dialog opens.
                    // A failed request opens the dialog with null.
                    view.showPayDialog(bean)
                },
                {
                    view.showPayDialog(null)
                }
            )
    }

    override fun requestPayInfo(goodsId:String, type:String) {
        // Both callbacks close the loading opened here before the rule popup is shown, with null
        // on failure.
        view.showInfo("")
        s_2.u0("/open/common/member/formatCompliance")
            .e1("id",goodsId)
            .e1("type",type)
            .u<RulePopWindowInfoBean>(typeOf<RulePopWindowInfoBean>().javaType)
            .V(view.lifecycleOwner)
            .e(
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
