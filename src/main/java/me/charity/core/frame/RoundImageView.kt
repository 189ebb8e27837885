package me.charity.core.frame

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import me.charity.core.R

/**
 * 圆角图片：按 cornerRadius 属性裁剪四角后绘制。
 */
class RoundImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var cornerRadius: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    private val clipPath = Path()
    private val clipRect = RectF()

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView, defStyleAttr, 0)
        cornerRadius = ta.getDimension(R.styleable.RoundImageView_cornerRadius, 0f)
        ta.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        if (cornerRadius <= 0f) {
            super.onDraw(canvas)
            return
        }
        clipPath.reset()
        clipRect.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.addRoundRect(clipRect, cornerRadius, cornerRadius, Path.Direction.CW)
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }
}
