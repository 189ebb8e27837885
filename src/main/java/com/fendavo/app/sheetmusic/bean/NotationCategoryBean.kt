/*
 * A single category entry with an id that defaults to 0 and a nullable name. @Keep stops the
 * shrinker from removing or renaming it.
 */
package com.fendavo.app.sheetmusic.bean

import androidx.annotation.Keep

@Keep
data class NotationCategoryBean(
    val id: Long = 0L,
    val categoryName: String? = null
)
