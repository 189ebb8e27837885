/*
 * Shows a draggable image with a close control that removes the whole view from its parent.
 * onTouchEvent moves the view with the finger once movement passes a small slop, keeping it within
 * the horizontal margins and between topMargin and the bottom limit. On release, snapToEdge
 * animates it onto the top, the bottom or the nearer side. The next press cancels a running snap
 * animation, and the screen size is read once at construction.
 */
package com.elvivan.lib_common_new.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import com.blankj.utilcode.util.ScreenUtils
import com.elvivan.module.common_new.databinding.CsLayoutFloatImageViewBinding
import me.charity.core.R
import me.charity.core.ext.loadImage
import me.charity.core.ext.removeFromParent
import me.charity.core.ext.setGone
import me.charity.core.ext.viewDimenPixel
import kotlin.math.absoluteValue

/**
 * @desc 可以浮动的图片
 *
 */

class FloatImageView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defAttr: Int = 0) : FrameLayout(context, attr, defAttr) {

    private val binding: CsLayoutFloatImageViewBinding = CsLayoutFloatImageViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Pixel threshold for starting a drag; snapToEdge also uses it as the side clearance when it
     * chooses a vertical snap.
     */
    private var touchSlop = 3
    private var dragging = false
    private var animator: ValueAnimator? = null
    private var snapHorizontal = false
    private var lastRawX = 0
    private var lastRawY = 0
    private var horizontalMargin = viewDimenPixel(R.dimen.dp_11)
    private var topMargin = viewDimenPixel(R.dimen.dp_100)
    private var screenWidth = ScreenUtils.getScreenWidth()
    private var screenHeight = ScreenUtils.getScreenHeight()

    init {
        binding.removeFloatImage.setOnClickListener { this.removeFromParent() }
    }



    /**
     * 调整图片位置
     */
    private fun snapToEdge() {
        var targetPosX = x.toInt()
        var targetPosY = y.toInt()
        snapHorizontal = false
        // A vertical snap needs the view clear of both sides. If it is not, or if the view is in
        // neither the top band (within one view height of y = 0) nor the bottom band (within two
        // heights of screenHeight), it snaps sideways instead.
        if (y < height && (x >= touchSlop && x <= screenWidth - width - touchSlop - horizontalMargin)) {
            // 触碰屏幕顶部距离小于图片高度且和屏幕左右边界没有重叠： 向上归位
            targetPosY = topMargin
        } else if (y > screenHeight - height*2 && (x >= touchSlop && x <= screenWidth - width - touchSlop - horizontalMargin)) {
            // 触碰屏幕底部距离小于图片高度且和屏幕左右边界没有重叠： 向下归位
            targetPosY = screenHeight - height - topMargin
        } else {
            // 其它：向左右归位
            snapHorizontal = true
            // Picks the nearer side by comparing the left edge with the centred position: with
            // screenWidth 1080 and width 200 the cut is 440, so x = 300 goes to the left margin.
            targetPosX = if (x < screenWidth / 2 - width / 2) horizontalMargin else screenWidth - width - horizontalMargin
        }
        animator = if (snapHorizontal) {
            ValueAnimator.ofInt(x.toInt(), targetPosX)
        } else {
            ValueAnimator.ofInt(y.toInt(), targetPosY)
        }
        val targetPos = if (snapHorizontal) targetPosX.toFloat() else targetPosY.toFloat()
        animator?.run {
            // The duration in ms equals the distance in pixels, so a 300 px snap lasts 300 ms.
            // Only one axis is animated per release.
            duration = (targetPos - (if (snapHorizontal) x else y)).toInt().absoluteValue.toLong()
            addUpdateListener {
                val value = it.animatedValue as Int
                if (snapHorizontal) {
                    x = value.toFloat()
                } else {
                    y = value.toFloat()
                }
            }
            interpolator = AccelerateInterpolator()
            start()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Stopping a snap that is in flight lets the finger take the view from where the
                // animation left it.
                animator?.run {
                    if (isRunning) {
                        cancel()
                    }
                }
                isPressed = true
                dragging = false
                lastRawX = event.rawX.toInt()
                lastRawY = event.rawY.toInt()
            }

            MotionEvent.ACTION_MOVE -> {
                val rawX = event.rawX
                val rawY = event.rawY
                // Moves of touchSlop (3 px) or less on both axes leave dragging false, so a tap
                // still reaches super. lastRaw is updated only when the view moves, so a slow
                // drag accumulates until it passes the slop.
                if (dragging || (rawX - lastRawX).absoluteValue > touchSlop || (rawY - lastRawY).absoluteValue > touchSlop) {
                    dragging = true
                    // 移动图片位置
                    if (rawX - lastRawX > 0) {
                        // 向右
                        x += rawX - lastRawX
                        // The right and bottom limits keep the whole view on screen, less the
                        // margins; the left and top limits are the margins themselves.
                        val horizontalMaxThreshold = screenWidth - width - horizontalMargin
                        if (x > horizontalMaxThreshold) {
                            x = horizontalMaxThreshold.toFloat()
                        }
                    } else {
                        x -= lastRawX - rawX
                        if (x < horizontalMargin) {
                            x = horizontalMargin.toFloat()
                        }
                    }

                    if (rawY - lastRawY > 0) {
                        // 向下
                        y += rawY - lastRawY
                        val verticalMaxThreshold = screenHeight - height - topMargin
                        if (y > verticalMaxThreshold) {
                            y = verticalMaxThreshold.toFloat()
                        }
                    } else {
                        y -= lastRawY - rawY
                        if (y < topMargin) {
                            y = topMargin.toFloat()
                        }
                    }
                    lastRawX = rawX.toInt()
                    lastRawY = rawY.toInt()
                }
            }

            MotionEvent.ACTION_UP -> {
                if (dragging) {
                    isPressed = false
                }
                // Runs on every release, even a tap without dragging, so the view is always
                // re-snapped.
                snapToEdge()
            }
            else -> {}
        }
        // While dragging, the event is consumed here, so a drag never reaches super and cannot end
        // as a click; the pressed state is cleared on release only in that case.
        return if (dragging) {
            true
        } else {
            super.onTouchEvent(event)
        }
    }

    //设置关闭按钮是否显示
    fun setCloseViewVisible(state: Boolean){
        binding.removeFloatImage.setGone(!state)
    }

    fun setFloatImage(imageData: Any) {
        this@FloatImageView.binding.floatImage.loadImage(imageData)
    }
}
