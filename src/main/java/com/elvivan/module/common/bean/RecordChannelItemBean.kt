/*
 * Pairs an icon drawable resource with a title string resource.
 */
package com.elvivan.module.common.bean

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class RecordChannelItemBean(
    @DrawableRes val iconRes: Int,
    @StringRes val titleRes: Int
)
