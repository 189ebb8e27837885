package com.elvivan.module.ringring.bean

import androidx.annotation.Keep

/**
 * 铃音订单状态
 */
@Keep
data class RingOrderStatus(
    val signStatus: String = ""

)
