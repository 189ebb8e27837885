/*
 * Supplies placeholder rows for a RecyclerView. Each position inflates a layout and binds nothing.
 * The layout either cycles through the ID array or falls back to the single layoutRes. When IDs
 * are set, each layout ID doubles as the view type, so onCreateViewHolder can inflate straight
 * from viewType.
 */
package me.charity.core.frame.skeleton

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class SkeletonAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var layoutIds: IntArray? = null
    private var itemCount = 0
    private var layoutRes = 0

    fun hasLayoutIds(): Boolean {
        return layoutIds != null && layoutIds!!.isNotEmpty()
    }

    fun getLayoutIdAt(position: Int): Int {
        if (hasLayoutIds()) {
            // Positions wrap around the array: with three IDs, position 4 uses index 1.
            val index = position % layoutIds!!.size
            return layoutIds!![index]
        }
        return layoutRes
    }

    fun setLayoutIds(layoutIds: IntArray?) {
        this.layoutIds = layoutIds
    }

    fun setItemCount(itemCount: Int) {
        this.itemCount = itemCount
    }

    fun setLayoutRes(layoutRes: Int) {
        this.layoutRes = layoutRes
    }

    override fun getItemCount(): Int {
        return itemCount
    }

    override fun getItemViewType(position: Int): Int {
        return if (hasLayoutIds()) {
            getLayoutIdAt(position)
        } else {
            // Without IDs every row shares the one default view type, so all rows inflate
            // layoutRes.
            super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (hasLayoutIds()) {
            // viewType holds a layout ID here, so it is copied into layoutRes for the inflate
            // below, and layoutRes keeps that value afterwards.
            layoutRes = viewType
        }
        val view = inflater.inflate(layoutRes, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // no bind
    }
}
