/*
 * Holds ring and subscription status, a ring unsubscribe URL and a goods type, kept from code
 * shrinking by @Keep.
 */
package com.elvivan.lib_common_new.bean

import androidx.annotation.Keep

@Keep
data class SubscribeInfo(
    val userRingStatus: Boolean,

    /** 订阅状态 */
    val userSubscribeStatus: Boolean,


    /** 铃声取消订阅地址 */
    var ringUnsubscribeUrl: String? = null,

    var goodsType: Int

)
