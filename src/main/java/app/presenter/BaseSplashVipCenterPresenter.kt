package app.presenter

import app.model.SubscribeRuleBean
import app.vip.mvp.VipRuleContract
import bf.V
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.elvivan.lib_vip.bean.RulePopWindowInfoBean
import me.charity.core.base.mvp.BasePresenter
import rxhttp.ext.s_2
import javax.inject.Inject
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
class BaseSplashVipCenterPresenter @Inject constructor()
    : BasePresenter<VipRuleContract.RuleView>(), VipRuleContract.RulePresenter {

    /**
     * Both outcomes reach showGoodsInfo with the caller's showLoading flag. A failure sends null
     * instead of a bean, so the view must accept null.
     */
    override fun loadRulePop(goodsId: String, goodsType: String, showLoading: Boolean) {
        s_2.d0("/open/common/member/goodsDetail")
            .e1("id", goodsId)
            .e1("type", goodsType)
            .u<GoodsListBean>(typeOf<GoodsListBean>().javaType)
            .V(view.lifecycleOwner)
            .e(
                {
                    view.showGoodsInfo(it, showLoading)
                },
                {
                    view.showGoodsInfo(null, showLoading)
                }
            )
    }

    override fun requestPay(payType: String, goodsId: String, type: String) {
        s_2.d0("/open/common/member/getCompliance")
            .e1("payType",payType)
            .e1("id",goodsId)
            .e1("type",type)
            .u<SubscribeRuleBean>(typeOf<SubscribeRuleBean>().javaType)
            .V(view.lifecycleOwner)
            .e(
                { bean ->
                    // 将请求参数写回结果
                    bean.setGoodsId(goodsId)
                    bean.setPayType(payType)
                    bean.setGType(type)
                    // The bean is filled before showPayDialog, so the dialog reads the same
                    // goodsId, payType and type that were sent. A failure opens it with null.
                    view.showPayDialog(bean)
                },
                {
                    view.showPayDialog(null)
                }
            )
    }

    override fun requestPayInfo(goodsId: String, type: String) {
        // Both callbacks below close this loading state with hideLoading before showing the popup,
        // so it never stays open.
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
