/*
 * Downloads the file at the URL given in each start intent into the internal files directory, then
 * asks the system to install it. Every start command raises activeDownloads. Every end path lowers
 * it and posts a finish event: an empty URL, a success or an error. The service stops itself with
 * the latest startId once the count reaches zero. The RxHttp subscription is bound to the service
 * lifecycle through life(this).
 */
package com.elvivan.module.ringring.service

import android.content.Intent
import androidx.lifecycle.LifecycleService
import java.util.concurrent.atomic.AtomicInteger
import com.rxjava.rxlife.life
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.LogUtils
import com.elvivan.lib_common_new.util.StoragePaths
import event.MessageEvent
import me.charity.core.ext.postEvent
import me.charity.core.net.getErrorMessage
import rxhttp.wrapper.param.RxHttp

class RingDownloadService : LifecycleService() {

    companion object {
        const val TAG = "AITaskQueryService"

        fun start(downloadUrl: String?) {
            val intent = Intent(Utils.getApp(), RingDownloadService::class.java).apply {
                putExtra("downloadUrl", downloadUrl)
            }
            Utils.getApp().startService(intent)
        }
    }

    /**
     * Overwritten by each start command and read by startDownload right after.
     */
    private var downloadUrl: String? = null

    private val activeDownloads = AtomicInteger(0)

    @Volatile
    private var lastStartId = 0


    private fun notifyDownloadFinished() {
        postEvent(MessageEvent("eventRingdownloadFinish"))
        // stopSelf with a startId stops only if no newer start command has arrived, so a later
        // download keeps the service running.
        if (activeDownloads.decrementAndGet() <= 0) stopSelf(lastStartId)
    }

    private fun startDownload() {
        activeDownloads.incrementAndGet()
        // An empty URL still counts as one download, so the increment above and this decrement
        // stay balanced.
        if (downloadUrl.isNullOrEmpty()) {
            notifyDownloadFinished()
            return
        }
        // 本地储存目录
        val fileName = StoragePaths.getUrlFileName(downloadUrl!!) ?: ("apk_" + TimeUtils.getNowMills() + ".apk")
        val filePath = StoragePaths.getInternalFilesDir() + fileName
        // 如果文件已存在，则清除并重新下载
        if (FileUtils.isFileExists(filePath))
            FileUtils.delete(filePath)
        val observable = RxHttp.get(downloadUrl!!).toDownloadObservable(filePath).onMainProgress { LogUtils.d(TAG, "下载中", it.progress) }
        observable.life(this)
            .subscribe({
                LogUtils.d(TAG, "下载成功，准备安装")
                // The finish event is posted before installApp is called.
                notifyDownloadFinished()
                AppUtils.installApp(filePath)
            }, {
                LogUtils.d(TAG, "下载失败", it.getErrorMessage())
                notifyDownloadFinished()
            })
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        lastStartId = startId
        downloadUrl = intent?.getStringExtra("downloadUrl")
        LogUtils.d(TAG, "启动下载", downloadUrl)
        startDownload()
        return super.onStartCommand(intent, flags, startId)
    }
}
