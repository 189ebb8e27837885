/*
 * Relays the dislike dialog's show, cancel and item-selection events from GMFeedADManager to the
 * FeedAdapter's callback, dropping them while no callback is set.
 */
package com.elvivan.gromore.adapter

import com.elvivan.gromore.GMFeedADManager

class FeedCancelListener(private val adapter: FeedAdapter) : GMFeedADManager.FeedDislikeCallback {

    /**
     * 关闭对话框
     */
    override fun onCancel() {
        adapter.callback?.onDislikeCancel()
    }

    /**
     * 点击负反馈内容
     */
    override fun onItemSelected(position: Int, value: String?, enforce: Boolean) {
        // Position, value and enforce pass through unchanged.
        adapter.callback?.onDislikeSelected(position, value, enforce)
    }

    /**
     * 显示对话框
     */
    override fun onShow() {
        adapter.callback?.onDislikeShow()
    }
}
