/*
 * Pairs price text with its size, defaulting to empty text and size 0.
 */
package com.elvivan.lib_vip.bean

import androidx.annotation.Keep

@Keep
data class ShowPriceTextBean(
    val text: String = "", // 价格文字
    val size: Int = 0  // 价格文字大小
)
