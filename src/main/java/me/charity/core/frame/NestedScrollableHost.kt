/*
 * Wraps one scrollable child inside a ViewPager2 so that the child's own scrolling takes priority
 * over paging. On each intercepted touch event it finds the nearest ViewPager2 ancestor. It
 * records the start point on ACTION_DOWN, and on ACTION_MOVE it toggles
 * requestDisallowInterceptTouchEvent on its parent, which passes the request up through the
 * ancestors. startX and startY carry state from the down event to the later moves.
 */
package me.charity.core.frame

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.sign

class NestedScrollableHost : FrameLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var touchSlop = 0
    private var startX = 0f
    private var startY = 0f

    /**
     * Only the first child is consulted, and with no child every scroll check is false.
     */
    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    private fun getParentViewPager(): ViewPager2? {
        var v: View? = parent as? View
        while (v != null && v !is ViewPager2) {
            v = v.parent as? View
        }
        return v as? ViewPager2
    }

    init { touchSlop = ViewConfiguration.get(context).scaledTouchSlop }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        handleInterceptTouchEvent(ev)
        return super.onInterceptTouchEvent(ev)
    }

    fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // A drag right or down (positive delta) scrolls content toward its start, so dx +30 asks
        // canScrollHorizontally(-1). Orientation 0 and 1 match ViewPager2's horizontal and
        // vertical constants.
        val direction = -delta.sign.toInt()
        return when (orientation) {
            0 -> child?.canScrollHorizontally(direction) ?: false
            1 -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    // Keeps the parent ViewPager2 from intercepting while the child can still scroll in the drag direction.
    fun handleInterceptTouchEvent(ev: MotionEvent) {
        val orientation = getParentViewPager()?.orientation ?: return
        // A child that cannot scroll in either direction leaves touches to normal handling.
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) return

        if (ev.action == MotionEvent.ACTION_DOWN) {
            startX = ev.x
            startY = ev.y
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (ev.action == MotionEvent.ACTION_MOVE) {
            val dx = ev.x - startX
            val dy = ev.y - startY
            // Halving movement along the pager's axis favors the cross axis: in a horizontal
            // pager, dx 40 and dy 30 scale to 20 and 30, which counts as vertical.
            val scaledDx = abs(dx) * if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) .5f else 1f
            val scaledDy = abs(dy) * if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) 1f else .5f
            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                if ((orientation == ViewPager2.ORIENTATION_HORIZONTAL) == (scaledDy > scaledDx)) {
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    if (canChildScroll(orientation, if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) dx else dy).not()) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                }
            }
        }
    }
}
