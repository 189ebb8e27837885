/*
 * Presenter for a media screen that fetches scene materials for display and downloads a chosen
 * item, then applies it by type. Downloads go to a timestamped file in internal storage. Images
 * become the home wallpaper, while videos and audio are copied into public media storage through
 * MediaStoreUtil. Both requests are bound to the view's lifecycle, and each completed request
 * hides the loading state before reporting to the view.
 */
package media

import android.app.WallpaperManager
import android.graphics.BitmapFactory
import com.rxjava.rxlife.life
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.TimeUtils
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.lib_common_new.util.MediaStoreUtil
import com.elvivan.lib_common_new.util.StoragePaths
import javax.inject.Inject
import rxhttp.wrapper.param.RxHttp
import me.charity.core.base.mvp.BasePresenter
import contract.MediaContract

internal class MediaPresenter @Inject constructor() : BasePresenter<MediaContract.MediaView>(), MediaContract.Presenter {

    /**
     * Requests materials for a fixed scene id and loads only the first item's content; an empty
     * list passes null to loadPage.
     */
    override fun loadSceneMaterials() {
        view.showInfo("")
        val observer = RxHttp.get("/open/common/scene/material/list").add("sceneId", "999999").toObservableResponseList(ReloadingBean::class.java)
        observer.life(view.lifecycleOwner)
            .subscribe({ reloadingBeans: List<ReloadingBean> ->
                view.hideLoading()
                val dto = reloadingBeans.getOrNull(0)
                view.loadPage(dto?.content)
            }, {
                view.hideLoading()
                view.showError("加载失败")
            })
    }

    /**
     * A null or empty URL fails at once, before any loading indicator is shown.
     */
    override fun downloadMaterial(path: String?, type: Int) {
        if (path.isNullOrEmpty()) {
            view.showError("下载失败")
            return
        }
        // The extension comes from the URL; if there is none, it falls back by type. For example,
        // a type 2 URL without an extension saves as .mp4, and an unknown type with no extension
        // aborts.
        var extension = FileUtils.getFileExtension(path)
        if (extension.isNullOrEmpty()) {
            extension = when (type) {
                TYPE_AUDIO -> "mp3"
                TYPE_VIDEO -> "mp4"
                TYPE_IMAGE -> "jpg"
                else -> ""
            }
        }
        if (extension.isEmpty()) {
            view.showError("未知文件类型，下载失败")
            return
        }
        view.showLoading("请稍候", false)
        val storageDir = StoragePaths.getInternalFilesDir()
        // The timestamp keeps file names distinct between downloads; storageDir is joined
        // directly, so it must end with a separator.
        val fileName = "export_${TimeUtils.getNowMills()}.$extension"
        val destPath = storageDir + fileName
        if (FileUtils.isFileExists(destPath)) {
            FileUtils.delete(destPath)
        }
        // The file is applied to the device only after the download has fully completed.
        val observer = RxHttp.get(path).toDownloadObservable(destPath)
        observer.life(view.lifecycleOwner)
            .subscribe({ _: String ->
                view.hideLoading()
                saveMediaFile(destPath, type)
            }, {
                view.hideLoading()
                view.showError("下载失败")
            })
    }

    /**
     * 根据类型处理已下载的文件
     */
    private fun saveMediaFile(filePath: String, type: Int) {
        val context = view.getContext2()
        when (type) {
            TYPE_IMAGE -> {
                // A file that cannot be decoded as a bitmap reports an error and never reaches the
                // wallpaper manager.
                val bitmap = BitmapFactory.decodeFile(filePath)
                if (bitmap == null) {
                    view.showError("图片解析失败")
                    return
                }
                try {
                    // Wallpaper failures are caught and reported instead of being propagated.
                    val wallpaperManager = WallpaperManager.getInstance(context)
                    wallpaperManager.setBitmap(bitmap)
                    view.showToast("已设置为手机桌面壁纸")
                } catch (e: Exception) {
                    e.printStackTrace()
                    view.showError("设置桌面壁纸失败")
                }
            }
            TYPE_VIDEO -> {
                if (MediaStoreUtil.saveVideoToGallery(context, filePath)) {
                    view.showToast("视频已保存到系统相册")
                } else {
                    view.showError("视频保存到系统相册失败")
                }
            }
            TYPE_AUDIO -> {
                if (MediaStoreUtil.saveAudioToGallery(context, filePath)) {
                    view.showToast("音频已保存到公共目录")
                } else {
                    view.showError("音频保存到公共目录失败")
                }
            }
            else -> view.showError("不支持的文件类型")
        }
    }

    /**
     * Type codes shared by downloadMaterial and saveMediaFile.
     */
    companion object {
        const val TYPE_IMAGE: Int = 1
        const val TYPE_VIDEO: Int = 2
        const val TYPE_AUDIO: Int = 3
    }
}
