/*
 * Builds a centered popup that lists the given options as tappable rows and reports which one was
 * chosen. In onCreate each Item is inflated into a row inside the layout's container, in list
 * order, so the index passed to onSelected is the item's position in items. A tap runs the
 * callback and then dismisses the popup.
 */
package com.fendavo.app.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.elvivan.module.common.popup.BaseCenterPopup
import com.fendavo.app.R

class OptionsListPopup(
    context: Context,
    private val items: List<Item>,
    private val onSelected: (Int) -> Unit,
) : BaseCenterPopup(context) {

    /**
     * An iconRes of 0 means the row has no icon; JvmOverloads lets Java callers pass only the
     * title.
     */
    data class Item @JvmOverloads constructor(
        @StringRes val titleRes: Int,
        @DrawableRes val iconRes: Int = 0,
    )

    override fun getImplLayoutId(): Int = R.layout.popup_options_list

    override fun onCreate() {
        super.onCreate()

        val container = findViewById<LinearLayout>(R.id.options_list_container)
        val inflater = LayoutInflater.from(context)

        items.forEachIndexed { index, item ->
            val itemView = inflater.inflate(R.layout.item_options_list, container, false)
            val iconView = itemView.findViewById<ImageView>(R.id.options_list_item_icon)
            // Items without an icon hide the icon view entirely
            if (item.iconRes != 0) {
                iconView.setImageResource(item.iconRes)
                iconView.visibility = View.VISIBLE
            } else {
                iconView.visibility = View.GONE
            }
            itemView.findViewById<TextView>(R.id.options_list_item_title)
                .setText(item.titleRes)
            itemView.setOnClickListener {
                // The callback runs before dismiss, while the popup is still showing.
                onSelected.invoke(index)
                dismiss()
            }
            container.addView(itemView)
        }
    }
}
