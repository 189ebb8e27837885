package me.charity.core.frame

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import me.charity.core.R
import kotlin.math.min

/**
 * ImageView that clips its drawing to a circle or to a rectangle with rounded corners.
 *
 * - image_shape: 1 draws a circle, anything else a rounded rectangle;
 * - cornerRadius is the radius of every corner that corner_radius_type names (flags: 1 top-left,
 *   2 top-right, 4 bottom-left, 8 bottom-right; 0 or unset means all four);
 * - topCornerRadius / bottomCornerRadius / leftCornerRadius / rightCornerRadius set the two corners
 *   of that side, and topLeftCornerRadius ... bottomRightCornerRadius a single corner; the more
 *   specific value wins.
 */
class RoundImageView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

  var shape: Int = SHAPE_ROUND_RECT
    set(value) {
      field = value
      invalidate()
    }

  /** Radii of the corners: top-left, top-right, bottom-right, bottom-left. */
  private val cornerRadii = FloatArray(4)
  private val clipPath = Path()
  private val bounds = RectF()

  init {
    val array = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView)
    shape = array.getInt(R.styleable.RoundImageView_image_shape, SHAPE_ROUND_RECT)
    val radius = array.getDimension(R.styleable.RoundImageView_cornerRadius, 0f)
    val type = array.getInt(R.styleable.RoundImageView_corner_radius_type, 0).let { if (it == 0) ALL_CORNERS else it }
    val top = array.getDimension(R.styleable.RoundImageView_topCornerRadius, -1f)
    val bottom = array.getDimension(R.styleable.RoundImageView_bottomCornerRadius, -1f)
    val left = array.getDimension(R.styleable.RoundImageView_leftCornerRadius, -1f)
    val right = array.getDimension(R.styleable.RoundImageView_rightCornerRadius, -1f)
    cornerRadii[0] = pick(array.getDimension(R.styleable.RoundImageView_topLeftCornerRadius, -1f), top, left, radius, type and TOP_LEFT)
    cornerRadii[1] = pick(array.getDimension(R.styleable.RoundImageView_topRightCornerRadius, -1f), top, right, radius, type and TOP_RIGHT)
    cornerRadii[2] = pick(array.getDimension(R.styleable.RoundImageView_bottomRightCornerRadius, -1f), bottom, right, radius, type and BOTTOM_RIGHT)
    cornerRadii[3] = pick(array.getDimension(R.styleable.RoundImageView_bottomLeftCornerRadius, -1f), bottom, left, radius, type and BOTTOM_LEFT)
    array.recycle()
  }

  private fun pick(corner: Float, side1: Float, side2: Float, radius: Float, flag: Int): Float = when {
    corner >= 0f -> corner
    side1 >= 0f -> side1
    side2 >= 0f -> side2
    flag != 0 -> radius
    else -> 0f
  }

  /** Sets the same radius (px) on all four corners. */
  fun setCornerRadius(radius: Float) {
    cornerRadii.fill(radius)
    invalidate()
  }

  /** Sets the corner radii (px) one by one. */
  fun setCornerRadius(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) {
    cornerRadii[0] = topLeft
    cornerRadii[1] = topRight
    cornerRadii[2] = bottomRight
    cornerRadii[3] = bottomLeft
    invalidate()
  }

  override fun onDraw(canvas: Canvas) {
    val width = width.toFloat()
    val height = height.toFloat()
    clipPath.reset()
    if (shape == SHAPE_CIRCLE) {
      clipPath.addCircle(width / 2f, height / 2f, min(width, height) / 2f, Path.Direction.CW)
    } else if (cornerRadii.any { it > 0f }) {
      bounds.set(0f, 0f, width, height)
      val radii = FloatArray(8) { cornerRadii[it / 2] }
      clipPath.addRoundRect(bounds, radii, Path.Direction.CW)
    } else {
      // Nothing to round: draw as a plain ImageView.
      super.onDraw(canvas)
      return
    }
    val count = canvas.save()
    canvas.clipPath(clipPath)
    super.onDraw(canvas)
    canvas.restoreToCount(count)
  }

  companion object {
    const val SHAPE_ROUND_RECT = 0
    const val SHAPE_CIRCLE = 1

    const val TOP_LEFT = 1
    const val TOP_RIGHT = 2
    const val BOTTOM_LEFT = 4
    const val BOTTOM_RIGHT = 8
    private const val ALL_CORNERS = TOP_LEFT or TOP_RIGHT or BOTTOM_LEFT or BOTTOM_RIGHT
  }
}
