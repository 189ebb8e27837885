/*
 * Adds spacing around RecyclerView items laid out by a GridLayoutManager or a
 * StaggeredGridLayoutManager, leaving header and footer positions untouched. Each getItemOffsets
 * call reads the span count, column and orientation from the layout manager and stores them in
 * fields. It then splits the spacing across columns so that every gap between columns is the same
 * width. With includeEdge, the outer edges also get full spacing; without it, only the gaps
 * between items do. Staggered grids have no row index, so the first full-span item seen in the
 * first row is remembered across calls.
 */
package me.charity.core.frame.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import me.charity.core.ext.contextDimenPixel

/**
 * The dimension is resolved to pixels once, when the object is constructed.
 */
class GridSpaceItemDecoration @JvmOverloads constructor(context: Context, @DimenRes dimen: Int, includeEdge: Boolean = true) : RecyclerView.ItemDecoration() {
    private var spanCount: Int = 0
    private var spacing: Int = 0
    private var includeEdge: Boolean = false
    private var orientation = RecyclerView.VERTICAL
    private var headerCount: Int = 0
    private var footerCount: Int = 0
    /**
     * Content index of the first full-span staggered item found in the first row. It is set once
     * and never reset, so it persists across later layouts and data changes.
     */
    private var firstFullSpanIndex = -1

    init {
        spacing = context.contextDimenPixel(dimen)
        this.includeEdge = includeEdge
    }

    fun setFooterCount(footerCount: Int) {
        this.footerCount = footerCount
    }

    fun setHeaderAndFooterCount(headerCount: Int, footerCount: Int) {
        this.headerCount = headerCount
        this.footerCount = footerCount
    }

    fun setHeaderCount(headerCount: Int) {
        this.headerCount = headerCount
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val lastItem = state.itemCount - 1
        val position = parent.getChildAdapterPosition(view)

        //1. 如果设置header或footer时，去除header和footer
        if (position < headerCount || position > lastItem - footerCount) {
            // Header and footer items keep the offsets passed in. With itemCount 10, one header
            // and two footers, only positions 1 to 7 are spaced.
            return
        }

        var column = 0
        var isFullSpan = false
        var groupIndex = -1

        val manager = parent.layoutManager

        //2. 获取数据
        if (manager is GridLayoutManager) {
            val spanSizeLookup = manager.spanSizeLookup
            val spanCount = manager.spanCount
            val spanSize = spanSizeLookup.getSpanSize(position)
            orientation = manager.orientation
            // Spans are counted in units of this item's size. A spanCount of 4 with spanSize 2
            // gives 2 columns, and spanIndex 2 becomes column 1.
            this.spanCount = spanCount / spanSize
            column = spanSizeLookup.getSpanIndex(position, spanCount) / spanSize
            // The row index is shifted back by headerCount, and values below 1 are treated as the
            // first content row.
            groupIndex = spanSizeLookup.getSpanGroupIndex(position, spanCount) - headerCount
        } else if (manager is StaggeredGridLayoutManager) {
            val layoutParams = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
            orientation = manager.orientation
            column = layoutParams.spanIndex
            isFullSpan = layoutParams.isFullSpan
            this.spanCount = manager.spanCount
            // A value of -1 sends staggered grids to the full-span tracking branches below,
            // because they have no row index.
            groupIndex = -1
        }

        //3. 设置合理的itemOffsets
        val lastRowChild = position - headerCount
        val spacing = this.spacing
        if (includeEdge) {
            if (isFullSpan) {
                outRect.left = 0
                outRect.right = 0
            } else {
                if (orientation == RecyclerView.VERTICAL) {
                    // With spacing 30 and 3 columns, the left and right insets are 30/10, 20/20
                    // and 10/30, so both outer edges and every inner gap come to 30.
                    outRect.left = spacing - column * spacing / this.spanCount
                    outRect.right = (column + 1) * spacing / this.spanCount
                } else {
                    outRect.top = spacing - column * spacing / this.spanCount
                    outRect.bottom = (column + 1) * spacing / this.spanCount
                }
            }

            // In a GridLayoutManager, only the first content row gets leading spacing, which forms
            // the outer top (or left) edge.
            if (groupIndex > -1) {
                if (groupIndex < 1 && lastRowChild < this.spanCount) {
                    if (orientation == RecyclerView.VERTICAL) {
                        outRect.top = spacing
                    } else {
                        outRect.left = spacing
                    }
                }
            } else {
                // The first row gets leading spacing up to the first full-span item. Items in the
                // first row placed after that item get none.
                if (firstFullSpanIndex == -1 && lastRowChild < this.spanCount && isFullSpan) {
                    firstFullSpanIndex = lastRowChild
                }
                if ((firstFullSpanIndex == -1 || lastRowChild < firstFullSpanIndex) && lastRowChild < this.spanCount) {
                    if (orientation == RecyclerView.VERTICAL) {
                        outRect.top = spacing
                    } else {
                        outRect.left = spacing
                    }
                }
            }
            // Every content item gets trailing spacing, which serves both as the gap to the next
            // row and as the outer bottom (or right) edge.
            if (orientation == RecyclerView.VERTICAL) {
                outRect.bottom = spacing
            } else {
                outRect.right = spacing
            }
        } else {
            if (isFullSpan) {
                outRect.left = 0
                outRect.right = 0
            } else {
                if (orientation == RecyclerView.VERTICAL) {
                    // With spacing 30 and 3 columns, the insets are 0/20, 10/10 and 20/0, so inner
                    // gaps come to 30 and the outer edges to 0.
                    outRect.left = column * spacing / this.spanCount
                    outRect.right = spacing - (column + 1) * spacing / this.spanCount
                } else {
                    outRect.top = column * spacing / this.spanCount
                    outRect.bottom = spacing - (column + 1) * spacing / this.spanCount
                }
            }

            if (groupIndex > -1) {
                // Without edges, spacing goes only before rows after the first, so nothing appears
                // above the first row.
                if (groupIndex >= 1) {
                    if (orientation == RecyclerView.VERTICAL) {
                        outRect.top = spacing
                    } else {
                        outRect.left = spacing
                    }
                }
            } else {
                if (firstFullSpanIndex == -1 && lastRowChild < this.spanCount && isFullSpan) {
                    firstFullSpanIndex = lastRowChild
                }
                // First-row items (or the first item) skip leading spacing only while no full-span
                // item has been recorded. Once one has been recorded, every item except content
                // index 0 gets leading spacing.
                val gt1 = lastRowChild < this.spanCount && (!isFullSpan || lastRowChild == 0)
                val gt2 = firstFullSpanIndex == -1 || lastRowChild == 0
                if (gt1 && gt2)
                    return
                if (orientation == RecyclerView.VERTICAL) {
                    outRect.top = spacing
                } else {
                    outRect.left = spacing
                }
            }
        }
    }
}
