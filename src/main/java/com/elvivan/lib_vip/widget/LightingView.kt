/*
 * Draws a translucent white gradient band whose position comes from a repeating ValueAnimator.
 * Each update stores the animated value in offset and invalidates, and onDraw turns offset into a
 * gradient across the full view. The animator reference itself serves as the running flag that
 * onDraw checks before painting.
 */
package com.elvivan.lib_vip.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * The light band that sweeps over the checked package card. startLighting repeats the sweep until
 * stopLighting; a stopped view draws nothing.
 */
class LightingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var offset = -1f
    private var animator: ValueAnimator? = null

    fun startLighting() {
        // Returns early while an animation runs, so repeated calls do not start a second animator.
        if (animator?.isRunning == true) return
        // The range runs past both edges. At width 300, offset -0.5 puts the peak at -150 and the
        // band at -250 to -50, off the left side, and 1.5 puts it at 350 to 550, off the right, so
        // each loop starts and ends with no band visible.
        animator = ValueAnimator.ofFloat(-0.5f, 1.5f).apply {
            duration = 1500
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                offset = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    fun stopLighting() {
        animator?.cancel()
        animator = null
        // Invalidating after clearing the animator lets onDraw run once more and return early,
        // erasing the last drawn band.
        offset = -1f
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (animator == null || width == 0) return
        val x = offset * width
        val band = width / 3f
        // CLAMP extends the transparent end colors, so only the span from x minus band to x plus
        // band is tinted; at width 300 and offset 0.5 that is 50 to 250, brightest at 150.
        paint.shader = LinearGradient(x - band, 0f, x + band, 0f,
            intArrayOf(Color.TRANSPARENT, Color.argb(96, 255, 255, 255), Color.TRANSPARENT), null, Shader.TileMode.CLAMP)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }

    override fun onDetachedFromWindow() {
        // The animator repeats forever, so stopping it here ends updates and invalidations for a
        // view no longer in the window.
        stopLighting()
        super.onDetachedFromWindow()
    }
}
