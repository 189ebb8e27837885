/*
 * Receives playback lifecycle events, status changes and errors from a player. Implementers must
 * supply the stop, pause and resume handlers; every other event defaults to doing nothing, and
 * isLooping defaults to false.
 */
package callback

import app.model.IntegralInfoBean

interface PlayerCallback {

    /**
     * 播放开始回调
     */
    fun onStart() {}

    /**
     * 停止播放回调
     */
    fun onStop()

    /**
     * 暂停播放回调
     */
    fun onPause()

    /**
     * 恢复播放回调
     */
    fun onResume()


    /**
     * 是否循环回调
     */
    fun isLooping(): Boolean {
        return false
    }

    /**
     * 播放地址改变回调
     */
    fun onUrlChanged(url: String?) {}

    /**
     * 播放完成回调
     */
    fun onCompleted() {}

    /**
     * 播放异常回调
     */
    fun onError(it: Throwable) {}

    /**
     * 视频信息回调
     */
    fun onVideoInfo(info: IntegralInfoBean) {}

    /**
     * 播放警告回调
     */
    fun onWarning(it: Throwable) {}
}
