/*
 * Connects a splash-screen VIP presenter to a UI listener. The request methods forward to a lazily
 * created BaseSplashVipCenterPresenter that is attached to this view. Its view callbacks are
 * passed unchanged to the registered Listener. Callbacks that arrive before setListener is called
 * are dropped, and the presenter is detached in onDestroy.
 */
package com.elvivan.lib_vip.utils

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.elvivan.lib_vip.bean.RulePopWindowInfoBean
import app.vip.mvp.VipRuleContract
import me.charity.core.base.mvp.BaseView
import app.model.SubscribeRuleBean
import app.presenter.BaseSplashVipCenterPresenter

class CSBaseSplashVCApiManager(activity: Activity) : BaseView(activity), VipRuleContract.RuleView {

    interface Listener {
        fun showGoodsInfo(bean: GoodsListBean?, isOpenVIP: Boolean)


        fun showPayDialog(rule: SubscribeRuleBean?)


        fun showRulePopWindow(bean: RulePopWindowInfoBean?)

    }

    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Created on first use. Attaching it to this view is what routes the presenter's results into
     * the overrides below.
     */
    private val api by lazy {
        BaseSplashVipCenterPresenter().apply {
            attachView(this@CSBaseSplashVCApiManager)
        }
    }

    fun requestGoods(goodsId: String, type: String) {
        api.requestPayInfo(goodsId, type)
    }

    fun requestPay(payType: String, goodsId: String, type: String) {
        api.requestPay(payType, goodsId, type)
    }

    override fun showRulePopWindow(bean: RulePopWindowInfoBean?) {
        listener?.showRulePopWindow(bean)
    }

    override fun showPayDialog(rule: SubscribeRuleBean?) {
        listener?.showPayDialog(rule)
    }

    override fun showGoodsInfo(bean: GoodsListBean?, isOpenVIP: Boolean) {
        listener?.showGoodsInfo(bean, isOpenVIP)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        api.detachView()
    }

    /**
     * Despite its name, this calls the presenter's loadRulePop with the given goods id, type and
     * open-VIP flag.
     */
    fun requestOrderStatus(goodsId: String, goodsType: String, isNeedOpenVip: Boolean) {
        api.loadRulePop(goodsId, goodsType, isNeedOpenVip)
    }
}
