/*
 * Builds a settings row: a horizontal LinearLayout holding a left label and a right value text,
 * with a thin divider view pinned to the bottom, all inside this FrameLayout. The init block reads
 * the SettingBar styleable attributes, styles both texts, and then passes each value through the
 * same public setters that callers use later, so XML and code share one path. Every setter changes
 * one child view and returns this, which allows chained calls. The divider's layout params are
 * created in init before the line setters run, so later height and margin changes edit those
 * params in place.
 */
package me.charity.core.frame

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.elvivan.module.common_new.R
import me.charity.core.ext.parseColor

class SettingBar @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  /**
   * The child views are public, so callers can reach them directly; mainLayout holds leftView then
   * rightView, and lineView is a sibling of mainLayout.
   */
  val mainLayout = LinearLayout(context)
  val leftView = AppCompatTextView(context)
  val rightView = AppCompatTextView(context)
  val lineView = View(context)

  init {
    val array = context.obtainStyledAttributes(attrs, R.styleable.SettingBar)

    leftView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
    // Only the value 1 aligns the right text to the start; any other value, including the default
    // 2, aligns it to the end.
    val rightGravity = array.getInt(R.styleable.SettingBar_bar_rightGravity, 2)
    when (rightGravity) {
      1 -> rightView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
      else -> rightView.gravity = Gravity.END or Gravity.CENTER_VERTICAL
    }
    // The left label is always one line with an end ellipsis; only the right text's single-line
    // mode is configurable, and it defaults to true.
    leftView.isSingleLine = true
    rightView.isSingleLine = array.getBoolean(R.styleable.SettingBar_bar_rightSingleLine, true)

    leftView.ellipsize = TextUtils.TruncateAt.END
    rightView.ellipsize = TextUtils.TruncateAt.END

    // Adds 5dp of extra spacing and keeps the current multiplier, e.g. 10px at density 2.0; it
    // shows only when a view spans several lines.
    leftView.setLineSpacing(
      TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 5f, resources.displayMetrics
      ),
      leftView.lineSpacingMultiplier
    )
    rightView.setLineSpacing(
      TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 5f, resources.displayMetrics
      ),
      rightView.lineSpacingMultiplier
    )

    leftView.setPaddingRelative(0, 0, 0, 0)
    // bar_rightMarginStart is applied as start padding inside rightView, not as a layout margin,
    // so it eats into the weighted width; the default is 0.
    rightView.setPaddingRelative(
      array.getDimensionPixelSize(R.styleable.SettingBar_bar_rightMarginStart, 0), 0, 0, 0
    )

    // Gap between the text and its compound icons: 10dp truncated to an int, e.g. 27.5px becomes
    // 27 at density 2.75.
    leftView.compoundDrawablePadding =
      TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        10f, resources.displayMetrics
      ).toInt()
    rightView.compoundDrawablePadding =
      TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        10f, resources.displayMetrics
      ).toInt()

    // set
    if (array.hasValue(R.styleable.SettingBar_bar_leftText)) {
      // Texts, hints and typefaces are set only when the attribute exists, so a missing attribute
      // leaves the TextView default.
      setLeftText(array.getString(R.styleable.SettingBar_bar_leftText))
    }
    if (array.hasValue(R.styleable.SettingBar_bar_rightText)) {
      setRightText(array.getString(R.styleable.SettingBar_bar_rightText))
    }
    if (array.hasValue(R.styleable.SettingBar_bar_leftHint)) {
      setLeftHint(array.getString(R.styleable.SettingBar_bar_leftHint))
    }
    if (array.hasValue(R.styleable.SettingBar_bar_rightHint)) {
      setRightHint(array.getString(R.styleable.SettingBar_bar_rightHint))
    }

    if (array.hasValue(R.styleable.SettingBar_bar_leftTextStyle)) {
      setLeftTypeface(
        Typeface.defaultFromStyle(
          array.getInt(R.styleable.SettingBar_bar_leftTextStyle, Typeface.NORMAL)
        )
      )
    }
    if (array.hasValue(R.styleable.SettingBar_bar_rightTextStyle)) {
      setRightTypeface(
        Typeface.defaultFromStyle(
          array.getInt(
            R.styleable.SettingBar_bar_rightTextStyle,
            Typeface.NORMAL
          )
        )
      )
    }

    // Icons are always applied; TypedArray.getDrawable yields null for an absent attribute, which
    // leaves that side empty.
    setLeftIcons(
      array.getDrawable(R.styleable.SettingBar_bar_leftStartIcon),
      array.getDrawable(R.styleable.SettingBar_bar_leftEndIcon)
    )
    setRightIcons(
      array.getDrawable(R.styleable.SettingBar_bar_rightStartIcon),
      array.getDrawable(R.styleable.SettingBar_bar_rightEndIcon)
    )

    setLeftTextColor(
      array.getColor(R.styleable.SettingBar_bar_leftColor, parseColor("#CC000000"))
    )
    setRightTextColor(
      array.getColor(R.styleable.SettingBar_bar_rightColor, parseColor("#99000000"))
    )

    // The size arrives as whole pixels and is set with COMPLEX_UNIT_PX, so it is not scaled twice;
    // the 15sp fallback uses scaledDensity, e.g. 2.0 gives 30px.
    setLeftTextSize(
      TypedValue.COMPLEX_UNIT_PX,
      array.getDimensionPixelSize(
        R.styleable.SettingBar_bar_leftSize,
        TypedValue.applyDimension(
          TypedValue.COMPLEX_UNIT_SP, 15f, resources.displayMetrics
        ).toInt()
      ).toFloat()
    )
    setRightTextSize(
      TypedValue.COMPLEX_UNIT_PX,
      array.getDimensionPixelSize(
        R.styleable.SettingBar_bar_rightSize,
        TypedValue.applyDimension(
          TypedValue.COMPLEX_UNIT_SP, 14f, resources.displayMetrics
        ).toInt()
      ).toFloat()
    )

    // bar_lineColor is read as a drawable, so it accepts either a color or a drawable reference;
    // without it a fixed ColorDrawable is used.
    if (array.hasValue(R.styleable.SettingBar_bar_lineColor)) {
      setLineDrawable(array.getDrawable(R.styleable.SettingBar_bar_lineColor))
    } else {
      setLineDrawable(ColorDrawable(0xFFECECEC.toInt()))
    }
    if (array.hasValue(R.styleable.SettingBar_bar_lineVisible)) {
      setLineVisible(array.getBoolean(R.styleable.SettingBar_bar_lineVisible, true))
    }
    // Must run before setLineHeight, setLineMargin and the cast below, which all rely on the
    // divider already having full-width, 1px-tall FrameLayout params.
    lineView.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
    if (array.hasValue(R.styleable.SettingBar_bar_lineSize)) {
      setLineHeight(array.getDimensionPixelSize(R.styleable.SettingBar_bar_lineSize, 0))
    }
    if (array.hasValue(R.styleable.SettingBar_bar_lineMargin)) {
      setLineMargin(array.getDimensionPixelSize(R.styleable.SettingBar_bar_lineMargin, 0))
    }
    // Every attribute is read above this point; the TypedArray must not be used after recycle.
    array.recycle()

    // init line view
    val lineViewParams = lineView.layoutParams as LayoutParams
    // Later FrameLayout children draw on top, so where the divider overlaps mainLayout at the
    // bottom edge, the divider covers it.
    lineViewParams.gravity = Gravity.BOTTOM

    // init main layout
    val mainLayoutParams = LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
    )
    mainLayoutParams.gravity = Gravity.CENTER_VERTICAL

    // init item view
    val leftViewParams = LinearLayout.LayoutParams(
      ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
    )
    leftViewParams.gravity = Gravity.CENTER_VERTICAL
    mainLayout.addView(leftView, leftViewParams)

    // Zero width with weight 1 gives rightView all the width that is left after leftView's
    // wrap_content, so long right text ellipsizes rather than squeezing the label.
    val rightViewParams = LinearLayout.LayoutParams(
      0, ViewGroup.LayoutParams.WRAP_CONTENT
    )
    rightViewParams.gravity = Gravity.CENTER_VERTICAL
    rightViewParams.weight = 1f
    mainLayout.addView(rightView, rightViewParams)

    addView(mainLayout, 0, mainLayoutParams)
    addView(lineView, 1, lineViewParams)
  }

  val leftText: CharSequence?
    get() = leftView.text

  /**
   * Both ids are resolved, so each must name a real drawable; to clear one side, call setLeftIcons
   * with null instead.
   */
  fun setLeftIconRes(
    @DrawableRes startIconRes: Int, @DrawableRes endIconRes: Int
  ): SettingBar {
    setLeftIcons(
      ContextCompat.getDrawable(context, startIconRes),
      ContextCompat.getDrawable(context, endIconRes)
    )
    return this
  }

  /**
   * Places icons on the start and end sides at their intrinsic size and always clears the top and
   * bottom slots.
   */
  fun setLeftIcons(start: Drawable?, end: Drawable?): SettingBar {
    (leftView).setCompoundDrawablesWithIntrinsicBounds(start, null, end, null)
    return this
  }

  fun setLeftTextColor(@ColorInt color: Int): SettingBar {
    leftView.setTextColor(color)
    return this
  }

  fun setLeftHintRes(@StringRes resId: Int): SettingBar {
    return setLeftHint(resources.getString(resId))
  }

  fun setLeftHint(hint: CharSequence?): SettingBar {
    leftView.hint = hint
    return this
  }

  fun setLeftTextSize(unit: Int, size: Float): SettingBar {
    leftView.setTextSize(unit, size)
    return this
  }

  fun setLeftTextRes(@StringRes id: Int): SettingBar {
    return setLeftText(resources.getString(id))
  }

  fun setLeftText(text: CharSequence?): SettingBar {
    leftView.text = text
    return this
  }

  fun setLeftTypeface(typeface: Typeface?): SettingBar {
    leftView.typeface = typeface
    return this
  }

  fun setLineColor(@ColorInt color: Int): SettingBar {
    return setLineDrawable(ColorDrawable(color))
  }

  fun setLineDrawable(drawable: Drawable?): SettingBar {
    lineView.background = drawable
    return this
  }

  /**
   * Sets the absolute left and right margins to the same value; default params are generated only
   * if the divider has none.
   */
  fun setLineMargin(margin: Int): SettingBar {
    var params = lineView.layoutParams as LayoutParams?
    if (params == null) {
      params = generateDefaultLayoutParams()
    }
    params?.leftMargin = margin
    params?.rightMargin = margin
    lineView.layoutParams = params
    return this
  }

  /**
   * Height is in pixels and replaces the 1px default set in init.
   */
  fun setLineHeight(height: Int): SettingBar {
    var params = lineView.layoutParams
    if (params == null) {
      params = generateDefaultLayoutParams()
    }
    params?.height = height
    lineView.layoutParams = params
    return this
  }

  /**
   * GONE removes the divider from layout entirely instead of only hiding it.
   */
  fun setLineVisible(visible: Boolean): SettingBar {
    lineView.visibility = if (visible) VISIBLE else GONE
    return this
  }

  fun setRightIconRes(
    @DrawableRes startIconRes: Int, @DrawableRes endIconRes: Int
  ): SettingBar {
    setRightIcons(
      ContextCompat.getDrawable(context, startIconRes),
      ContextCompat.getDrawable(context, endIconRes)
    )
    return this
  }

  fun setRightIcons(start: Drawable?, end: Drawable?): SettingBar {
    (rightView).setCompoundDrawablesWithIntrinsicBounds(start, null, end, null)
    return this
  }

  fun setRightTextColor(@ColorInt color: Int): SettingBar {
    rightView.setTextColor(color)
    return this
  }

  fun setRightHintRes(@StringRes resId: Int): SettingBar {
    return setRightHint(resources.getString(resId))
  }

  fun setRightHint(hint: CharSequence?): SettingBar {
    rightView.hint = hint
    return this
  }

  fun setRightTextSize(unit: Int, size: Float): SettingBar {
    rightView.setTextSize(unit, size)
    return this
  }

  /**
   * Returns this after delegating, with the same effect as setRightText.
   */
  fun setRightTextRes(@StringRes id: Int): SettingBar {
    setRightText(resources.getString(id))
    return this
  }

  fun setRightText(text: CharSequence?): SettingBar {
    rightView.text = text
    return this
  }

  val rightText: CharSequence?
    get() = rightView.text

  fun setRightTypeface(typeface: Typeface?): SettingBar {
    rightView.typeface = typeface
    return this
  }
}
