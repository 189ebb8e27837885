/*
 * Declares five download requests, each taking a source URL and a destination path, and a view
 * that hears start, integer progress, success with the saved path and a type code, and failure.
 */
package download

import me.charity.core.base.mvp.MvpView

/**
 * 下载契约：视频、图片、换脸视频、APK、铃声
 */
interface DownloadContract<V : DownloadContract.DownloadView> {

    fun downloadVideo(url: String?, path: String?)

    /**
     * The transparent flag comes before the path here.
     */
    fun downloadImage(url: String?, transparent: Boolean, path: String?)

    /**
     * Unlike downloadImage, path precedes the transparent flag; taskId, faceId and type follow as
     * extra identifiers.
     */
    fun downloadFaceVideo(url: String?, path: String?, transparent: Boolean, taskId: Long, faceId: Long, type: Int)

    fun downloadApk(url: String?, path: String?)

    fun downloadRingtone(url: String?, path: String?)

    interface DownloadView : MvpView {
        fun onDownloadStart()

        // Progress is a plain int; its range is set by the implementation.
        fun onDownloadProgress(progress: Int)

        /** type: 1 video, 2 image, 3 ringtone, 4 APK */
        fun onDownloadSuccess(path: String, type: Int)

        fun onDownloadFailed()
    }
}
