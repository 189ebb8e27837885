/*
 * Scrolls the list on its own: one self-reposting PollRunnable moves the view 2 px right and 2 px
 * down every autoPollTime ms (16 by default, about 125 px per second on each axis) while both
 * polling and started are true. startPolling and stopPolling post and remove that single task, and
 * touches pause it on press and resume it on release.
 */
package com.elvivan.lib_common_new.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

/**
 * 自动轮讯的RecyclerView
 *
 */

class AutoPollRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(
    context, attrs) {
    // 设置自定滚动的间隔时长
    private var autoPollTime = 16L
    private var polling = false
    /**
     * Set by startPolling and never cleared in this class, so after the first start every release
     * gesture resumes polling.
     */
    private var started = false
    private var pollTask: PollRunnable? = PollRunnable(this@AutoPollRecyclerView)

    // 开始轮询
    fun startPolling() {
        // Removing the pending task first keeps only one copy posted; without it a second start
        // would double the scroll rate.
        if (polling) {
            stopPolling()
        }
        started = true
        polling = true
        postDelayed(pollTask, autoPollTime)
    }

    // 停止轮询
    fun stopPolling() {
        polling = false
        removeCallbacks(pollTask)
    }

    fun setAutoPollTime(time: Long) {
        autoPollTime = time
    }

    inner class PollRunnable(reference: AutoPollRecyclerView) : Runnable {
        var viewRef: WeakReference<AutoPollRecyclerView?>? = null
        override fun run() {
            //判断是否在滚动,判断是否手动启动
            val view = viewRef!!.get()
            if (view != null && view.polling && view.started) {
                view.scrollBy(2, 2)
                view.postDelayed(view.pollTask, autoPollTime)
            }
        }

        init {
            viewRef = WeakReference(reference)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event!!.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> {
                if (started) {
                    startPolling()
                }
            }
            MotionEvent.ACTION_DOWN -> {
                if (polling) {
                    stopPolling()
                }
            }
        }
        return super.onTouchEvent(event)
    }

}
