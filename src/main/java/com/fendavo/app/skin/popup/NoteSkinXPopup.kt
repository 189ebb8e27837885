/*
 * Center popup that lists the note skin icons in a four-column grid, with the current skin marked.
 * The adapter is built in onCreate with the index NoteSkinManager reports at that moment. A tap
 * stores the chosen skin number and closes the popup.
 */
package com.fendavo.app.skin.popup

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.skin.NoteSkinManager
import com.elvivan.module.common.popup.BaseCenterPopup
import com.fendavo.app.databinding.PopupNoteSkinBinding
import com.fendavo.app.skin.adapter.NoteSkinAdapter
import com.fendavo.app.R

class NoteSkinXPopup(context: Context) : BaseCenterPopup(context) {

    override fun onCreate() {
        super.onCreate()
        val binding = PopupNoteSkinBinding.bind(popupImplView)

        val adapter = NoteSkinAdapter(NoteSkinManager.getSkinIndex(context))
        val itemSpacing = resources.getDimensionPixelSize(me.charity.core.R.dimen.dp_30)
        binding.noteSkinList.apply {
            layoutManager = GridLayoutManager(this@NoteSkinXPopup.context, COLUMN_COUNT)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val position: Int = parent.getChildAdapterPosition(view)
                    // Views without an adapter position, such as those being removed, get no
                    // offsets.
                    if (position == RecyclerView.NO_POSITION) return
                    // With itemSpacing 120, columns 0 to 3 get left/right offsets of 0/90, 30/60,
                    // 60/30 and 90/0. Every cell loses the same 90 px, so columns keep equal
                    // widths. The gaps between neighbours add up to 120, and the outer edges get
                    // none.
                    val column = position % COLUMN_COUNT
                    // 按列均分水平间距
                    outRect.left = column * itemSpacing / COLUMN_COUNT
                    outRect.right = itemSpacing - (column + 1) * itemSpacing / COLUMN_COUNT
                    // 首行无上边距，其余行上边距为间距
                    outRect.top = if (position < COLUMN_COUNT) 0 else itemSpacing
                }
            })
            this.adapter = adapter
        }
        // The stored number uses the same p + 1 mapping that NoteSkinAdapter uses to mark the
        // selection.
        adapter.setOnItemClickListener { _, _, position ->
            // 皮肤序号从 1 开始
            NoteSkinManager.setSkinIndex(context, position + 1)
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.popup_note_skin

    companion object {
        private const val COLUMN_COUNT = 4
    }
}
