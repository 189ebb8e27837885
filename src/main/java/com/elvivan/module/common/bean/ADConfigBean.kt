package com.elvivan.module.common.bean

/**
 * 广告配置参数
 */
data class ADConfigBean(
    var spaceId: String? = null,    //广告位id
    var status: Int = 1,    //广告位是否隐藏
    var value: ADParamBean? = null, //广告参数
)
