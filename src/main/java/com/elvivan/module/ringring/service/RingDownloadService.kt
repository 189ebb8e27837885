package com.elvivan.module.ringring.service

import android.content.Intent
import androidx.lifecycle.LifecycleService
import com.rxjava.rxlife.life
import com.blankj.utilcode.util.e2_2
import com.blankj.utilcode.util.g0_2
import com.blankj.utilcode.util.h_2
import com.blankj.utilcode.util.i2_2
import com.blankj.utilcode.util.o0_2
import com.elvivan.lib_common_new.util.StoragePaths
import event.EventMessage
import me.charity.core.ext.postEvent
import me.charity.core.net.getErrorMessage
import rxhttp.wrapper.param.RxHttp

class RingDownloadService : LifecycleService() {

    companion object {
        const val TAG = "AITaskQueryService"

        fun start(downloadUrl: String?) {
            val intent = Intent(i2_2.a(), RingDownloadService::class.java).apply {
                putExtra("downloadUrl", downloadUrl)
            }
            i2_2.a().startService(intent)
        }
    }

    private var downloadUrl: String? = null


    private fun notifyDownloadFinished() {
        postEvent(EventMessage<Any>("eventRingdownloadFinish"))
        stopSelf()
    }

    private fun startDownload() {
        if (downloadUrl.isNullOrEmpty()) {
            notifyDownloadFinished()
            return
        }
        // 本地储存目录
        val fileName = StoragePaths.getUrlFileName(downloadUrl!!) ?: ("apk_" + e2_2.L() + ".apk")
        val filePath = StoragePaths.internalFilesDir + fileName
        // 如果文件已存在，则清除并重新下载
        if (g0_2.h0(filePath))
            g0_2.p(filePath)
        val observable = RxHttp.get(downloadUrl!!).toDownloadObservable(filePath).onMainProgress { o0_2.m(TAG, "下载中", it.progress) }
        observable.life(this)
            .subscribe({
                o0_2.m(TAG, "下载成功，准备安装")
                notifyDownloadFinished()
                h_2.M(filePath)
            }, {
                o0_2.m(TAG, "下载失败", getErrorMessage(it))
                notifyDownloadFinished()
            })
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        downloadUrl = intent?.getStringExtra("downloadUrl")
        o0_2.m(TAG, "启动下载", downloadUrl)
        startDownload()
        return super.onStartCommand(intent, flags, startId)
    }
}
