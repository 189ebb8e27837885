/*
 * A category node whose children list nests the same type, forming a tree.
 */
package com.elvivan.module.common.bean

data class SceneCategoryBean(
    var id: String? = null,
    var name: String? = null,
    var parentId: String? = null,
    var children: List<SceneCategoryBean>? = null,
    var isSelected: Boolean = false
)
