/*
 * Draws a horizontally scrolling row of text tabs tied to a ViewPager2, with an indicator that
 * slides between tabs as pages move. The init block reads the styled attributes. setViewPager
 * checks the adapter, registers pageChangeCallback, attaches scrollListener to the pager's inner
 * RecyclerView, then populateTabs builds one child of tabsContainer per title. While a page is
 * dragged, onPageScrolled stores currentTab and tabOffset. scrollToCurrentTab, updateTextColors
 * and onDraw (through updateIndicatorRect) all read that pair to scroll the strip, blend title
 * colours and place the indicator. Because viewPager is lateinit, setViewPager must run before any
 * method that reads it.
 */
package com.fendavo.app.skin.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseBooleanArray
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.HorizontalScrollView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.IntRange
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.roundToInt
import listener.OnTabSelectListener
import msg.MsgViewUtils
import com.fendavo.app.R
import me.charity.core.ext.clearGradient
import me.charity.core.ext.parseColor
import me.charity.core.ext.setLinearGradientColorInt
import me.charity.core.ext.setVerticalGradientColorInt
import me.charity.core.ext.viewColor
import me.charity.core.ext.viewDimen
import me.charity.core.frame.tablayout.widget.MsgView
import java.util.Locale

/**
 * Open so subclasses can override getCustomTabView, populateTabs, updateTabTitles and
 * updateTabStyles. JvmOverloads provides the (Context, AttributeSet) constructor that XML
 * inflation calls.
 */
