/*
 * Events of the dislike dialog. The empty defaults let callers override only some of them.
 */
package adcallback

/**
 * 广告“不喜欢”弹窗的回调
 */
interface AdInteractionListener {
    fun onShow() {}
    fun onSelected(position: Int, value: String?, enforce: Boolean) {}
    fun onCancel() {}
}
