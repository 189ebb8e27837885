/*
 * Implements CSBaseVCApiManager.Listener by passing each result straight to the VIP center
 * activity. The goods detail, rule info and subscribe rule results go to instance methods.
 */
package com.elvivan.lib_vip.activity

import app.model.SubscribeRuleBean
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.elvivan.lib_vip.bean.RulePopWindowInfoBean
import com.elvivan.lib_vip.utils.CSBaseVCApiManager

internal class VipCenterCallbackForwarder(private val activity: BaseVIPCenterMVPActivity<*, *, *>) :
    CSBaseVCApiManager.Listener {
    override fun showGoodsDetail(bean: GoodsListBean?, sourceType: String) =
        activity.onPackageRouteResult(bean, sourceType)

    /**
     * The goods list goes through the static `callHandleVipPackageList` helper, with the activity
     * passed in.
     */
    override fun showGoodsList(vipCenterBean: List<GoodsListBean>) =
        BaseVIPCenterMVPActivity.callHandleVipPackageList(activity, vipCenterBean)

    override fun showRulePopWindow(bean: RulePopWindowInfoBean?) =
        activity.onRuleInfoLoaded(bean)

    override fun showPayDialog(rule: SubscribeRuleBean?) =
        activity.onSchemeAdded(rule)
}
