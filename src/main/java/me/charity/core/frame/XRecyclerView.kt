/*
 * A RecyclerView with the overscroll effect disabled, plus a nested scroll listener that pauses
 * Glide image loads while the list moves and resumes them when it stops. XRecyclerView does not
 * attach that listener itself; it must be added with addOnScrollListener.
 */
package me.charity.core.frame

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

class XRecyclerView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

  init {
    overScrollMode = OVER_SCROLL_NEVER
  }

  /**
   * Pauses image requests while scrolling and resumes them when idle.
   */
  class ImageAutoLoadScrollListener : OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
      super.onScrollStateChanged(recyclerView, newState)
      when (newState) {
        // Exceptions from Glide, such as those for a context whose activity is destroyed, are
        // printed and swallowed so they do not escape the scroll callback.
        SCROLL_STATE_IDLE -> try {
          if (recyclerView.context != null) {
            Glide.with(recyclerView.context).resumeRequests()
          }
        } catch (e: Exception) {
          e.printStackTrace()
        }
        // Both finger dragging and fling settling pause requests; any other state does nothing.
        SCROLL_STATE_DRAGGING,
        SCROLL_STATE_SETTLING ->
          try {
            if (recyclerView.context != null) {
              Glide.with(recyclerView.context).pauseRequests()
            }
          } catch (e: Exception) {
            e.printStackTrace()
          }
        else -> {
        }
      }
    }
  }
}
