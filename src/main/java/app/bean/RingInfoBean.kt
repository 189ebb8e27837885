package app.bean

import java.io.Serializable

/**
 * Serializable, so every field must stay a serializable type. noAuthFlag defaults to 0, meaning
 * auth is needed. successAlertFlag defaults to 1, meaning the alert is shown.
 */
data class RingInfoBean(
    val id: String,
    /**
     * 一体化订购链接
     */
    var subscribeUrl: String,
    /**
     * 退订链接
     */
    val urlUnsub: String,
    /**
     * 订单号
     */
    var orderNo: String? = null,
    /**
     * 热度
     */
    val hotNum: String,
    /**
     * 设备号
     */
    val deviceNo: String,
    /**
     * 商户
     */
    val merchant: String,
    /**
     * 归属地url
     */
    val ascriptionUrl: String,
    /**
     * 产品类型
     */
    var goodsType: String? = null,
    /**
     * 运营商
     */
    var belong: String? = null,
    /**
     * 业务类型
     */
    val bizType: String,
    // 0 默认需要鉴权 1表示不需要鉴权
    val noAuthFlag: Int = 0,
    // 成功弹层 0-不弹 1-弹（默认）
    val successAlertFlag: Int = 1,
) : Serializable
