package com.elvivan.module.common.bean

/**
 * 从事件源返回
 */
data class EventSourcesCallbackBean(
    val content: String,
    val reasoningContent: String,

    var useIntegral: String? = null,        //是否启用积分
    var useAds: String? = null,         //是否启用广告
    var integralEnough: String? = null,     //积分是否够用
    var integralAmount: String? = null,     //积分数量(字符串)
    var channelType: String? = null, //通道类型，枚举值：1-快速，2-中速，3-满血
    var makeType: String? = null,   //1-自动，0-手动
)
