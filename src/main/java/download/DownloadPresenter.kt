/*
 * Downloads videos, images, APKs and ringtones to local files for an MVP view and reports start,
 * progress, success and failure back to it. Each public method fails an empty URL at once, chooses
 * a target path when none is given, then runs an RxHttp download bound to the view's lifecycle
 * owner. onDownloadSuccess receives a code naming the finished kind: 1 for both video methods, 2
 * for images, 3 for ringtones and 4 for APKs.
 */
package download

import com.rxjava.rxlife.life
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.elvivan.lib_common_new.util.StoragePaths
import io.reactivex.rxjava3.functions.Consumer
import me.charity.core.base.mvp.BasePresenter
import rxhttp.wrapper.param.RxHttp
import java.io.File
import java.net.URLDecoder

open class DownloadPresenter<V : DownloadContract.DownloadView> : BasePresenter<V>(), DownloadContract<V> {

    override fun downloadVideo(url: String?, path: String?) {
        // A null or empty URL fails before onDownloadStart, so the view sees a failure without a
        // start.
        if (url.isNullOrEmpty()) {
            getView().onDownloadFailed()
            return
        }
        getView().onDownloadStart()
        // The fallback name uses the current time in milliseconds, as face_export_<millis>.mp4,
        // and applies only when no path is passed.
        val defTempFile = "face_export_${TimeUtils.getNowMills()}.mp4"
        var mPath = path
        if (mPath.isNullOrEmpty()) {
            mPath = StoragePaths.getTempFileDir() + defTempFile
        }
        // Removes any file already at the target so the download writes a fresh one instead of
        // meeting leftover content.
        if (FileUtils.isFileExists(mPath)) {
            FileUtils.delete(mPath)
        }
        // Progress arrives on the main thread so the view can update UI directly, and the
        // subscription ends with the view's lifecycle owner.
        RxHttp.get(url)
            .toDownloadObservable(mPath).onMainProgress {
                getView().onDownloadProgress(it.progress)
            }
            .life(getView().getLifecycleOwner())
            .subscribe(Consumer {
                getView().onDownloadSuccess(it, 1)
            }, Consumer {
                getView().onDownloadFailed()
            })
    }

    override fun downloadImage(url: String?, transparent: Boolean, path: String?) {
        if (url.isNullOrEmpty()) {
            getView().onDownloadFailed()
            return
        }
        getView().onDownloadStart()
        // Falls back to .jpg when the URL yields no extension; the extension is appended as is, so
        // it carries its own dot, giving for example qy<millis>.jpg.
        var extension = StoragePaths.getUrlExtension(url)
        if (extension.isNullOrEmpty()) {
            extension = ".jpg"
        }
        val defTempFile = "qy${System.currentTimeMillis()}$extension"
        var mPath = path
        if (mPath.isNullOrEmpty()) {
            // Transparent images go to the temp directory, all others to the download video
            // directory.
            mPath = if (transparent) StoragePaths.getTempFileDir() + defTempFile
            else StoragePaths.getDownloadVideoDir() + defTempFile
        }
        if (FileUtils.isFileExists(mPath)) {
            FileUtils.delete(mPath)
        }
        RxHttp.get(url)
            .toDownloadObservable(mPath).onMainProgress {
                getView().onDownloadProgress(it.progress)
            }
            .life(getView().getLifecycleOwner())
            .subscribe(Consumer {
                getView().onDownloadSuccess(it, 2)
            }, Consumer {
                getView().onDownloadFailed()
            })
    }

