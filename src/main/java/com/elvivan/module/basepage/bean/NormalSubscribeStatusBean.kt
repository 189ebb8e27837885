/*
 * Holds a single show flag for subscription status.
 */
package com.elvivan.module.basepage.bean

import androidx.annotation.Keep

@Keep
data class NormalSubscribeStatusBean(
    val show: Boolean
)
