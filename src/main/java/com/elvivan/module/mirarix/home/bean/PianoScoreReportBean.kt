package com.elvivan.module.mirarix.home.bean

import androidx.annotation.Keep

/**
 * 通关上报结果。
 */
@Keep
data class PianoScoreReportBean(
    val accepted: Boolean = false
)
