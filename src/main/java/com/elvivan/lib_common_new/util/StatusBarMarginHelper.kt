/*
 * Pushes a top view below the status bar by setting its top margin to the status bar height
 * reported by ImmersionBar, optionally plus an extra pixel offset.
 */
package com.elvivan.lib_common_new.util

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.gyf.immersionbar.ImmersionBar
import kotlin.jvm.JvmStatic

object StatusBarMarginHelper {

    /**
     * 为顶部视图设置与状态栏高度相同的上边距。
     *
     * @param context  上下文
     * @param view     需要避让状态栏的顶部 View
     */
    @JvmStatic
    fun setTopMargin(context: Context, view: View) {
        setTopMarginWithOffset(context, view, 0)
    }

    /**
     * 在状态栏高度基础上追加额外偏移量（px）。
     */
    @JvmStatic
    fun setTopMarginWithOffset(context: Context, view: View, extraOffsetPx: Int) {
        // The cast throws unless the view's layoutParams are MarginLayoutParams. The left, right
        // and bottom margins are all overwritten with 0.
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(
            0,
            ImmersionBar.getStatusBarHeight(context) + extraOffsetPx,
            0,
            0
        )
    }
}
