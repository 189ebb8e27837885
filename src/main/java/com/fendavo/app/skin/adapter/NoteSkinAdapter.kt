/*
 * Shows the fixed set of note skin icons and marks the one whose 1-based skin number equals
 * selectedPosition.
 */
package com.fendavo.app.skin.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fendavo.app.R

class NoteSkinAdapter(
    var selectedPosition: Int
) : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_note_skin) {

    /**
     * The eight icon ids are loaded here in array order, so list position p holds skin number p +
     * 1.
     */
    init {
        setList(ICON_RES_IDS.toList())
    }

    /**
     * Example: with selectedPosition 3, only the item at layoutPosition 2 shows the marker; 0 or a
     * value above 8 marks nothing.
     */
    override fun convert(holder: BaseViewHolder, item: Int) {
        holder.setImageResource(R.id.note_skin_icon, item)
        // 皮肤序号从 1 开始
        holder.getView<View>(R.id.note_skin_selected).visibility =
            if (holder.layoutPosition + 1 == selectedPosition) View.VISIBLE else View.GONE
    }

    companion object {
        private val ICON_RES_IDS = intArrayOf(
            R.mipmap.ic_note_skin_icon1, R.mipmap.ic_note_skin_icon2,
            R.mipmap.ic_note_skin_icon3, R.mipmap.ic_note_skin_icon4,
            R.mipmap.ic_note_skin_icon5, R.mipmap.ic_note_skin_icon6,
            R.mipmap.ic_note_skin_icon7, R.mipmap.ic_note_skin_icon8
        )
    }
}
