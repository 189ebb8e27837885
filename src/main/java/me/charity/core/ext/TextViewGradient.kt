/*
 * Paints AppCompatTextView text with a two-color linear gradient by setting a LinearGradient
 * shader on its paint. The gradient runs horizontally across the measured width or vertically
 * across the measured height. Each set function posts the matching apply function to the view's
 * message queue, so the size is read after layout. The apply functions read the current measured
 * size immediately. Res variants resolve color resources through viewColor first, and
 * clearGradient removes the shader so the plain text color draws again.
 */
package me.charity.core.ext

import android.graphics.LinearGradient
import android.graphics.Shader
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView

fun AppCompatTextView.clearGradient() {
    paint.shader = null
    invalidate()
}

fun AppCompatTextView.setLinearGradientColorInt(
    @ColorInt startColor: Int,
    @ColorInt endColor: Int
) {
    post {
        applyLinearGradientInt(startColor, endColor)
    }
}

fun AppCompatTextView.applyLinearGradientInt(
    @ColorInt startColor: Int,
    @ColorInt endColor: Int
) {
    // Example: width 200 puts startColor at x 0, an even mix at x 100 and endColor at x 200, and
    // CLAMP repeats the end colors beyond that range.
    paint.shader = LinearGradient(
        0f, 0f, measuredWidth.toFloat(), 0f,
        startColor, endColor, Shader.TileMode.CLAMP
    )
    invalidate()
}

fun AppCompatTextView.setLinearGradientColorRes(
    @ColorRes startRes: Int,
    @ColorRes endRes: Int
) {
    post {
        applyLinearGradientRes(startRes, endRes)
    }
}

fun AppCompatTextView.applyLinearGradientRes(
    @ColorRes startRes: Int,
    @ColorRes endRes: Int
) {
    paint.shader = LinearGradient(
        0f, 0f, measuredWidth.toFloat(), 0f,
        viewColor(startRes), viewColor(endRes),
        Shader.TileMode.CLAMP
    )
    invalidate()
}

fun AppCompatTextView.setVerticalGradientColorInt(
    @ColorInt startColor: Int,
    @ColorInt endColor: Int
) {
    post { applyVerticalGradientInt(startColor, endColor) }
}


fun AppCompatTextView.applyVerticalGradientInt(
    @ColorInt startColor: Int,
    @ColorInt endColor: Int
) {
    paint.shader = LinearGradient(
        0f, 0f, 0f, measuredHeight.toFloat(),
        startColor, endColor,
        Shader.TileMode.CLAMP
    )
    invalidate()
}

fun AppCompatTextView.setVerticalGradientColorRes(
    @ColorRes startRes: Int,
    @ColorRes endRes: Int
) {
    post { applyVerticalGradientRes(startRes, endRes) }
}

fun AppCompatTextView.applyVerticalGradientRes(
    @ColorRes startRes: Int,
    @ColorRes endRes: Int
) {
    paint.shader = LinearGradient(
        0f, 0f, 0f, measuredHeight.toFloat(),
        viewColor(startRes), viewColor(endRes),
        Shader.TileMode.CLAMP
    )
    invalidate()
}
