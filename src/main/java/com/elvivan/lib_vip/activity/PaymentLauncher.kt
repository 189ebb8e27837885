/*
 * Starts payment for the activity's shortcut goods through `payManager` when invoked with a
 * consent flag and a channel name. Only the channels "huawei", "wechat" and "ali" are handled.
 */
package com.elvivan.lib_vip.activity

import toast.ToastUtil

internal class PaymentLauncher(private val activity: BaseVIPCenterMVPActivity<*, *, *>) :
    (Boolean, String) -> Unit {
    override fun invoke(checked: Boolean, channel: String) = launchPayment(checked, channel)

    /**
     * Nothing happens when `checked` is false or `getShortCutGoods` returns null. A goods with
     * category "5" is sent as "memberUpgrade", and any other category as "member".
     */
    fun launchPayment(checked: Boolean, channel: String) {
        if (!checked) return
        val goods = BaseVIPCenterMVPActivity.getShortCutGoods(activity) ?: return
        // category "5" marks a membership upgrade
        val planType = if (goods.category == "5") "memberUpgrade" else "member"
        when (channel) {
            "huawei" -> activity.payManager.requestHuaweiPay(
                goods.osProduct.orEmpty(),
                goods.huaweiGoodsType,
                goods.realPrice,
                goods.id,
                goods.discountAmount,
                planType,
                goods.gType,
                goods.couponIds,
                activity.source,
            )

            "wechat" -> activity.payManager.createOrder(
                goods.realPrice,
                goods.id,
                goods.discountAmount,
                planType,
                goods.gType,
                false,
                goods.couponIds,
                activity.source,
            )

            "ali" -> activity.payManager.startPay(
                goods.realPrice,
                goods.id,
                goods.discountAmount,
                planType,
                goods.gType,
                goods.isSubscribe,
                goods.couponIds,
                activity.source,
            )

            else -> ToastUtil.show("不支持的支付方式")
        }
    }
}
