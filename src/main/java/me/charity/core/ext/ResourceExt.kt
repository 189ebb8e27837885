/*
 * Resolves colors, drawables, fonts, dimensions and strings from resource IDs, with one variant
 * for each receiver: Context, View, Fragment and BaseQuickAdapter. The Context functions do the
 * lookup, and most other variants only find a Context and delegate to them. viewString and
 * fragmentString instead call getString on their own resources. Fragment variants that go through
 * requireContext throw IllegalStateException when the fragment is not attached.
 */
package me.charity.core.ext

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseQuickAdapter

@ColorInt
fun Context.contextColor(@ColorRes id: Int) =
    ResourcesCompat.getColor(resources, id, null)

@ColorInt
fun View.viewColor(@ColorRes id: Int) = context.contextColor(id)

@ColorInt
fun Fragment.fragmentColor(@ColorRes id: Int) = requireContext().contextColor(id)

@ColorInt
fun BaseQuickAdapter<*, *>.adapterColor(@ColorRes id: Int) = context.contextColor(id)

fun Context.contextDrawable(@DrawableRes id: Int): Drawable? =
    ResourcesCompat.getDrawable(resources, id, null)

fun View.viewDrawable(@DrawableRes id: Int) = context.contextDrawable(id)

fun Fragment.fragmentDrawable(@DrawableRes id: Int) = requireContext().contextDrawable(id)

fun BaseQuickAdapter<*, *>.adapterDrawable(@DrawableRes id: Int) = context.contextDrawable(id)

fun Context.contextFont(@FontRes id: Int): Typeface? =
    ResourcesCompat.getFont(this, id)

fun View.viewFont(@FontRes id: Int) = context.contextFont(id)

fun Fragment.fragmentFont(@FontRes id: Int) = requireContext().contextFont(id)

fun BaseQuickAdapter<*, *>.adapterFont(@FontRes id: Int) = context.contextFont(id)

/**
 * Returns the unrounded pixel value as a float, e.g. 0.25dp at density 1.0 gives 0.25f.
 */
fun Context.contextDimen(@DimenRes id: Int) =
    resources.getDimension(id)

fun View.viewDimen(@DimenRes id: Int) = context.contextDimen(id)

fun Fragment.fragmentDimen(@DimenRes id: Int) = requireContext().contextDimen(id)

fun BaseQuickAdapter<*, *>.adapterDimen(@DimenRes id: Int) = context.contextDimen(id)

/**
 * Rounds to whole pixels and keeps any nonzero size at least 1, so the same 0.25dp at density 1.0
 * gives 1.
 */
fun Context.contextDimenPixel(@DimenRes id: Int) =
    resources.getDimensionPixelSize(id)

fun View.viewDimenPixel(@DimenRes id: Int) = context.contextDimenPixel(id)

fun Fragment.fragmentDimenPixel(@DimenRes id: Int) = requireContext().contextDimenPixel(id)

fun BaseQuickAdapter<*, *>.adapterDimenPixel(@DimenRes id: Int) = context.contextDimenPixel(id)

fun Context.contextString(@StringRes id: Int): String =
    resources.getString(id)

fun View.viewString(@StringRes id: Int): String = resources.getString(id)

fun Fragment.fragmentString(@StringRes id: Int): String = resources.getString(id)

fun BaseQuickAdapter<*, *>.adapterString(@StringRes id: Int) = context.contextString(id)

/**
 * Accepts forms such as #RRGGBB and #AARRGGBB, e.g. #FF0000 gives opaque red 0xFFFF0000, and
 * throws IllegalArgumentException on text it cannot parse.
 */
@ColorInt
fun parseColor(colorString: String) = Color.parseColor(colorString)
