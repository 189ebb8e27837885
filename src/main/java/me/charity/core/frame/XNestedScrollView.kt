/*
 * A NestedScrollView that turns off the overscroll effect and draws its scrollbar over the content
 * inside the padding.
 */
package me.charity.core.frame

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

class XNestedScrollView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : NestedScrollView(context, attrs, defStyle) {

  init {
    overScrollMode = OVER_SCROLL_NEVER
    scrollBarStyle = SCROLLBARS_INSIDE_OVERLAY
  }
}
