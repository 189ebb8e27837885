package com.elvivan.module.mirarix.home.bean

import androidx.annotation.Keep

/**
 * 通关排行榜单项，与接口返回字段一致。
 */
@Keep
data class PianoRankBean(
    val materialId: Long = 0,
    val materialTitle: String? = null,
    val materialImage: String? = null,
    val mobile: String? = null,
    val difficulty: Int = 0,
    val score: Long = 0,
    /** 乐谱 MIDI 地址 */
    val midiUrl: String? = null
)
