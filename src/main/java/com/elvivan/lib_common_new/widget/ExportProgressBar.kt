/*
 * Draws a ring progress indicator: a full background circle plus a progress arc whose sweep is
 * progress percent of 360 degrees. Colours, stroke widths and the starting progress come from
 * styleable attributes in init. onMeasure then fits a square arc rectangle inside the padding and
 * builds the gradient shader, and onDraw paints both arcs from that rectangle, so drawing relies
 * on a measure pass having run first. The setters change the paints and redraw, and
 * animateProgress can tween the value.
 */
package com.elvivan.lib_common_new.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.elvivan.module.common_new.R

/**
 * @desc 自定义环形进度条
 *
 */

class ExportProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var backPaint: Paint? = null
    private var progressPaint: Paint? = null
    /**
     * Gradient colours for the arc; onMeasure turns them into a shader only when there are two or
     * more.
     */
    private var progressColors:IntArray?=null

    /**
     * 进度
     */
    var progress = 0
        set(value) {
            field = value
            // With duration 0, animateProgress only invalidates, so each assignment redraws at
            // once without animating.
            animateProgress(value, 0)
        }

    init {
        backPaint = Paint().apply {
            strokeCap = Paint.Cap.ROUND //圆弧圆角
            style = Paint.Style.STROKE  // 实心还是空心 STROKE表示空心
            isAntiAlias = true //抗锯齿
            isDither = true
        }
        progressPaint = Paint().apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
            isDither = true
        }
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.ExportProgressBar)
        val startColor = typeArray.getColor(R.styleable.ExportProgressBar_progressStartColor, -0x1)
        val endColor = typeArray.getColor(R.styleable.ExportProgressBar_progressEndColor, -0x1)
        backPaint!!.apply {
            strokeWidth = typeArray.getDimension(R.styleable.ExportProgressBar_backWidth, 5f)
            color = typeArray.getColor(R.styleable.ExportProgressBar_backColor, Color.LTGRAY)
        }
        progressPaint!!.apply {
            strokeWidth = typeArray.getDimension(R.styleable.ExportProgressBar_progressWidth, 10f)
            color = typeArray.getColor(R.styleable.ExportProgressBar_progressColor, Color.BLUE)
            // The gradient is kept only when both the start and end attributes hold a colour other
            // than the -0x1 default.
            if (startColor != -0x1 && endColor != -0x1) {
                progressColors = intArrayOf(startColor, endColor)
            }
        }
        progress = typeArray.getInteger(R.styleable.ExportProgressBar_progress, 0)
        typeArray.recycle()
    }

    /**
     * 圆弧绘制区域
     */
    private var arcRect: RectF? = null

    /**
     * 计算圆弧区域并设置进度颜色渐变
     */
    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth - paddingLeft - paddingRight
        val height = measuredHeight - paddingTop - paddingBottom //获取布局的高度
        val minSide = width.coerceAtMost(height)

        // The wider stroke sets the inset because a stroke is centred on the arc path and spills
        // half its width to each side.
        val paintWidth = if (backPaint!!.strokeWidth > progressPaint!!.strokeWidth) {
            backPaint!!.strokeWidth
        } else {
            progressPaint!!.strokeWidth
        }
        // Example: a 100 x 100 view with no padding and strokes of 5 and 10 gives arcSize 90 and
        // the rectangle (5, 5, 95, 95), so the 10 px stroke just reaches the edges.
        val arcSize = minSide.toFloat() - paintWidth
        val left = paddingLeft.toFloat() + (width - arcSize) / 2f //x坐标轴
        val top = paddingTop + (height - arcSize) / 2 //y坐标轴
        val right = left + arcSize
        val bottom = top + arcSize
        arcRect = RectF(left, top, right, bottom)
        progressColors?.let {
            if (it.size > 1) {
                // Rebuilt on every measure, so colours set before the first layout, while
                // measuredWidth is still 0, get a gradient sized to the real view here.
                progressPaint!!.shader = LinearGradient(
                    0f,
                    0f,
                    0f,
                    measuredWidth.toFloat(),
                    it, null,
                    Shader.TileMode.MIRROR
                )
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawArc(arcRect!!, 0f, 360f, false, backPaint!!)
        // Starts at 275 degrees, counted clockwise from 3 o'clock, which is just past the top. The
        // sweep uses integer maths: progress 33 gives 33 * 360 / 100 = 118 degrees, and 100 gives
        // a full circle.
        canvas.drawArc(
            arcRect!!,
            265f + 10f,
            (progress * 360 / 100).toFloat(),
            false,
            progressPaint!!
        )
    }

    fun animateProgress(target: Int, duration: Long) {
        if (duration <= 0) {
            invalidate()
        } else {
            // Each animated value goes back through the progress setter, which already
            // invalidates. OvershootInterpolator lets the value pass the target briefly before it
            // settles.
            val progressAnimator = ValueAnimator.ofInt(progress, target)
            progressAnimator.addUpdateListener {
                progress = (it.animatedValue as Int)
                invalidate()
            }
            progressAnimator.interpolator = OvershootInterpolator()
            progressAnimator.duration = duration
            progressAnimator.start()
        }
    }

    fun setBackColor(@ColorRes backColor: Int) {
         backPaint?.color = ContextCompat.getColor(context,backColor)
        invalidate()
    }

    fun setProgressColor(@ColorRes progressColor: Int) {
        progressPaint?.color = ContextCompat.getColor(context,progressColor)
        invalidate()
    }
    /**
     * Changes only the paint. The arc rectangle keeps its inset until the next onMeasure, and no
     * redraw is requested here.
     */
    fun setBackWidth(progress: Float) {
        backPaint?.strokeWidth = progress
    }

    //设置渐变色
    fun setProgressGradient(@ColorRes startColor: Int, @ColorRes endColor: Int) {
        progressColors = intArrayOf(
            ContextCompat.getColor(context,startColor),
            ContextCompat.getColor(context,endColor)
        )
        progressPaint?.shader = LinearGradient(
            0f,
            0f,
            0f,
            measuredWidth.toFloat(),
            progressColors!!,
            null,
            Shader.TileMode.MIRROR
        )
        invalidate()
    }

    //设置渐变色
    fun setProgColor(@ColorRes colorArray: IntArray){
        if (colorArray.size < 2) {
            return
        }
        // Each colour resource is resolved in order into a new array that replaces any earlier
        // gradient colours.
        progressColors = IntArray(colorArray.size)
        var index = 0
        colorArray.forEach {
            progressColors!![index] = ContextCompat.getColor(context,it)
            index ++
        }
        progressPaint?.shader = LinearGradient(
            0f,
            0f,
            0f,
            measuredWidth.toFloat(),
            progressColors!!,
            null,
            Shader.TileMode.MIRROR
        )
        invalidate()
    }

    fun setProgressWidth(progress: Float) {
        progressPaint?.strokeWidth = progress
    }
}
