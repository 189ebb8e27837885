package com.elvivan.module.common.bean

/**
 * 音视频转文本
 */
data class AudioToTextBean (
    var beginTime: Int = 0,
    var endTime: Int = 0,
    var text: String? = null,
    var content: String? = null
)
