/*
 * Each method answers synchronously on the caller's thread, and no purchase page, flow or network
 * request starts here.
 */
package servicecenter.impl

import android.app.Activity
import app.ads.spi.GoodsPaymentService
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import java.math.BigDecimal

/**
 * 商品支付服务：没有应用内结算（billing）SDK，这里不接手任何购买。
 * canBuyGoods/canPurchaseGoods 答 false，调用方走应用自己的微信/支付宝下单流程；
 * 按金额或优惠券支付一律答未支付。
 */
class GoodsPaymentServiceImpl : GoodsPaymentService {
    override fun canBuyGoods(activity: Activity, goodsBean: GoodsListBean, callback: ((Boolean) -> Unit)?): Boolean = false

    /**
     * A null list gives null; otherwise every good is kept and only its id is returned, in order.
     */
    override fun filterGoodsList(goodsList: List<GoodsListBean>?): List<String>? = goodsList?.map { it.id }

    override fun canPurchaseGoods(activity: Activity, goodsBean: GoodsListBean, callback: ((Boolean) -> Unit)?): Boolean = false

    override fun payWithAmount(
        activity: Activity, amount: BigDecimal, goodsId: Long, position: String, callback: ((Boolean) -> Unit)?
    ) {
        // With a null callback the call ends silently; otherwise false arrives before the method
        // returns.
        callback?.invoke(false)
    }

    override fun payWithCoupon(
        activity: Activity, goodsId: Long, position: String, couponId: String?, callback: ((Boolean) -> Unit)?
    ) {
        callback?.invoke(false)
    }
}
