/*
 * Shows category chips, cutting long titles short, and styles the chip at selectedPosition as
 * selected. selectTab moves the selection with two payload-only updates. Only the old chip and the
 * new chip have their background and text color redrawn, without a full rebind.
 */
package com.fendavo.app.skin.popup

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fendavo.app.R
import tab.TabItem

class SkinMoreTabAdapter : BaseQuickAdapter<TabItem, BaseViewHolder>(R.layout.item_skin_category) {

    companion object {
        private const val PAYLOAD_DESELECT = 100
        private const val PAYLOAD_SELECT = 101
        private const val MAX_TAB_TITLE_LENGTH = 10
    }

    /**
     * Read by the full bind. selectTab keeps it in step with the payload updates, but assigning it
     * directly restyles no chip.
     */
    var selectedPosition = 0

    private fun applyChipStyle(nameText: TextView, selected: Boolean) {
        nameText.setBackgroundResource(
            if (selected) R.drawable.bg_skin_chip_selected else R.drawable.bg_skin_chip_normal
        )
        nameText.setTextColor(
            ContextCompat.getColor(context, if (selected) R.color.white else R.color.c_8d643a)
        )
    }

    override fun convert(holder: BaseViewHolder, item: TabItem) {
        val selected = selectedPosition == holder.layoutPosition

        val nameText = holder.getView<TextView>(R.id.skin_category_name)
        val title = item.tabTitle.orEmpty()
        // Example: a 12-character title shows its first 10 characters plus an ellipsis. A title of
        // 10 characters or fewer is shown whole, and a null title shows as empty.
        nameText.text = if (title.length > MAX_TAB_TITLE_LENGTH) {
            title.take(MAX_TAB_TITLE_LENGTH) + "…"
        } else {
            title
        }

        applyChipStyle(nameText, selected)
    }

    /**
     * Partial bind that only restyles the chip and leaves the title text as it is. Payloads other
     * than the two known ones change nothing.
     */
    override fun convert(
        holder: BaseViewHolder,
        item: TabItem,
        payloads: List<Any>
    ) {
        for (payload in payloads) {
            if (payload == PAYLOAD_DESELECT) {
                val nameText = holder.getView<TextView>(R.id.skin_category_name)
                applyChipStyle(nameText, false)
            } else if (payload == PAYLOAD_SELECT) {
                val nameText = holder.getView<TextView>(R.id.skin_category_name)
                applyChipStyle(nameText, true)
            }
        }
    }

    /**
     * The deselect update must be sent before the field changes, because it targets the previous
     * selectedPosition. With no data, it returns early and selectedPosition keeps its value.
     */
    fun selectTab(position: Int) {
        if (data.isEmpty()) return
        notifyItemChanged(selectedPosition, PAYLOAD_DESELECT)
        notifyItemChanged(position, PAYLOAD_SELECT)
        selectedPosition = position
    }
}
