/*
 * A category group with an id, a nullable name and a nullable list of child categories, and every
 * field has a default.
 */
package com.fendavo.app.sheetmusic.bean

import androidx.annotation.Keep

@Keep
data class NotationCategoryGroupBean(
    val id: Long = 0L,
    val categoryName: String? = null,
    val subList: List<NotationCategoryBean>? = null
)
