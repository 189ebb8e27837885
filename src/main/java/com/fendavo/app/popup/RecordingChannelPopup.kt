/*
 * Shows a centered popup listing recording channels, one row per RecordChannelItemBean, and
 * reports which row was tapped. Rows are inflated in list order in onCreate, so the index given to
 * onSelected is the bean's position in items. Tapping calls the callback first and then closes the
 * popup.
 */
package com.fendavo.app.popup

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.elvivan.module.common.bean.RecordChannelItemBean
import com.elvivan.module.common.popup.BaseCenterPopup
import com.fendavo.app.R

class RecordingChannelPopup(
    context: Context,
    private val items: List<RecordChannelItemBean>,
    private val onSelected: (Int) -> Unit,
) : BaseCenterPopup(context) {

    override fun getImplLayoutId(): Int = R.layout.popup_recording_channel

    override fun onCreate() {
        super.onCreate()

        val container = findViewById<LinearLayout>(R.id.recording_channel_list)
        val inflater = LayoutInflater.from(context)

        items.forEachIndexed { index, item ->
            val itemView = inflater.inflate(R.layout.item_recording_channel, container, false)

            // Every row's icon is set directly, with no check for a zero resource id as in
            // OptionsListPopup.
            itemView.findViewById<ImageView>(R.id.recording_channel_item_icon)
                .setImageResource(item.iconRes)

            itemView.findViewById<TextView>(R.id.recording_channel_item_title)
                .setText(item.titleRes)

            itemView.setOnClickListener {
                onSelected.invoke(index)
                dismiss()
            }

            // Rows were inflated with attachToRoot false, so this call is what places each one in
            // the list.
            container.addView(itemView)
        }
    }
}
