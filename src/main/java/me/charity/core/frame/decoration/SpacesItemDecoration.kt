/*
 * Adds spacing to a vertical or horizontal linear list and fills that space with a solid-colour
 * divider. Nothing takes effect until setDivider or setDividerAttributes creates the paint and
 * resolves the sizes. After that, getItemOffsets reserves space after each content item, plus
 * optional edge spacing. onDraw then paints a rectangle into the same gap behind each visible
 * content child. Header and footer counts, set in the constructor or by the setters, exclude the
 * leading and trailing adapter positions from both offsets and drawing.
 */
package me.charity.core.frame.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.drumkit.piano_res_compat.R
import me.charity.core.ext.contextColor
import me.charity.core.ext.contextDimenPixel

class SpacesItemDecoration(private var context: Context, orientation: Int, private var headerCount: Int, private var footerCount: Int) : RecyclerView.ItemDecoration() {
    private var orientation: Int = 0
    private var spacing: Int = 0
    private var startEdgeSpacing: Int = 0
    private var endEdgeSpacing: Int = 0
    /**
     * Stays null until a divider is set; while it is null, offsets are zeroed and nothing is
     * drawn.
     */
    private var dividerPaint: Paint? = null

    @JvmOverloads
    public constructor(context: Context, orientation: Int = LinearLayoutManager.VERTICAL) : this(context, orientation, 0, 0)

    @JvmOverloads
    constructor(context: Context, orientation: Int, headerCount: Int) : this(context, orientation, headerCount, 0)

    init {
        // Goes through setOrientation, so an invalid orientation makes construction throw
        // IllegalArgumentException.
        setOrientation(orientation)
    }

    fun setFooterCount(footerCount: Int) {
        this.footerCount = footerCount
    }

    fun setHeaderCount(headerCount: Int) {
        this.headerCount = headerCount
    }

    fun setHeaderAndFooterCount(headerCount: Int, footerCount: Int) {
        this.headerCount = headerCount
        this.footerCount = footerCount
    }