open class SkinSlidingTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    /**
     * TEXT_BOLD_* select the fake-bold mode. GRADIENT_* are the textGradientOrientation values,
     * and the same numbers 0, 1 and 2 are the indicatorStyle codes onDraw branches on: rectangle,
     * triangle and block. The gravity fields are compared against Gravity.BOTTOM.
     */
    companion object {
        const val TEXT_BOLD_NONE = 0
        const val TEXT_BOLD_WHEN_SELECT = 1
        const val TEXT_BOLD_BOTH = 2
        const val GRADIENT_HORIZONTAL = 0
        const val GRADIENT_VERTICAL = 1
        const val GRADIENT_DIAGONAL = 2
        const val GRAVITY_TOP = 0
        const val GRAVITY_BOTTOM = 1
        /**
         * Duration in milliseconds passed to RecyclerView.smoothScrollBy in scrollToTab.
         */
        const val SMOOTH_SCROLL_DURATION = 200
    }

    /**
     * Assigned only in setViewPager. Reading it earlier throws
     * UninitializedPropertyAccessException, which is why detachViewPager checks isInitialized
     * first.
     */
    private lateinit var viewPager: ViewPager2
    private var onTabSelectListener: OnTabSelectListener? = null
    /**
     * During a drag this holds ViewPager2's left-hand page, not the settled selection. The
     * indicator, scroll and colour maths all start from it.
     */
    private var currentTab = 0
    /**
     * setViewPager(viewPager, titles) refills this list in place, while setMTitles swaps the
     * reference. populateTabs reads whichever list is current.
     */
    private var titles = mutableListOf<String>()
    /**
     * Set from titles.size in populateTabs. Loops that run to tabCount expect tabsContainer to
     * have at least that many children.
     */
    private var tabCount = 0
    /**
     * Fraction from 0 to 1 of the way from currentTab toward currentTab + 1, copied from
     * ViewPager2's positionOffset.
     */
    private var tabOffset = 0f
    /**
     * Indicator extent in tabsContainer x coordinates; onDraw adds paddingLeft. Only left and
     * right are ever written.
     */
    private val indicatorRect = Rect()
    /**
     * Interpolated full-tab edges before any title-width or fixed-width narrowing;
     * scrollToCurrentTab centres on its width.
     */
    private val tabRect = Rect()
    /**
     * Shared by the block and rectangle indicators. Colour, gradient, bounds and radius are set
     * again on each draw.
     */
    private val indicatorDrawable = GradientDrawable()
    private val rectPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val trianglePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val trianglePath = Path()
    /**
     * Used only to measure title widths and text height, never to draw.
     */
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Marks tabs whose message-tip margins were already placed, so showMsg calls setMsgMargin at
     * most once per tab.
     */
    private val msgShown = SparseBooleanArray()
    /**
     * The scroll view's single child. Tab i is child i, in title order.
     */
    private var tabsContainer: LinearLayoutCompat
    
    // Properties
    private var indicatorStyle = 0
    private var indicatorColor = 0
    /**
     * A negative value means "fill the height". The block style turns it into the view height
     * minus the top and bottom margins on its first draw.
     */
    private var indicatorHeight = 0f
    /**
     * A negative value makes the indicator follow the interpolated tab width. A value of 0 or more
     * gives a fixed width centred on the tab.
     */
    private var indicatorWidth = 0f
    /**
     * The block style clamps this to half the indicator height.
     */
    private var indicatorCornerRadius = 0f
    private var indicatorMarginLeft = 0f
    private var indicatorMarginTop = 0f
    private var indicatorMarginRight = 0f
    private var indicatorMarginBottom = 0f
    private var indicatorGravity = 0
    private var indicatorWidthEqualTitle = false
    /**
     * Set to true by setIndicatorColors and false by setIndicatorColor. indicatorColors is read
     * only while this is true, and the setter that sets it true also fills indicatorColors.
     */
    private var indicatorGradient = false
    private lateinit var indicatorColors: IntArray
    /**
     * Read from tl_indicator_src. When non-zero, the rectangle style draws this resource in place
     * of the coloured drawable.
     */
    private var tabBackgroundRes = 0
    private var underlineColor = 0
    private var underlineHeight = 0f
    private var underlineGravity = 0
    private var dividerColor = 0
    private var dividerWidth = 0f
    private var dividerPadding = 0f
    private var tabPadding = 0f
    private var tabSpaceEqual = false
    /**
     * A fixed tab width in px is used when this is greater than 0. The default of -1dp converts to
     * a negative pixel value.
     */
    private var tabWidth = 0f
    /**
     * When true, a tab click jumps the pager straight to the page; otherwise scrollToTab animates
     * the RecyclerView.
     */
    private var snapOnTabClick = false
    private var textSelectColor = 0
    /**
     * The gradient for the selected title applies only when both this and textSelectEndColor are
     * non-zero.
     */
    private var textSelectStartColor = 0
    private var textSelectEndColor = 0
    private var textGradientOrientation = 0
    private var textUnselectColor = 0
    private var textSelectSize = 0f
    private var textUnselectSize = 0f
    private var textBold = 0
    private var textAllCaps = false
    /**
     * Inset per side that narrows the horizontal indicator to the title text. It is interpolated
     * toward the next tab's inset while dragging.
     */
    private var indicatorTextOffset = 0f
    /**
     * The last value passed to scrollTo, kept so that equal positions are not scrolled again.
     */
    private var lastScrollX = 0
    /**
     * The explicit layout_height in px, if one was read. setMsgMargin centres tips vertically only
     * when this is positive.
     */
    private var layoutHeight = 0

    /**
     * Attributes are read in a fixed order because some defaults depend on earlier reads.
     * indicatorStyle comes first since the height and width defaults key on it, and tabSpaceEqual
     * and tabWidth come before tabPadding.
     */
    init {
        isFillViewport = true // stretch the tabs container to fill the viewport
        setWillNotDraw(false) // so that onDraw() is called
        clipChildren = false
        clipToPadding = false
        tabsContainer = LinearLayoutCompat(context)
        // Both -1 values are MATCH_PARENT. Together with isFillViewport, the row is at least as
        // wide as the viewport.
        addView(tabsContainer, -1, -1)
        val attr = context.obtainStyledAttributes(
            attrs, me.charity.core.R.styleable.SlidingTabLayout, 0, 0
        )
        this.indicatorStyle = attr.getInt(
            me.charity.core.R.styleable.SlidingTabLayout_tl_indicator_style, GRADIENT_HORIZONTAL
        )
        this.indicatorColor = attr.getColor(
            me.charity.core.R.styleable.SlidingTabLayout_tl_indicator_color, parseColor(
                if (indicatorStyle == 2) "#4B6A87" else "#FECE00"
            )
        )
        // Default height is 4dp for style 1 (triangle), -1dp for style 2 and 2dp otherwise. The
        // -1dp converts to a negative pixel count, which the block drawing treats as "fill the
        // height".
        this.indicatorHeight = attr.getDimension(
            me.charity.core.R.styleable.SlidingTabLayout_tl_indicator_height, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                (if (indicatorStyle == SkinSlidingTabLayout.GRADIENT_VERTICAL) 4 else if (indicatorStyle == SkinSlidingTabLayout.GRADIENT_DIAGONAL) -1 else 2).toFloat(),
                Resources.getSystem().displayMetrics
            )
        )
        // Default width is 10dp for the triangle style. For other styles it is negative, so the
        // indicator tracks the tab width.
        this.indicatorWidth = attr.getDimension(
            me.charity.core.R.styleable.SlidingTabLayout_tl_indicator_width,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                (if (indicatorStyle == SkinSlidingTabLayout.GRADIENT_VERTICAL) 10 else -1).toFloat(),
                Resources.getSystem().displayMetrics
            )
        )
        this.indicatorCornerRadius = attr.getDimension(
            me.charity.core.R.styleable.SlidingTabLayout_tl_indicator_corner_radius, 0f
        )
        this.indicatorMarginLeft = attr.getDimension(
            me.charity.core.R.styleable.SlidingTabLayout_tl_indicator_margin_left, 0f
        )
        this.indicatorMarginTop = attr.getDimension(
            me.charity.core.R.styleable.SlidingTabLayout_tl_indicator_margin_top, 0f
        )
        this.indicatorMarginRight = attr.getDimension(
            me.charity.core.R.styleable.SlidingTabLayout_tl_indicator_margin_right, 0f
        )
        this.indicatorMarginBottom = attr.getDimension(
            me.charity.core.R.styleable.SlidingTabLayout_tl_indicator_margin_bottom, 0f
        )
        // Only Gravity.BOTTOM anchors the rectangle to the bottom edge; any other value places it
        // at the top.
        this.indicatorGravity = attr.getInt(
            me.charity.core.R.styleable.SlidingTabLayout_tl_indicator_gravity, Gravity.BOTTOM
        )
        this.indicatorWidthEqualTitle = attr.getBoolean(
            me.charity.core.R.styleable.SlidingTabLayout_tl_indicator_width_equal_title, false
        )
        this.tabBackgroundRes = attr.getResourceId(
            me.charity.core.R.styleable.SlidingTabLayout_tl_indicator_src, 0
        )

        this.underlineColor = attr.getColor(
            me.charity.core.R.styleable.SlidingTabLayout_tl_underline_color, parseColor(
                "#ffffff"
            )
        )
        this.underlineHeight = attr.getDimension(
            me.charity.core.R.styleable.SlidingTabLayout_tl_underline_height, 0f
        )
        this.underlineGravity = attr.getInt(
            me.charity.core.R.styleable.SlidingTabLayout_tl_underline_gravity, Gravity.BOTTOM
        )
        this.dividerColor = attr.getColor(
            me.charity.core.R.styleable.SlidingTabLayout_tl_divider_color, parseColor("#ffffff")
        )
        this.dividerWidth = attr.getDimension(
            me.charity.core.R.styleable.SlidingTabLayout_tl_divider_width, 0f
        )
        this.dividerPadding = attr.getDimension(
            me.charity.core.R.styleable.SlidingTabLayout_tl_divider_padding, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics
            )
        )
        this.textSelectColor = attr.getColor(
            me.charity.core.R.styleable.SlidingTabLayout_tl_textSelectColor, parseColor(
                "#2E2E2E"
            )
        )
        this.textSelectStartColor = attr.getColor(
            me.charity.core.R.styleable.SlidingTabLayout_tl_textSelectStartColor, 0
        )
        this.textSelectEndColor = attr.getColor(
            me.charity.core.R.styleable.SlidingTabLayout_tl_textSelectEndColor, 0
        )
        this.textGradientOrientation = attr.getInt(
            me.charity.core.R.styleable.SlidingTabLayout_tl_textGradientOrientation, GRADIENT_HORIZONTAL
        )
        this.textUnselectColor = attr.getColor(
            me.charity.core.R.styleable.SlidingTabLayout_tl_textUnSelectColor, parseColor(
                "#666666"
            )
        )
        this.textSelectSize = attr.getDimension(
            me.charity.core.R.styleable.SlidingTabLayout_tl_textSelectSize, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 14f, Resources.getSystem().displayMetrics
            )
        )
        this.textUnselectSize = attr.getDimension(
            me.charity.core.R.styleable.SlidingTabLayout_tl_textUnSelectSize, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 14f, Resources.getSystem().displayMetrics
            )
        )
        this.textBold = attr.getInt(me.charity.core.R.styleable.SlidingTabLayout_tl_textBold, TEXT_BOLD_NONE)
        this.textAllCaps = attr.getBoolean(me.charity.core.R.styleable.SlidingTabLayout_tl_textAllCaps, false)
        this.tabSpaceEqual = attr.getBoolean(me.charity.core.R.styleable.SlidingTabLayout_tl_tab_space_equal, false)
        this.tabWidth = attr.getDimension(
            me.charity.core.R.styleable.SlidingTabLayout_tl_tab_width, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, -1f, Resources.getSystem().displayMetrics
            )
        )
        // Tabs that are equally spaced or fixed-width default to no side padding; all others get
        // 20dp per side. Example: tabSpaceEqual false with the negative default tabWidth gives
        // 20dp.
        this.tabPadding = attr.getDimension(
            me.charity.core.R.styleable.SlidingTabLayout_tl_tab_padding,
            (if (tabSpaceEqual || tabWidth > 0f) 0 else TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics
            )).toFloat()
        )
        // The TypedArray is released once every value has been copied into fields.
        attr.recycle()

        // get layout_height
        val height = attrs?.getAttributeValue(
            "http://schemas.android.com/apk/res/android", "layout_height"
        )
        // getAttributeValue returns the raw XML value, so match_parent ("-1") and wrap_content
        // ("-2") are excluded by string comparison. A missing attribute (null) passes the check,
        // and the lookup then falls back to WRAP_CONTENT (-2). That value is not positive, so
        // setMsgMargin ignores it.
        if (!height.equals("-1") && !height.equals("-2")) {
            val systemAttrs = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.layout_height), 0, 0)
            this.layoutHeight = systemAttrs.getDimensionPixelSize(0, LayoutParams.WRAP_CONTENT)
            systemAttrs.recycle()
        }
    }

    /**
     * Keeps the strip in step with ViewPager2. Every scroll frame updates position and offset,
     * re-scrolls, re-blends colours and redraws; a settled selection restyles all titles.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // position is the page at the leading edge. Example: dragging back from page 3 toward
            // 2 already reports 2, with an offset near 1.
            this@SkinSlidingTabLayout.currentTab = position
            this@SkinSlidingTabLayout.tabOffset = positionOffset
            scrollToCurrentTab()
            updateTextColors(position, positionOffset)
            invalidate()
        }

        override fun onPageSelected(position: Int) {
            updateTabTitles(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    /**
     * When the pager's RecyclerView comes to rest after scrollToTab's smoothScrollBy, this commits
     * the page it stopped on to ViewPager2 without animation, so currentItem matches what is
     * shown. Fake drags are left to ViewPager2.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                return
            }
            if (viewPager.isFakeDragging) {
                return
            }
            // Null when the layout manager is not linear, the pager has no size yet, or no item is
            // visible; nothing is committed in those cases.
            val targetPosition = getRecyclerPosition(recyclerView) ?: return
            if (targetPosition != viewPager.currentItem) {
                viewPager.setCurrentItem(targetPosition, false)
            }
        }
    }

    fun getCurrentTab(): Int {
        return currentTab
    }

    fun getDividerColor(): Int {
        return dividerColor
    }

    fun getDividerPadding(): Float {
        return dividerPadding
    }

    fun getDividerWidth(): Float {
        return dividerWidth
    }

    fun getIndicatorColor(): Int {
        return indicatorColor
    }

    fun getIndicatorCornerRadius(): Float {
        return indicatorCornerRadius
    }

    fun getIndicatorHeight(): Float {
        return indicatorHeight
    }

    fun getIndicatorMarginBottom(): Float {
        return indicatorMarginBottom
    }

    fun getIndicatorMarginLeft(): Float {
        return indicatorMarginLeft
    }

    fun getIndicatorMarginRight(): Float {
        return indicatorMarginRight
    }

    fun getIndicatorMarginTop(): Float {
        return indicatorMarginTop
    }

    fun getIndicatorStyle(): Int {
        return indicatorStyle
    }

    fun getIndicatorWidth(): Float {
        return indicatorWidth
    }

    fun getMCurrentTab(): Int {
        return currentTab
    }

    fun getMTabCount(): Int {
        return tabCount
    }

    fun getMTabsContainer(): LinearLayoutCompat {
        return tabsContainer
    }

    fun getMTitles(): List<String> {
        return titles
    }

    fun getTabCount(): Int {
        return tabCount
    }

    fun getTabPadding(): Float {
        return tabPadding
    }

    fun getTabWidth(): Float {
        return tabWidth
    }

    fun getTabsContainer(): LinearLayoutCompat {
        return tabsContainer
    }

    fun getTextBold(): Int {
        return textBold
    }

    fun getTextSelectColor(): Int {
        return textSelectColor
    }

    fun getTextUnSelectColor(): Int {
        return textUnselectColor
    }

    fun getUnderlineColor(): Int {
        return underlineColor
    }

    fun getUnderlineHeight(): Float {
        return underlineHeight
    }

    /**
     * Show the message tip of a tab with the given number.
     */
    fun showMsg(position: Int, num: Int) {
        // Positions past the end are clamped to the last tab; negative positions are not clamped.
        // Example: tabCount 3 and position 7 give tab 2.
        val actualPosition = if (position >= tabCount) tabCount - 1 else position
        val msgView = tabsContainer.getChildAt(actualPosition).findViewById<MsgView>(R.id.rtv_msg_tip)
        // The count is passed to MsgViewUtils on every call; only the margin placement below runs
        // once per tab.
        MsgViewUtils.show(msgView, num)
        if (msgShown.get(actualPosition)) {
            return
        }
        // Places the tip 4dp past the title text, lifted 2dp from the vertical centre line (see
        // setMsgMargin).
        setMsgMargin(actualPosition, 4f, 2f)
        msgShown.put(actualPosition, true)
    }

    /**
     * Show the message tip of a tab as a dot.
     */
    fun showDot(position: Int) {
        // Passes 0 as the number. showMsg applies the same clamp again.
        showMsg(if (position >= tabCount) tabCount - 1 else position, 0)
    }

    /**
     * Computes indicatorRect, which onDraw paints, and tabRect, which scrollToCurrentTab centres
     * on. Both come from the current tab's edges moved toward the next tab by tabOffset. It
     * returns early if the child is missing. If the tab has no width yet, it requests another draw
     * instead.
     */
    private fun updateIndicatorRect() {
        val currentTabView = tabsContainer.getChildAt(currentTab) ?: return
        var left = currentTabView.left.toFloat()
        var right = currentTabView.right.toFloat()
        // for the widthEqualTitle
        if (currentTabView.width != 0) {
            if (indicatorStyle == 0 && indicatorWidthEqualTitle) {
                val tvTabTitle = currentTabView.findViewById<AppCompatTextView>(R.id.tv_tab_title)
                for (i in 0 until tabsContainer.childCount) {
                    textPaint.textSize = if (i == currentTab) textSelectSize else textUnselectSize
                }
                // Whatever the loop left behind, the current title is measured at the selected
                // size.
                textPaint.textSize = textSelectSize
                val titleWidth = textPaint.measureText(tvTabTitle.text.toString())
                // Example: a 200px tab with a 120px title gives an inset of 40 on each side.
                indicatorTextOffset = (right - left - titleWidth) / 2
            }
            if (currentTab < tabCount - 1) {
                val nextTabView = tabsContainer.getChildAt(currentTab + 1) ?: return
                val nextTabLeft = nextTabView.left.toFloat()
                val nextTabRight = nextTabView.right.toFloat()
                // Linear interpolation of both edges. Example: current tab 0..200, next tab
                // 210..350 and tabOffset 0.5 give left 105 and right 275.
                left += tabOffset * (nextTabLeft - left)
                right += tabOffset * (nextTabRight - right)
                if (indicatorStyle == GRADIENT_HORIZONTAL && indicatorWidthEqualTitle) {
                    val nextTvTabTitle = nextTabView.findViewById<AppCompatTextView>(R.id.tv_tab_title)
                    for (i in 0 until tabsContainer.childCount) {
                        textPaint.textSize = if (i == currentTab) textSelectSize else textUnselectSize
                    }
                    // After the loop, textPaint holds the size for the last child. Inside this
                    // branch that child is not currentTab, so the next title is measured at the
                    // unselected size.
                    val nextTitleWidth = textPaint.measureText(nextTvTabTitle.text.toString())
                    val nextIndicatorTextOffset = (nextTabRight - nextTabLeft - nextTitleWidth) / 2
                    // The inset is blended in the same way, so the indicator width morphs from one
                    // title's width to the next.
                    indicatorTextOffset += tabOffset * (nextIndicatorTextOffset - indicatorTextOffset)
                }
            }
            indicatorRect.left = left.toInt()
            val finalLeft = indicatorRect.left
            indicatorRect.right = right.toInt()
            val finalRight = indicatorRect.right
            if (indicatorStyle == GRADIENT_HORIZONTAL && indicatorWidthEqualTitle) {
                // The inset applies to both edges, and both are shifted one pixel to the left.
                indicatorRect.left = (left + indicatorTextOffset - 1).toInt()
                indicatorRect.right = (right - indicatorTextOffset - 1).toInt()
            }
            // tabRect keeps the interpolated full-tab edges captured before the inset.
            tabRect.left = finalLeft
            tabRect.right = finalRight
            // A fixed indicatorWidth replaces both results above. It is centred in the current tab
            // and slid by tabOffset times half of each tab's width. Example: widths 200 and 140,
            // indicatorWidth 40 and offset 0.5 give left = 80 + 0.5 × 170 = 165, right 205.
            if (indicatorWidth >= 0) {
                var indicatorLeft = currentTabView.left + (currentTabView.width - indicatorWidth) / 2
                if (currentTab < tabCount - 1) {
                    val nextTabView = tabsContainer.getChildAt(currentTab + 1)
                    indicatorLeft =
                        indicatorLeft + tabOffset * (currentTabView.width / 2 + nextTabView.width / 2)
                }
                indicatorRect.left = indicatorLeft.toInt()
                indicatorRect.right = (indicatorRect.left + indicatorWidth).toInt()
            }
        } else {
            // The tab is not measured yet, so this schedules another draw to compute the rect
            // after layout.
            invalidate()
        }
    }

    /**
     * ViewPager2 keeps its pages in a RecyclerView as its first child. The safe cast yields null
     * if that child is anything else.
     */
    private fun findRecyclerView(): RecyclerView? {
        return viewPager.getChildAt(0) as? RecyclerView
    }

    private fun getRecyclerPosition(recyclerView: RecyclerView): Int? {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return null
        val isHorizontal = viewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL
        val pageSize = if (isHorizontal) viewPager.width else viewPager.height
        if (pageSize <= 0) {
            return null
        }
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        if (firstVisiblePosition == RecyclerView.NO_POSITION) {
            return null
        }
        val firstVisibleView = layoutManager.findViewByPosition(firstVisiblePosition) ?: return null
        val offset = if (isHorizontal) firstVisibleView.left else firstVisibleView.top
        // The scrolled fraction is rounded to the nearest page. Example: 1000px pages with first
        // visible item 2 at left -600 give offset 0.6, so the result is 2 + 1 = 3.
        val positionOffset = -offset.toFloat() / pageSize
        return firstVisiblePosition + positionOffset.roundToInt()
    }

    fun getMsgView(tabPosition: Int): MsgView {
        // Clamped like showMsg; the tab at the resulting index must contain rtv_msg_tip.
        val actualPosition = if (tabPosition >= tabCount) tabCount - 1 else tabPosition
        return tabsContainer.getChildAt(actualPosition)
            .findViewById<MsgView>(R.id.rtv_msg_tip)
    }


    /**
     * There is no clamping, so tabPosition must be an existing child index.
     */
    fun getTitleView(tabPosition: Int): AppCompatTextView {
        return tabsContainer.getChildAt(tabPosition).findViewById<AppCompatTextView>(R.id.tv_tab_title)
    }

    /**
     * Only hides the view. msgShown stays set, so a later showMsg shows the tip again without
     * repositioning it.
     */
    fun hideMsg(tabPosition: Int) {
        val actualPosition = if (tabPosition >= tabCount) tabCount - 1 else tabPosition
        tabsContainer.getChildAt(actualPosition)
            .findViewById<MsgView>(R.id.rtv_msg_tip)
            .setVisibility(View.GONE)
    }

    fun isTabSpaceEqual(): Boolean {
        return tabSpaceEqual
    }

    /**
     * draw indicator/underline/divider
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn in the layout preview or before tabs exist. Dividers and underline come
        // first, then the indicator on top.
        if (isInEditMode || tabCount <= 0) {
            return
        }
        // The canvas is in scrolled content space, so all shapes move with the tabs. paddingLeft
        // shifts tab-relative x values into view coordinates.
        val height = height
        val paddingLeft = paddingLeft
        // draw divider
        if (dividerWidth > 0) {
            dividerPaint.strokeWidth = dividerWidth
            dividerPaint.color = dividerColor
            for (i in 0 until tabCount) {
                val tab = tabsContainer.getChildAt(i)
                // A vertical line at each tab's right edge, inset by dividerPadding from the top
                // and bottom.
                val x = paddingLeft + tab.right.toFloat()
                canvas.drawLine(x, dividerPadding, x, height - dividerPadding, dividerPaint)
            }
        }
        // draw underline
        if (underlineHeight > 0) {
            // The underline spans the whole tabsContainer width. It sits at the bottom for
            // Gravity.BOTTOM and at the top for any other value.
            rectPaint.color = underlineColor
            if (underlineGravity == Gravity.BOTTOM) {
                canvas.drawRect(
                    paddingLeft.toFloat(),
                    height - underlineHeight,
                    (paddingLeft + tabsContainer.width).toFloat(),
                    height.toFloat(),
                    rectPaint
                )
            } else {
                canvas.drawRect(
                    paddingLeft.toFloat(),
                    0f,
                    (paddingLeft + tabsContainer.width).toFloat(),
                    underlineHeight,
                    rectPaint
                )
            }
        }
        // The indicator geometry is recomputed from the current layout and tabOffset on every
        // frame.
        updateIndicatorRect()
        // Style 1 draws a triangle: its base is indicatorRect on the bottom edge and its apex is
        // indicatorHeight above the base's midpoint.
        if (indicatorStyle == 1) { // draw triangle
            if (indicatorHeight > 0) {
                trianglePaint.color = indicatorColor
                trianglePath.reset()
                trianglePath.moveTo((paddingLeft + indicatorRect.left).toFloat(), height.toFloat())
                trianglePath.lineTo(
                    (paddingLeft + indicatorRect.left / 2 + indicatorRect.right / 2).toFloat(),
                    height - indicatorHeight
                )
                trianglePath.lineTo((paddingLeft + indicatorRect.right).toFloat(), height.toFloat())
                trianglePath.close()
                canvas.drawPath(trianglePath, trianglePaint)
            }
        } else if (indicatorStyle == GRADIENT_DIAGONAL) { // draw block
            // A negative height is resolved here and written back to the field, so later draws
            // reuse that pixel value.
            if (indicatorHeight < 0) {
                indicatorHeight = height - indicatorMarginTop - indicatorMarginBottom
            }
            if (indicatorHeight > 0) {
                // Out-of-range radii give a pill shape. Example: height 30px and radius 40 become
                // radius 15.
                if (indicatorCornerRadius < 0 || indicatorCornerRadius > indicatorHeight / 2) {
                    indicatorCornerRadius = indicatorHeight / 2
                }
                if (indicatorGradient) {
                    // When indicatorGradient is set, the gradient runs from bottom-left to
                    // top-right.
                    indicatorDrawable.orientation = GradientDrawable.Orientation.BL_TR
                    indicatorDrawable.colors = indicatorColors
                    indicatorDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
                } else {
                    indicatorDrawable.setColor(indicatorColor)
                }
                // Block bounds are vertical from indicatorMarginTop only; indicatorGravity and
                // indicatorMarginBottom do not affect this style.
                indicatorDrawable.setBounds(
                    (paddingLeft + indicatorMarginLeft.toInt() + indicatorRect.left),
                    indicatorMarginTop.toInt(),
                    (paddingLeft + indicatorRect.right - indicatorMarginRight).toInt(),
                    (indicatorMarginTop + indicatorHeight).toInt()
                )
                indicatorDrawable.cornerRadius = indicatorCornerRadius
                indicatorDrawable.draw(canvas)
            }
        } else { // draw rectangle
            if (indicatorHeight > 0) {
                if (tabBackgroundRes != 0) {
                    // A non-zero tabBackgroundRes takes priority. The resource is loaded on each
                    // draw and cast to BitmapDrawable, so it must be a bitmap, and its pixel
                    // height replaces indicatorHeight.
                    val indicatorDrawable = ContextCompat.getDrawable(context, this.tabBackgroundRes) as BitmapDrawable
                    indicatorHeight = indicatorDrawable.bitmap.height.toFloat()
                    // Bottom-anchored: the image ends indicatorMarginBottom above the bottom edge,
                    // and indicatorMarginTop pushes it back down by that amount.
                    indicatorDrawable.setBounds(
                        (paddingLeft + indicatorMarginLeft.toInt() + indicatorRect.left),
                        (height - indicatorHeight.toInt() - indicatorMarginBottom.toInt() + indicatorMarginTop.toInt()),
                        (paddingLeft + indicatorRect.right - indicatorMarginRight.toInt()),
                        (height - indicatorMarginBottom.toInt() + indicatorMarginTop.toInt())
                    )
                    indicatorDrawable.draw(canvas)
                } else {
                    // The solid colour is set first; when indicatorGradient is true the colours
                    // array replaces it.
                    indicatorDrawable.setColor(indicatorColor)
                    if (indicatorGradient) {
                        indicatorDrawable.orientation = GradientDrawable.Orientation.BL_TR
                        indicatorDrawable.colors = indicatorColors
                        indicatorDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
                    } else {
                        indicatorDrawable.setColor(indicatorColor)
                    }
                    // Bottom gravity measures up from the bottom edge using the bottom margin; any
                    // other gravity measures down from the top margin.
                    if (indicatorGravity == Gravity.BOTTOM) {
                        indicatorDrawable.setBounds(
                            paddingLeft + indicatorMarginLeft.toInt() + indicatorRect.left,
                            height - indicatorHeight.toInt() - indicatorMarginBottom.toInt(),
                            paddingLeft + indicatorRect.right - indicatorMarginRight.toInt(),
                            height - indicatorMarginBottom.toInt()
                        )
                    } else {
                        indicatorDrawable.setBounds(
                            (paddingLeft + indicatorMarginLeft.toInt() + indicatorRect.left),
                            indicatorMarginTop.toInt(),
                            (paddingLeft + indicatorRect.right - indicatorMarginRight.toInt()),
                            (indicatorHeight.toInt() + indicatorMarginTop.toInt())
                        )
                    }
                    indicatorDrawable.cornerRadius = indicatorCornerRadius
                    indicatorDrawable.draw(canvas)
                }
            }
        }
    }

    /**
     * Only Bundles written by onSaveInstanceState are unpacked. Titles are restyled only for a
     * non-zero tab with existing children. ViewPager2 itself is not moved here.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            currentTab = state.getInt("mCurrentTab")
            if (currentTab != 0 && tabsContainer.childCount != 0) {
                updateTabTitles(currentTab)
            }
            val savedState = state.getParcelable<Parcelable>("instanceState")
            super.onRestoreInstanceState(savedState)
            return
        }
        super.onRestoreInstanceState(state)
    }

    /**
     * Wraps the parent state and currentTab under the keys read back in onRestoreInstanceState.
     */
    override fun onSaveInstanceState(): Parcelable {
        val bundle = bundleOf(
            "instanceState" to super.onSaveInstanceState(),
            "mCurrentTab" to currentTab
        )
        return bundle
    }

    fun isTextAllCaps(): Boolean {
        return textAllCaps
    }

    /**
     * Rebuilds every tab from titles and resets the selection to 0. getCustomTabView is called up
     * to twice per tab, and each tab needs its own view instance, because addView throws for a
     * view that already has a parent. Each view must contain tv_tab_title.
     */
    open fun populateTabs() {
        currentTab = 0
        tabsContainer.removeAllViews()
        tabCount = titles.size
        for (i in 0 until tabCount) {
            // Assign tabView
            val tabView = if (getCustomTabView() != null) getCustomTabView()
                else View.inflate(context, R.layout.layout_feng_ya_song_tab, null)
            // Assign title
            val title = titles[i]
            addTab(i, title, tabView!!)
        }
        // addTab sets only text, background, click handling and layout params. Padding, colours,
        // sizes and bold are applied here.
        updateTabStyles()
    }

    private fun attachScrollListener() {
        val recyclerView = findRecyclerView() ?: return
        // Removing first keeps the listener from being added twice when the same pager is bound
        // again.
        recyclerView.removeOnScrollListener(scrollListener)
        recyclerView.addOnScrollListener(scrollListener)
    }

    /**
     * Unhooks the callback and listener from the previously bound pager. Nothing happens if no
     * pager was ever set.
     */
    private fun detachViewPager() {
        if (!this::viewPager.isInitialized) {
            return
        }
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        findRecyclerView()?.removeOnScrollListener(scrollListener)
    }

    /**
     * Scrolls so the current tab, advanced by tabOffset of its width, is centred in the view. Tab
     * 0 at rest stays left-aligned at scrollX 0. Example: width 1080, paddingLeft 0, tab left 600
     * and tabRect width 200 give 600 - 540 + 100 = 160.
     */
    private fun scrollToCurrentTab() {
        if (tabCount <= 0) {
            return
        }
        val currentTabView = tabsContainer.getChildAt(currentTab) ?: return
        val offset = (tabOffset * currentTabView.width).toInt()
        var newScrollX = currentTabView.left + offset
        if (currentTab > 0 || offset > 0) {
            newScrollX -= (width / 2 - paddingLeft)
            // Refreshes tabRect so the centring uses the interpolated tab width.
            updateIndicatorRect()
            newScrollX += (tabRect.right - tabRect.left) / 2
        }
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX
            // HorizontalScrollView.scrollTo clamps the value to the scrollable range.
            scrollTo(newScrollX, 0)
        }
    }

    fun setCurrentTab(position: Int) {
        currentTab = position
        // The single-argument setCurrentItem animates, and the page callback moves the strip frame
        // by frame.
        viewPager.setCurrentItem(position)
    }

    fun setCurrentTab(position: Int, smoothScroll: Boolean) {
        currentTab = position
        viewPager.setCurrentItem(position, smoothScroll)
        // A jump without animation is not followed here by scroll frames, so the strip is scrolled
        // and redrawn directly.
        if (!smoothScroll) {
            scrollToCurrentTab()
            invalidate()
        }
    }

    /**
     * Colour setters take resource ids resolved through viewColor, and dimension setters take
     * dimen ids through viewDimen. Divider, underline and indicator settings only need a redraw.
     */
    fun setDividerColor(@ColorRes color: Int) {
        this.dividerColor = viewColor(color)
        invalidate()
    }

    fun setDividerPadding(@DimenRes padding: Int) {
        this.dividerPadding = viewDimen(padding)
        invalidate()
    }

    fun setDividerWidth(@DimenRes width: Int) {
        this.dividerWidth = viewDimen(width)
        invalidate()
    }

    fun setIndicatorColor(@ColorRes color: Int) {
        this.indicatorColor = viewColor(color)
        indicatorGradient = false
        invalidate()
    }

    /**
     * Switches the indicator to a linear gradient of these colours until setIndicatorColor is
     * called.
     */
    fun setIndicatorColors(colors: IntArray) {
        this.indicatorColors = colors
        indicatorGradient = true
        invalidate()
    }

    fun setIndicatorCornerRadius(@DimenRes indicatorCornerRadius: Int) {
        this.indicatorCornerRadius = viewDimen(indicatorCornerRadius)
        invalidate()
    }

    fun setIndicatorGravity(indicatorGravity: Int) {
        this.indicatorGravity = indicatorGravity
        invalidate()
    }

    fun setIndicatorHeight(@DimenRes indicatorHeight: Int) {
        this.indicatorHeight = viewDimen(indicatorHeight)
        invalidate()
    }

    fun setIndicatorMargins(
        @DimenRes indicatorMarginLeft: Int, @DimenRes indicatorMarginTop: Int,
        @DimenRes indicatorMarginRight: Int, @DimenRes indicatorMarginBottom: Int
    ) {
        this.indicatorMarginLeft = viewDimen(indicatorMarginLeft)
        this.indicatorMarginTop = viewDimen(indicatorMarginTop)
        this.indicatorMarginRight = viewDimen(indicatorMarginRight)
        this.indicatorMarginBottom = viewDimen(indicatorMarginBottom)
        invalidate()
    }

    fun setIndicatorStyle(@IntRange(from = 0, to = 2) indicatorStyle: Int) {
        this.indicatorStyle = indicatorStyle
        invalidate()
    }

    fun setIndicatorWidth(@DimenRes indicatorWidth: Int) {
        this.indicatorWidth = viewDimen(indicatorWidth)
        invalidate()
    }

    fun setIndicatorWidthEqualTitle(indicatorWidthEqualTitle: Boolean) {
        this.indicatorWidthEqualTitle = indicatorWidthEqualTitle
        invalidate()
    }

    /**
     * The setM* methods write fields only. They trigger no restyle, relayout or redraw, and
     * setMTabsContainer does not add the container to this view.
     */
    fun setMCurrentTab(mCurrentTab: Int) {
        this.currentTab = mCurrentTab
    }

    fun setMTabCount(mTabCount: Int) {
        this.tabCount = mTabCount
    }

    fun setMTabsContainer(mTabsContainer: LinearLayoutCompat) {
        this.tabsContainer = mTabsContainer
    }

    fun setMTitles(mTitles: MutableList<String>) {
        this.titles = mTitles
    }

    /**
     * Places the message tip with margins: horizontally just past the title text, vertically near
     * the text's top. With tabWidth of 0 or more the text is treated as centred, using half the
     * tab plus half the text. Example: negative tabWidth, tabPadding 60px, text 120px and
     * leftPadding 4dp at density 3 give 60 + 120 + 12 = 192px.
     */
    fun setMsgMargin(position: Int, leftPadding: Float, topPadding: Float) {
        val actualPosition = if (position >= tabCount) tabCount - 1 else position
        val tabView = tabsContainer.getChildAt(actualPosition)
        val msgView = tabView.findViewById<MsgView>(R.id.rtv_msg_tip)
        // Tabs whose layout has no rtv_msg_tip are left unchanged.
        if (null != msgView) {
            val tvTabTitle = tabView.findViewById<AppCompatTextView>(R.id.tv_tab_title)
            textPaint.textSize = if (actualPosition == currentTab) textSelectSize else textUnselectSize
            val textWidth = textPaint.measureText(tvTabTitle.text.toString())
            val textHeight = textPaint.descent() - textPaint.ascent()
            val mlp = msgView.layoutParams as ViewGroup.MarginLayoutParams
            val leftValue =
                if (tabWidth >= 0) (tabWidth / 2 + textWidth / 2 + TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, leftPadding, Resources.getSystem().displayMetrics
                )) else (tabPadding + textWidth + TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, leftPadding, Resources.getSystem().displayMetrics
                ))
            // Centres the text box in layoutHeight, then moves it up by topPadding. Example:
            // layoutHeight 150, text height 50 and topPadding 2dp at density 3 give 50 - 6 = 44.
            // Without an explicit height the value is 0.
            val topValue =
                if (layoutHeight > 0) (layoutHeight - textHeight).toInt() / 2 - TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, topPadding, Resources.getSystem().displayMetrics
                ).toInt() else 0
            mlp.leftMargin = leftValue.toInt()
            mlp.topMargin = topValue
            msgView.setLayoutParams(mlp)
        }
    }

    fun setOnTabSelectListener(listener: OnTabSelectListener?) {
        this.onTabSelectListener = listener
    }

    /**
     * The text setters restyle the existing tabs right away through updateTabStyles.
     */
    fun setSelectTextSize(@DimenRes textSelectSize: Int) {
        this.textSelectSize = viewDimen(textSelectSize)
        updateTabStyles()
    }

    fun setSnapOnTabClick(snapOnTabClick: Boolean) {
        this.snapOnTabClick = snapOnTabClick
    }

    fun setTabPadding(@DimenRes tabPadding: Int) {
        this.tabPadding = viewDimen(tabPadding)
        updateTabStyles()
    }

    /**
     * updateTabStyles changes only padding and text. Spacing and width come from addTab's layout
     * params, so a new tabSpaceEqual or tabWidth takes effect on the next populateTabs.
     */
    fun setTabSpaceEqual(tabSpaceEqual: Boolean) {
        this.tabSpaceEqual = tabSpaceEqual
        updateTabStyles()
    }

    fun setTabWidth(@DimenRes tabWidth: Int) {
        this.tabWidth = viewDimen(tabWidth)
        updateTabStyles()
    }

    fun setTextAllCaps(textAllCaps: Boolean) {
        this.textAllCaps = textAllCaps
        updateTabStyles()
    }

    fun setTextBold(@IntRange(from = 0, to = 2) textBold: Int) {
        this.textBold = textBold
        updateTabStyles()
    }

    fun setTextSelectColor(@ColorRes color: Int) {
        this.textSelectColor = viewColor(color)
        updateTabStyles()
    }

    fun setTextSelectGradientColors(
        @ColorRes startColor: Int, @ColorRes endColor: Int
    ) {
        this.textSelectStartColor = viewColor(startColor)
        this.textSelectEndColor = viewColor(endColor)
        updateTabStyles()
    }

    fun setTextUnSelectColor(@ColorRes textUnselectColor: Int) {
        this.textUnselectColor = viewColor(textUnselectColor)
        updateTabStyles()
    }

    fun setUnSelectTextSize(@DimenRes textUnselectSize: Int) {
        this.textUnselectSize = viewDimen(textUnselectSize)
        updateTabStyles()
    }

    fun setUnderlineColor(@ColorRes color: Int) {
        this.underlineColor = viewColor(color)
        invalidate()
    }

    fun setUnderlineGravity(gravity: Int) {
        this.underlineGravity = gravity
        invalidate()
    }

    fun setUnderlineHeight(@DimenRes height: Int) {
        this.underlineHeight = viewDimen(height)
        invalidate()
    }

    /**
     * 關聯ViewPager
     */
    fun setViewPager(viewPager: ViewPager2) {
        // The titles list is not changed here, so the current titles decide how many tabs
        // populateTabs builds.
        if (viewPager.adapter == null) {
            throw IllegalStateException("ViewPager or ViewPager adapter can not be NULL !")
        }
        detachViewPager()
        this.viewPager = viewPager
        // Unregistering first ensures the callback is never registered twice on the same pager.
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        this.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        attachScrollListener()
        populateTabs()
    }

    /**
     * Bind a ViewPager2 together with the titles of its pages.
     */
    fun setViewPager(viewPager: ViewPager2, titles: List<String>) {
        if (viewPager.adapter == null) {
            throw IllegalStateException("ViewPager or ViewPager adapter can not be NULL !")
        }
        if (titles.isEmpty()) {
            throw IllegalStateException("Titles can not be EMPTY !")
        }
        val adapter = viewPager.adapter
        // Each page needs exactly one title. Example: 4 pages with 3 titles throws.
        if (adapter == null || titles.size != adapter.itemCount) {
            throw IllegalStateException("Titles length must be the same as the page count !")
        }
        detachViewPager()
        this.viewPager = viewPager
        // The titles are copied into the existing list rather than keeping the caller's list.
        this.titles.clear()
        this.titles.addAll(titles)
        this.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        this.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        attachScrollListener()
        populateTabs()
    }

    /**
     * Create and return a tab view "e.g. ImageView", You can add logic code like loading
     * icons.
     */
    open fun getCustomTabView(): View? {
        // Returning null makes populateTabs inflate the default tab layout.
        return null
    }

    /**
     * Add tab view at the given position.
     */
    private fun addTab(position: Int, title: String, tabView: View) {
        // The tab view must contain tv_tab_title, or this lookup fails.
        tabView.findViewById<AppCompatTextView>(R.id.tv_tab_title).setText(title)
        tabView.setBackgroundResource(R.drawable.bg_skin_chip_normal)
        // Clicking a different tab either jumps at once (snapOnTabClick) or animates the pager's
        // RecyclerView. The listener's onTabSelect fires right after that starts. Clicking the tab
        // that is already current only reports onTabReselect.
        tabView.setOnClickListener { v ->
            val index = tabsContainer.indexOfChild(v)
            if (index != -1) {
                if (viewPager.currentItem != index) {
                    if (snapOnTabClick) {
                        viewPager.setCurrentItem(index, false)
                        currentTab = index
                        scrollToCurrentTab()
                        invalidate()
                    } else {
                        // The animated path leaves currentItem unchanged; scrollListener commits
                        // the page once scrolling stops.
                        scrollToTab(index)
                    }
                    onTabSelectListener?.onTabSelect(index)
                } else {
                    onTabSelectListener?.onTabReselect(index)
                }
            }
        }
        var linearParams: LinearLayoutCompat.LayoutParams
        // Equal spacing uses zero width with weight 1; otherwise tabs wrap their content. A
        // positive tabWidth replaces either choice and drops the weight. Height always matches the
        // container.
        if (tabSpaceEqual) {
            linearParams = LinearLayoutCompat.LayoutParams(0, -1, 1.0f)
        } else {
            linearParams = LinearLayoutCompat.LayoutParams(-2, -1)
        }
        if (tabWidth > 0) {
            linearParams = LinearLayoutCompat.LayoutParams(tabWidth.toInt(), -1)
        }
        // Every tab except the last gets an end margin of dp_10.
        if (position < tabCount - 1) {
            linearParams.setMarginEnd(resources.getDimensionPixelSize(me.charity.core.R.dimen.dp_10))
        }
        tabsContainer.addView(tabView, position, linearParams)
    }

    /**
     * when user click tab, smooth scroll RecyclerView by offset of tab position.
     */
    private fun scrollToTab(position: Int) {
        // Scrolls the pager's RecyclerView by the exact pixel distance to the target page, using
        // its own interpolator and duration. It falls back to setCurrentItem when there is no
        // RecyclerView, no linear layout manager, no size, or no visible item.
        val isHorizontal = viewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL
        val pageSize = if (isHorizontal) viewPager.width else viewPager.height
        val recyclerView = findRecyclerView()
        val layoutManager = recyclerView?.layoutManager as? LinearLayoutManager
        if (recyclerView == null || layoutManager == null || pageSize <= 0) {
            viewPager.setCurrentItem(position)
            return
        }
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val firstVisibleView = layoutManager.findViewByPosition(firstVisiblePosition)
        if (firstVisiblePosition == RecyclerView.NO_POSITION || firstVisibleView == null) {
            viewPager.setCurrentItem(position)
            return
        }
        val targetOffset = position * pageSize
        // The current scroll position in pixels. Example: 1000px pages with first visible item 1
        // at left -300 give 1300, so target 3 gives a delta of 1700.
        val currentOffset = firstVisiblePosition * pageSize + -(if (isHorizontal) firstVisibleView.left else firstVisibleView.top)
        val deltaPixels = targetOffset - currentOffset
        // Already exactly on the target page, so there is nothing to scroll.
        if (deltaPixels == 0) {
            return
        }
        if (isHorizontal) {
            recyclerView.smoothScrollBy(deltaPixels, 0, DecelerateInterpolator(), SMOOTH_SCROLL_DURATION)
        } else {
            recyclerView.smoothScrollBy(0, deltaPixels, DecelerateInterpolator(), SMOOTH_SCROLL_DURATION)
        }
    }

    /**
     * Update text styles for the selected position.
     */
    open fun updateTabTitles(position: Int) {
        // Sets colours and sizes for a settled selection, replacing the blended colours from
        // updateTextColors. Bold is changed only in TEXT_BOLD_WHEN_SELECT mode; other modes keep
        // what updateTabStyles set.
        for (i in 0 until tabCount) {
            val tabView = tabsContainer.getChildAt(i)
            if (tabView == null) {
                continue
            }
            val isSelect = i == position
            val tvTitle = tabView.findViewById<AppCompatTextView>(R.id.tv_tab_title)
            tvTitle.setTextColor(if (isSelect) textSelectColor else textUnselectColor)
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, if (isSelect) textSelectSize else textUnselectSize)
            if (textBold == TEXT_BOLD_WHEN_SELECT) {
                tvTitle.paint.isFakeBoldText = isSelect
            }
            updateTextGradient(tvTitle, isSelect)
        }
    }

    /**
     * Refresh all tabs' style.
     */
    open fun updateTabStyles() {
        // Expects tabsContainer to have tabCount children. With textAllCaps the displayed text is
        // replaced by its uppercase form, so the original casing is not kept on the view.
        for (i in 0 until tabCount) {
            // select status.
            val tabView = tabsContainer.getChildAt(i)
            tabView.setPadding(tabPadding.toInt(), 0, tabPadding.toInt(), 0)
            val tvTabTitle = tabView.findViewById<AppCompatTextView>(R.id.tv_tab_title)
            tvTabTitle.setTextColor(if (i == currentTab) textSelectColor else textUnselectColor)
            tvTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, if (i == currentTab) textSelectSize else textUnselectSize)
            if (isTextAllCaps()) {
                // Locale.ROOT keeps uppercasing independent of the device language.
                tvTabTitle.text = tvTabTitle.text.toString().uppercase(Locale.ROOT)
            }
            when (textBold) {
                TEXT_BOLD_NONE -> tvTabTitle.paint.isFakeBoldText = false
                TEXT_BOLD_WHEN_SELECT -> tvTabTitle.paint.isFakeBoldText = currentTab == i
                TEXT_BOLD_BOTH -> tvTabTitle.paint.isFakeBoldText = true
                else -> {}
            }
            updateTextGradient(tvTabTitle, i == currentTab)
        }
    }

    /**
     * when tabs scroll, update tabs' style "e.g. textColor".
     */
    private fun updateTextColors(position: Int, scroll: Float) {
        // Blends each title's colour by how close its tab is to being selected. The left page gets
        // 1 - scroll, the next page gets scroll, and every other tab gets 0. Example: position 2
        // and scroll 0.25 put tab 2 at 75% of the selected colour and tab 3 at 25%.
        for (i in 0 until tabCount) {
            val weight = if (i == position) 1f - scroll else (if (i == position + 1) scroll else 0f)
            val tabView = tabsContainer.getChildAt(i)
            val tvTitle: TextView? = if (tabView == null) null else tabView.findViewById<AppCompatTextView>(R.id.tv_tab_title)
            if (tvTitle == null) {
                continue
            }
            val color = ColorUtils.blendARGB(textUnselectColor, textSelectColor, weight)
            // Skipping equal colours avoids redundant setTextColor calls on every scroll frame.
            if (tvTitle.currentTextColor != color) {
                tvTitle.setTextColor(color)
            }
        }
    }

    /**
     * Unselected titles always have their gradient cleared. Selected titles get one only when both
     * gradient colours are non-zero: horizontal for GRADIENT_HORIZONTAL, vertical for any other
     * orientation value.
     */
    private fun updateTextGradient(tvTitle: AppCompatTextView, isSelect: Boolean) {
        if (!isSelect) {
            tvTitle.clearGradient()
            return
        }
        if (textSelectStartColor == 0 || textSelectEndColor == 0) {
            return
        }
        when (textGradientOrientation) {
            GRADIENT_HORIZONTAL ->
                tvTitle.setLinearGradientColorInt(textSelectStartColor, textSelectEndColor)
            else ->
                tvTitle.setVerticalGradientColorInt(textSelectStartColor, textSelectEndColor)
        }
    }

}
