/*
 * Connects the VIP center presenter to a UI listener. Goods, pay and rule-popup requests go to a
 * lazily created BaseVIPCenterPresenter that is attached to this view. Its goods detail, goods
 * list, pay dialog and rule popup callbacks are relayed to the Listener only if one has been set.
 * The presenter is detached when the lifecycle owner is destroyed.
 */
package com.elvivan.lib_vip.utils

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.elvivan.lib_vip.bean.RulePopWindowInfoBean
import app.vip.mvp.GoodsInfoContract
import me.charity.core.base.mvp.BaseView
import app.model.SubscribeRuleBean
import app.presenter.BaseVIPCenterPresenter

class CSBaseVCApiManager(activity: Activity) : BaseView(activity), GoodsInfoContract.GoodsInfoView {

    interface Listener {

        fun showGoodsDetail(bean: GoodsListBean?, payMsg: String)

        fun showGoodsList(vipCenterBean: List<GoodsListBean>)

        fun showPayDialog(rule: SubscribeRuleBean?)

        fun showRulePopWindow(bean: RulePopWindowInfoBean?)
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Lazy, so the presenter is created and attached by the first request. onDestroy also touches
     * it, so it is created then if no request came first.
     */
    private val api by lazy {
        BaseVIPCenterPresenter().apply {
            attachView(this@CSBaseVCApiManager)
        }
    }

    /**
     * The presenter's second argument, named type here, reaches the listener as payMsg.
     */
    override fun showGoodsDetail(bean: GoodsListBean?, type: String) {
        listener?.showGoodsDetail(bean, type)
    }

    override fun showGoodsList(vipCenterBean: List<GoodsListBean>) {
        listener?.showGoodsList(vipCenterBean)
    }

    fun requestGoods(goodsId: String, type: String) {
        api.requestPayInfo(goodsId, type)
    }

    fun requestPay(payType: String, goodsId: String, type: String) {
        api.requestPay(payType, goodsId, type)
    }

    /**
     * Resets by calling the presenter's start() on the same instance. No new presenter is created.
     */
    fun clearState() {
        api.start()
    }

    override fun showRulePopWindow(bean: RulePopWindowInfoBean?) {
        listener?.showRulePopWindow(bean)
    }

    override fun showPayDialog(rule: SubscribeRuleBean?) {
        listener?.showPayDialog(rule)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        api.detachView()
    }

    /**
     * Defaults to type "shortCut" with isNeedOpenVip false. It calls requestGoodsInfo rather than
     * a separate status endpoint.
     */
    fun requestOrderStatus(goodsId: String, type: String = "shortCut", isNeedOpenVip: Boolean = false) {
        api.requestGoodsInfo(goodsId, type, isNeedOpenVip)
    }
}
