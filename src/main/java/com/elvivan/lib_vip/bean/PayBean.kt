/*
 * Holds one payment order's parameters: signing fields, an order id, third-party launch data and a
 * URL. Every field is nullable and defaults to null, so any subset may be filled.
 */
package com.elvivan.lib_vip.bean

import androidx.annotation.Keep

@Keep
data class PayBean(
    var appId: String? = null,
    var partnerId: String? = null,
    var prepayId: String? = null,
    var nonceStr: String? = null,
    var timestamp: String? = null,
    var packageVal: String? = null,
    var sign: String? = null,
    var orderId: String? = null,
    /**
     * 第三方支付唤起参数
     */
    var payDetail: String? = null,
    var pay_url: String? = null,
    /**
     * 支付唤醒类型, 取值见 PAY_AWAKENING_TYPE_* 常量
     */
    var payAwakeningType: String? = null,
    /**
     * 开发者透传字段
     */
    var developerPayload: String? = null,
) {
    /**
     * Each constant is one documented value of payAwakeningType. The field is a plain String, so
     * other values are not rejected here.
     */
    companion object {
        /**
         * 支付 sdk 方式调用
         */
        const val PAY_AWAKENING_TYPE_SDK = "appSdk"

        /**
         * 支付 scheme 方式调用
         */
        const val PAY_AWAKENING_TYPE_SCHEME = "appScheme"

        /**
         * 支付 webview 方式调用
         */
        const val PAY_AWAKENING_TYPE_WEBVIEW = "appInBrowser"

        /**
         * 支付 outBrowser 方式调用
         */
        const val PAY_AWAKENING_TYPE_OUTBROWSER = "appOutBrowser"
    }
}