    /**
     * @param taskId 来自哪个任务id
     * @param path 下载后的保存路径（包含文件名）
     */
    override fun downloadFaceVideo(url: String?, path: String?, transparent: Boolean, taskId: Long, faceId: Long, type: Int) {
        if (url.isNullOrEmpty()) {
            getView().onDownloadFailed()
            return
        }
        getView().onDownloadStart()
        val defTempFile = "face_export_${TimeUtils.getNowMills()}.mp4"
        var mPath = path
        if (mPath.isNullOrEmpty()) {
            // Type picks the folder: 2 and 3 build a per-face, per-task path from faceId and
            // taskId, 4 always uses the temp directory, and any other type defers to transparent,
            // so type 1 with transparent false gives the download video dir plus
            // face_export_<millis>.mp4.
            mPath = when (type) {
                2 -> StoragePaths.getRingtoneVideoPath(faceId, taskId)
                3 -> StoragePaths.getVideoPath(faceId, taskId)
                4 -> StoragePaths.getTempFileDir() + defTempFile
                else -> if (transparent) StoragePaths.getTempFileDir() + defTempFile
                else StoragePaths.getDownloadVideoDir() + defTempFile
            }
        }
        if (FileUtils.isFileExists(mPath)) {
            FileUtils.delete(mPath)
        }
        RxHttp.get(url)
            .toDownloadObservable(mPath).onMainProgress {
                getView().onDownloadProgress(it.progress)
            }
            .life(getView().getLifecycleOwner())
            .subscribe(Consumer {
                getView().onDownloadSuccess(it, 1)
            }, Consumer {
                getView().onDownloadFailed()
            })
    }

    /**
     * 直接下载APK
     */
    override fun downloadApk(url: String?, path: String?) {
        if (url.isNullOrEmpty()) {
            getView().onDownloadFailed()
            return
        }
        var apkPath = path
        if (apkPath.isNullOrEmpty()) {
            // The URL's file name is cut to its last segment; when none is usable the file becomes
            // apk_<millis>.apk in the internal files directory.
            var urlFileName = fileNameOnly(StoragePaths.getUrlFileName(url))
            if (urlFileName == null) {
                urlFileName = "apk_${TimeUtils.getNowMills()}.apk"
            }
            apkPath = StoragePaths.getInternalFilesDir() + urlFileName
        }
        // If a file already at the path parses as an APK, it is installed at once and no download
        // runs, so neither onDownloadStart nor onDownloadSuccess is called.
        if (FileUtils.isFileExists(apkPath)) {
            val utilFile = AppUtils.getApkInfo(apkPath)
            if (utilFile != null) {
                AppUtils.installApp(apkPath)
                return
            }
        }
        getView().onDownloadStart()
        // Unlike the other methods, this download reports no progress.
        RxHttp.get(url)
            .toDownloadObservable(apkPath).life(getView().getLifecycleOwner()).subscribe(Consumer {
            getView().onDownloadSuccess(it, 4)
        }, Consumer {
            getView().onDownloadFailed()
        })
    }

    override fun downloadRingtone(url: String?, path: String?) {
        if (url.isNullOrEmpty()) {
            getView().onDownloadFailed()
            return
        }
        getView().onDownloadStart()
        // The decoded URL only serves to derive the file name; the request below still uses the
        // original url.
        val decodedUrl = URLDecoder.decode(url, "utf-8")
        LogUtils.d("startDownloadRingtone url:$decodedUrl")
        var fileName = fileNameOnly(StoragePaths.getUrlFileName(decodedUrl))
        if (fileName.isNullOrEmpty()) {
            // The fallback name has the form app_<app name>_<millis>.mp3.
            val format = AppUtils.getAppName()
            fileName = "app_${format}_${System.currentTimeMillis()}.mp3"
        }
        var mPath = path
        if (mPath.isNullOrEmpty()) {
            mPath = StoragePaths.getTempFileDir() + fileName
        }
        if (FileUtils.isFileExists(mPath)) {
            FileUtils.delete(mPath)
        }
        RxHttp.get(url)
            .toDownloadObservable(mPath).onMainProgress {
                getView().onDownloadProgress(it.progress)
            }
            .life(getView().getLifecycleOwner())
            .subscribe(Consumer {
                getView().onDownloadSuccess(it, 3)
            }, Consumer {
                getView().onDownloadFailed()
            })
    }

    /**
     * Keeps only the last path segment and returns null for null, empty, . or ..; for example
     * a/../b.mp3 gives b.mp3 and ../.. gives null, so names taken from URLs stay inside the chosen
     * directory.
     */
    private fun fileNameOnly(name: String?): String? {
        val base = name?.let { File(it).name }
        return if (base.isNullOrEmpty() || base == "." || base == "..") null else base
    }
}
