/*
 * Holds a pop-up image string and a function id, defaulting to null and 0.
 */
package com.elvivan.module.ringring.bean

import androidx.annotation.Keep

@Keep
data class RingPopWindowBean(
    val popupImage: String? = null,
    val functionId: Long = 0
)
