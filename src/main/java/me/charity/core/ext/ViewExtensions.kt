/*
 * Small View helpers for detaching, hiding and giving a rounded gradient background.
 */
package me.charity.core.ext

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup

/**
 * A null receiver, or a parent that is not a ViewGroup, leaves nothing to do.
 */
fun View?.removeFromParent() {
    val view = this ?: return
    (view.parent as? ViewGroup)?.removeView(view)
}

fun View.setGone(gone: Boolean) {
    this.visibility = if (gone) View.GONE else View.VISIBLE
}

fun View.setGradientBackground(colorArray: IntArray, radius: Float) {
    val gradientDrawable = GradientDrawable().apply {
        orientation = GradientDrawable.Orientation.LEFT_RIGHT
        colors = colorArray
        shape = GradientDrawable.RECTANGLE
        cornerRadius = radius
    }
    background = gradientDrawable
}

/**
 * INVISIBLE keeps the view's layout space, unlike GONE in setGone.
 */
fun View.setVisible(visible: Boolean) {
    this.visibility = if (visible) View.VISIBLE else View.INVISIBLE
}
