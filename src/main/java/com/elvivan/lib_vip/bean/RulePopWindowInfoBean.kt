/*
 * Holds rule popup data: an id, current time and deduction date as strings, and four non-null rule
 * texts.
 */
package com.elvivan.lib_vip.bean

import androidx.annotation.Keep

@Keep
data class RulePopWindowInfoBean(
    val id: Long,
    val currentDate: String,    // 当前时间
    val firstDeductTime: String,// 扣款日期
    val startDesc: String,      // 规则
    val step1Desc: String,      // 规则
    val step2Desc: String,      // 规则
    val endDesc: String         // 规则
)
