/*
 * Shows a centered update prompt filled from an AppVersionBean. On confirm it either opens the
 * brand app market or downloads the APK and hands it to the system installer. setUpdateInfo must
 * be called before the popup is created, because onCreate reads the lateinit bean to fill the
 * title, the content and the cancel visibility. The download path reuses an earlier file at the
 * same path when it checks out; otherwise it streams the file with RxHttp and mirrors progress
 * onto bar g. It then checks package name and signatures before installing. Every failure goes
 * through showDownloadError, which notifies the optional listener, shows a toast and dismisses.
 */
package com.elvivan.lib_common_new.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import androidx.core.view.isVisible
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.elvivan.lib_common_new.bean.AppVersionBean
import com.elvivan.lib_common_new.util.AppStoreRater
import com.elvivan.lib_common_new.util.StoragePaths
import com.elvivan.module.common_new.R
import com.elvivan.module.common_new.databinding.CsPopupAppUpdateBinding
import com.lxj.xpopup.core.CenterPopupView
import rxhttp.wrapper.param.RxHttp
import me.charity.core.aop.SingleClick
import toast.ToastUtil
import java.io.File

class AppUpdateXPopup(context: Context) : CenterPopupView(context) {

    /**
     * Called by showDownloadError for each download or validation failure, before the popup
     * dismisses.
     */
    interface DownloadListener {
        fun onDownloadFailed()
    }

    override fun getMaxWidth(): Int = 0
    override fun getMaxHeight(): Int = 0

    override fun getImplLayoutId() = R.layout.cs_popup_app_update

    /**
     * Must be set by one of the setUpdateInfo overloads before onCreate runs; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mUpdateInfoBean: AppVersionBean
    /**
     * Null until onCreate binds the inflated layout; later steps use safe calls, so they leave the
     * views alone while it is absent.
     */
    private var binding: CsPopupAppUpdateBinding? = null
    private var downloadListener: DownloadListener? = null

    fun setOnDownloadListener(listener: DownloadListener?) {
        downloadListener = listener
    }

    fun setUpdateInfo(appVersionBean: AppVersionBean) {
        mUpdateInfoBean = appVersionBean
    }

    fun setUpdateInfo(data: String) {
        // Alternative to passing a bean: Gson parses the JSON text into an AppVersionBean.
        mUpdateInfoBean = GsonUtils.fromJson(data, AppVersionBean::class.java)
    }

