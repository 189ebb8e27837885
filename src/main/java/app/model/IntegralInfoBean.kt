/*
 * Describes one price option with its current and original prices kept as BigDecimal.
 */
package app.model

import java.io.Serializable
import java.math.BigDecimal

/**
 * Because the class is Serializable, any new field must also be of a serializable type.
 */
data class IntegralInfoBean(
    /**
     * 商品编号
     */
    val id: String,

    /**
     * 当前价格
     */
    val price: BigDecimal,

    /**
     * 原价格
     */
    val crossedPrice: BigDecimal,

    /**
     * 支付周期
     */
    val payCircle: Int,

    /**
     * 价格描述
     */
    val description: String,

    /**
     * 价格标签
     */
    val tags: String,

    /**
     * 价格名称
     */
    val name: String,

    /**
     * sku标识
     */
    val skuId: String,
) : Serializable
