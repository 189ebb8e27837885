package com.fendavo.app.sheetmusic.bean

import androidx.annotation.Keep

/**
 * 谱单内容
 * @property id Long 谱单内容主键 id
 * @property parentCategoryId Long 父分类id
 * @property parentCategoryName String? 父分类名称
 * @property categoryId Long 分类id
 * @property categoryName String? 分类名称
 * @property playlistCover String? 谱单封面
 * @property notationTitle String? 谱名
 * @property notationTuning String? 调弦
 * @property notationDifficulty String? 难度
 * @property notationDesc String? 描述
 * @property notationPicture String? 真实谱图地址
 * @property favoriteId Long?
 */
@Keep
data class NotationContentBean(
    val id: Long = 0,
    val parentCategoryId: Long = 0L,
    val parentCategoryName: String? = null,
    val categoryId: Long = 0L,
    val categoryName: String? = null,
    val playlistCover: String? = null,
    val notationTitle: String? = null,
    val notationTuning: String? = null,
    val notationDifficulty: String? = null,
    val notationDesc: String? = null,
    val notationPicture: String? = null,
    val favoriteId: Long? = null,
)