    @SuppressLint("SetTextI18n")
    public override fun onCreate() {
        super.onCreate()
        binding = CsPopupAppUpdateBinding.bind(popupImplView)
        binding?.apply {
            c.setOnClickListener { onUpdateClick() }
            i.setOnClickListener(this@AppUpdateXPopup::onCancelClick)
            // Cancel view i shows only when forceFlag is 0, so any other value leaves the user no
            // way to skip the update from this dialog.
            i.isVisible = mUpdateInfoBean.forceFlag == 0
            h.text = "是否更新到${formatVersion(mUpdateInfoBean.lastVersion)}版本"
            e.text = mUpdateInfoBean.updateContent
            // Bar runs 0 to 100, and the download callback writes progress.progress straight into
            // it.
            g.progress = 0
            g.max = 100
        }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onUpdateClick() {
        // Market updates skip the in-app download entirely.
        if (mUpdateInfoBean.isAppMarketDownload) {
            AppStoreRater.openBrandMarket(context)
        } else {
            checkAndDownload()
        }
    }

    private fun checkAndDownload() {
        binding?.let { binding ->
            val downloadUrl = mUpdateInfoBean.downloadAddress
            // A null or empty address goes to the error path, which also dismisses the popup.
            if (downloadUrl.isNullOrEmpty()) {
                showDownloadError()
                return
            }
            // Hides b, shows progress bar g and removes cancel view i so the download runs without
            // a cancel button.
            binding.b.visibility = View.INVISIBLE
            binding.g.visibility = View.VISIBLE
            binding.i.visibility = View.GONE
            downloadUpdate()
        }
    }

    @SuppressLint("CheckResult")
    private fun downloadUpdate() {
        // The same URL always maps to the same file name in the download directory, which lets a
        // finished earlier download be reused; the !! relies on checkAndDownload having rejected a
        // null address.
        val apkFile = StoragePaths.getDownloadApkDir() + File.separator + StoragePaths.getUrlFileName(mUpdateInfoBean.downloadAddress!!)
        // 已下载过有效的安装包时直接安装
        if (FileUtils.isFileExists(apkFile) && isUpdateApk(File(apkFile))) { installApk(apkFile); return }
        val downloadUrl = mUpdateInfoBean.downloadAddress
        // Rechecked so downloadUrl is smart-cast to a non-null String for RxHttp.
        if (downloadUrl.isNullOrEmpty()) { showDownloadError(); return }

        // On success the observable delivers the saved path, and that file must pass the same
        // package and signature check as a cached one before installing; any stream error goes to
        // showDownloadError.
        RxHttp.get(downloadUrl)
            .toDownloadObservable(apkFile)
            .onMainProgress { progress -> binding?.g?.progress = progress.progress }
            .subscribe({ s: String ->
                val downloadedFile = File(s)
                if (isUpdateApk(downloadedFile)) {
                    installApk(s)
                } else {
                    showDownloadError()
                }
            }, { _ -> showDownloadError() })
    }

    private fun isApkValid(file: File?): Boolean {
        val packageInfo = AppUtils.getApkInfo(file)
        return file != null && packageInfo != null
    }

    @Suppress("DEPRECATION")
    private fun isUpdateApk(file: File?): Boolean {
        // Accepts the archive only if it parses, declares this app's package name and carries a
        // non-empty signer set equal to the installed app's.
        if (file == null || !isApkValid(file)) return false
        val pm = context.packageManager
        val archive = pm.getPackageArchiveInfo(file.absolutePath, PackageManager.GET_SIGNATURES) ?: return false
        if (archive.packageName != context.packageName) return false
        val archiveSignatures = archive.signatures?.toSet().orEmpty()
        val installedSignatures = pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures?.toSet().orEmpty()
        return archiveSignatures.isNotEmpty() && archiveSignatures == installedSignatures
    }

    @SingleClick
    fun installApk(filePath: String) {
        // Starts the system installer, then shows b again and hides the progress bar; with no
        // binding nothing happens at all.
        binding?.apply {
            AppUtils.installApp(filePath)
            b.visibility = View.VISIBLE
            g.visibility = View.INVISIBLE
        }
    }

    private fun showDownloadError() {
        downloadListener?.onDownloadFailed();ToastUtil.show("下载安装包出错，请稍后重试")
        dismiss()
    }

    /*** 在末尾三位前依次插入点号，如1234转为1.2.3.4*/
    private fun formatVersion(version: String?): String {
        if (version.isNullOrEmpty()) return ""
        var length = version.length
        val stringBuilder = StringBuilder(version)
        for (index in 0..2) {
            length--
            if (length <= 0) {
                return stringBuilder.toString()
            }
            stringBuilder.insert(length, ".")
        }
        return stringBuilder.toString()
    }

    // 直接下载指定安装包，安装后退出应用
    @SuppressLint("CheckResult")
    private fun downloadApk() {
        val downloadUrl = "https://dl.msxf.com/static/msupdate/apk/com.msxf.ayh/3049300/ayh_v3.4.93_ayhapppc.apk"
        StoragePaths.getDownloadApkDir().run { FileUtils.createOrExistsDir(this) }
        val apkFile = StoragePaths.getDownloadApkDir() + File.separator + "ayh_v3.4.93_ayhapppc.apk"

        RxHttp.get(downloadUrl)
            .toDownloadObservable(apkFile)
            .onMainProgress { progress -> binding?.g?.progress = progress.progress }
            .subscribe({ s: String ->
                val downloadedFile = File(s)
                if (isApkValid(downloadedFile)) {
                    AppUtils.installApp(s)
                    AppUtils.exitApp()
                } else {
                    showDownloadError()
                }
            }, { _ -> showDownloadError() })
    }
    override fun onDestroy() {
        super.onDestroy()
        // Drops the listener so it gets no failure callback after the popup is destroyed.
        setOnDownloadListener(null)
    }
}