    /**
     * Sets the orientation for this item decoration.
     *
     * orientation should be one of [LinearLayoutManager.HORIZONTAL] or [LinearLayoutManager.VERTICAL]
     *
     * @param orientation The divider's orientation.
     */
    fun setOrientation(orientation: Int): SpacesItemDecoration {
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw IllegalArgumentException("Invalid orientation. It should be either HORIZONTAL or VERTICAL")
        }
        this.orientation = orientation
        return this
    }

    fun setDivider(@ColorRes color: Int, @DimenRes dimen: Int) {
        // Passes R.dimen.dp_0 for both edge spacings.
        setDividerAttributes(color, dimen, R.dimen.dp_0, R.dimen.dp_0)
    }

    /**
     * Each call makes a new anti-aliased fill paint and resolves all three dimensions to pixels.
     * The start and end values serve both as list-edge offsets and as the divider's cross-axis
     * insets.
     */
    fun setDividerAttributes(@ColorRes color: Int, @DimenRes dimen: Int, // 底部间隙
                             @DimenRes startEdgeSpacing: Int, // 起始边界间隙
                             @DimenRes endEdgeSpacing: Int  // 结束边界间隙
    ) {
        dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        dividerPaint!!.style = Paint.Style.FILL
        dividerPaint!!.color = context.contextColor(color)
        this.spacing = context.contextDimenPixel(dimen)
        this.startEdgeSpacing = context.contextDimenPixel(startEdgeSpacing)
        this.endEdgeSpacing = context.contextDimenPixel(endEdgeSpacing)

    }


    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (dividerPaint == null) {
            outRect.set(0, 0, 0, 0)
            return
        }

        val lastItem = state.itemCount - 1
        val position = parent.getChildAdapterPosition(view)
        // The content range leaves out headers and footers. A view with no adapter position, or an
        // empty list, falls outside it.
        val contained = position in headerCount..(lastItem - footerCount)

        if (orientation == LinearLayoutManager.VERTICAL) {
            if (contained) {
                // The leading edge applies only when position 0 is a content item, which means
                // headerCount is 0. With one header, one footer and itemCount 5, positions 1 to 3
                // get trailing spacing and position 4 gets endEdgeSpacing.
                val top = if (position == 0) startEdgeSpacing else 0
                outRect.set(0, top, 0, spacing)
                return
            }
            // Headers and footers get no spacing, except that the final adapter position receives
            // endEdgeSpacing as a trailing edge.
            val bottom = if (position == lastItem) endEdgeSpacing else 0
            outRect.set(0, 0, 0, bottom)
        } else {
            if (contained) {
                val left = if (position == 0) startEdgeSpacing else 0
                outRect.set(left, 0, spacing, 0)
                return
            }
            val right = if (position == lastItem) endEdgeSpacing else 0
            outRect.set(0, 0, right, 0)
        }
    }

    // 在子View周围绘制间距
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Dividers are drawn only when there is both a layout manager and a paint; orientation
        // picks the axis.
        if (parent.layoutManager == null || dividerPaint == null) {
            return
        }
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(canvas, parent, state)
        } else {
            drawHorizontal(canvas, parent, state)
        }
    }

    private fun drawVertical(canvas: Canvas, view: RecyclerView, state: RecyclerView.State) {
        // The save and restore calls bracket the clip below, so drawing that happens later is not
        // clipped.
        canvas.save()
        val left: Int
        val right: Int
        // When the RecyclerView clips to padding, the dividers are bounded and clipped to the
        // padded area; otherwise they span the full width.
        if (view.clipToPadding) {
            left = view.paddingLeft
            right = view.width - view.paddingRight
            canvas.clipRect(left, view.paddingTop, right, view.height - view.paddingBottom)
        } else {
            left = 0
            right = view.width
        }

        val childCount = view.childCount
        val lastItem = state.itemCount - 1

        for (i in 0 until childCount) {
            val child = view.getChildAt(i)
            val index = view.getChildAdapterPosition(child)

            // The same content range as getItemOffsets, so headers and footers get neither space
            // nor a divider.
            if (index < headerCount || index > lastItem - footerCount || dividerPaint == null) {
                continue
            }

            val params = child.layoutParams as RecyclerView.LayoutParams
            // The divider is inset by the edge spacings across the list's width.
            val dividerLeft = left + startEdgeSpacing
            val dividerRight = right - endEdgeSpacing
            // Fills the gap below the child's margin. A bottom of 200, a margin of 8 and spacing 2
            // give a divider from 208 to 210.
            val dividerTop = child.bottom + params.bottomMargin
            val dividerBottom = dividerTop + spacing
            val paint = dividerPaint
            canvas.drawRect(dividerLeft.toFloat(), dividerTop.toFloat(), dividerRight.toFloat(), dividerBottom.toFloat(), paint!!)
        }
        canvas.restore()
    }

    private fun drawHorizontal(canvas: Canvas, view: RecyclerView, state: RecyclerView.State) {
        canvas.save()
        val top: Int
        val bottom: Int
        // The horizontal counterpart: when the RecyclerView clips to padding, dividers are limited
        // to the padded height.
        if (view.clipToPadding) {
            top = view.paddingTop
            bottom = view.height - view.paddingBottom
            canvas.clipRect(view.paddingLeft, top, view.width - view.paddingRight, bottom)
        } else {
            top = 0
            bottom = view.height
        }

        val childCount = view.childCount
        val lastItem = state.itemCount - 1

        for (i in 0 until childCount) {
            val child = view.getChildAt(i)
            val index = view.getChildAdapterPosition(child)

            if (index < headerCount || index > lastItem - footerCount || dividerPaint == null) {
                continue
            }

            val params = child.layoutParams as RecyclerView.LayoutParams
            // Fills the gap to the right of the child's margin. A right edge of 300, margin 0 and
            // spacing 4 give a divider from 300 to 304.
            val dividerLeft = child.right + params.rightMargin
            val dividerRight = dividerLeft + spacing
            val dividerTop = top + startEdgeSpacing
            val dividerBottom = bottom - endEdgeSpacing
            val paint = dividerPaint
            canvas.drawRect(dividerLeft.toFloat(), dividerTop.toFloat(), dividerRight.toFloat(), dividerBottom.toFloat(), paint!!)
        }
        canvas.restore()
    }
}
