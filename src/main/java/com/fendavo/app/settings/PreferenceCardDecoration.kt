/*
 * Item offsets leave a side margin on every row and extra space above category rows, so cards
 * drawn from child bounds sit inside the margins. Because onDraw paints beneath the item views, it
 * walks only the attached children in layout order, groups each run of non-category rows, and
 * paints one card per run. It then paints the dividers over that card. One RectF is reused for
 * every card, and category rows are recognised by comparing the view tag with a string resource.
 */
package com.fendavo.app.settings

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import me.charity.core.R

/**
 * Draws the settings list as rounded cards: each run of consecutive rows without the
 * category tag shares one card, with dividers between its rows; rows tagged as
 * categories get extra top spacing and no card.
 */
class PreferenceCardDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Used as the left and right offset, so every card's edges sit this far in from the list.
     */
    private val sideMargin = context.resources.getDimension(R.dimen.dp_15)
    private val categoryTopSpacing = context.resources.getDimension(R.dimen.dp_14)
    private val cornerRadius = context.resources.getDimension(R.dimen.dp_15)
    /**
     * Dividers are shortened by this much at both ends.
     */
    private val itemInset = context.resources.getDimension(R.dimen.dp_15)
    // Divider height, at least 1px.
    private val dividerHeight =
        context.resources.getDimension(R.dimen.dp_0_5).coerceAtLeast(1f)
    /**
     * A row counts as a category only when its tag equals this string.
     */
    private val categoryTag = context.getString(com.fendavo.app.R.string.pref_category_tag)

    private val cardPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, com.fendavo.app.R.color.settings_card_white)
        style = Paint.Style.FILL
    }
    private val dividerPaint = Paint().apply {
        color = ContextCompat.getColor(context, com.fendavo.app.R.color.settings_divider)
        style = Paint.Style.FILL
    }
    /**
     * Reused for every card on every frame instead of allocating a new one.
     */
    private val cardRect = RectF()

    /**
     * A null tag, or a tag that is not an equal string, is never a category.
     */
    private fun isCategory(view: View) = categoryTag == view.tag

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.left = sideMargin.toInt()
        outRect.right = sideMargin.toInt()
        // Only category rows get top space, and no row gets bottom space, so consecutive plain
        // rows touch and their card has no gaps.
        outRect.top = if (isCategory(view)) categoryTopSpacing.toInt() else 0
        outRect.bottom = 0
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Only attached children are scanned, so a run cut off by the screen edge is drawn as a
        // card that ends at the last visible row.
        val count = parent.childCount
        var i = 0
        while (i < count) {
            val child = parent.getChildAt(i)
            if (isCategory(child)) {
                i++
                continue
            }

            // Collect the run of consecutive non-category rows [first..last].
            val first = i
            // Example: children tagged C, r, r, C, r give the runs 1..2 and 4..4, while indexes 0
            // and 3 are skipped.
            var last = i
            var next = i + 1
            while (next < count && !isCategory(parent.getChildAt(next))) {
                last = next
                next++
            }

            // Merge the run into ONE rounded card.
            val top = parent.getChildAt(first)
            val bottom = parent.getChildAt(last)
            // The card takes its horizontal bounds from the first row and runs from that row's top
            // to the last row's bottom.
            cardRect.set(
                top.left.toFloat(),
                top.top.toFloat(),
                top.right.toFloat(),
                bottom.bottom.toFloat()
            )
            canvas.drawRoundRect(cardRect, cornerRadius, cornerRadius, cardPaint)

            // Hairline separators between the merged rows.
            for (j in first until last) {
                val row = parent.getChildAt(j)
                val dividerY = row.bottom.toFloat()
                // Each divider lies just inside the row's bottom edge, from bottom minus
                // dividerHeight up to bottom.
                canvas.drawRect(
                    row.left + itemInset,
                    dividerY - dividerHeight,
                    row.right - itemInset,
                    dividerY,
                    dividerPaint
                )
            }
            // Jumps past the run, to either count or a category index that the loop then skips.
            i = next
        }
    }
}
