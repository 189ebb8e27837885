/*
 * Response body of the common auth request, describing how integral and ads may be used.
 */
package com.elvivan.module.auth.bean

import androidx.annotation.Keep

@Keep
data class AuthCommonBean(
    val useIntegral: Boolean,
    val useAds: Boolean,
    val integralEnough: Boolean,
    val integralAmount: Int,
    val channelType: Int,
    val makeType: Int
) {

}
