/*
 * Tracks one selected row in a quick adapter list; the selected row is the first item whose
 * isEnabled is true, and setSelectedPosition moves that flag and refreshes both affected rows.
 */
package com.elvivan.lib_vip.widget.adapter

import androidx.annotation.LayoutRes
import app.toggle.Toggleable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseIntegeralPayAdapter<E : Toggleable, VH : BaseViewHolder>(@LayoutRes val layoutRes: Int) :
    BaseQuickAdapter<E, VH>(layoutRes) {

    fun findSelectedItem(): E? {
        return data.firstOrNull { it.isEnabled }
    }

    fun indexOfSelectedItem(): Int {
        for ((index, item) in data.withIndex()) {
            if (item.isEnabled) return index
        }
        return -1
    }

    fun setSelectedPosition(position: Int) {
        val index = data.indexOfFirst { it.isEnabled }
        // Reselecting the current row returns early; otherwise payload 0 marks the cleared row and
        // payload 1 the new one, and position must be inside data.
        if (index == position) return
        if (index != -1) {
            val oldSelectedItem = data[index]
            oldSelectedItem.isEnabled = false
            notifyItemChanged(index, 0)
        }
        data[position].isEnabled = true
        notifyItemChanged(position, 1)
    }
}
