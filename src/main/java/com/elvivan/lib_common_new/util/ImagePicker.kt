package com.elvivan.lib_common_new.util

import android.Manifest
import android.app.Activity
import android.net.Uri
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.FileUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import me.charity.core.aop.Permissions
import toast.ToastUtil

/**
 * Every picker here reports one path at most. resultBlock runs only with a non-null path that
 * passed FileUtils.isFileExists, and every failure ends in a toast instead of a callback.
 */
object ImagePicker {
    // 检查 LocalMedia.availablePath，如果是 content:// 则解析为绝对路径
    fun resolvePath(localMedia: LocalMedia): String? {
        var path: String? = localMedia.availablePath

        if (PictureMimeType.isContent(path)) {
            val file = UriUtils.uri2File(Uri.parse(path))
            if (file == null) {
                return null
            }
            path = file.absolutePath
        }

        // A plain path skips the conversion above and reaches this check unchanged. It is returned
        // as is only while that file exists; a missing file gives null.
        if (FileUtils.isFileExists(path)) {
            return path
        }

        return null
    }
    
    /**
     * 直接启动相机拍照
     */
    @Permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    fun takePhoto(activity: Activity?, resultBlock: (String) -> Unit) {
        PictureSelector.create(activity)
            .openCamera(SelectMimeType.ofImage())
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onCancel() {
                    // 用户取消，不做任何操作
                }
                
                override fun onResult(result: ArrayList<LocalMedia?>?) {
                    if (result.isNullOrEmpty()) {
                        ToastUtil.show("图片获取失败")
                        return
                    }
                    
                    // Only the first entry is used; any further entries in the list are ignored.
                    val localMedia = result[0]
                    // 优先使用 availablePath，如果是 content:// 则获取绝对路径
                    var imagePath: String? = localMedia!!.availablePath
                    
                    if (PictureMimeType.isContent(imagePath)) {
                        // content:// 格式，获取实际文件路径
                        val uri = Uri.parse(imagePath)
                        val file = UriUtils.uri2File(uri)
                        // A failed conversion leaves imagePath null here, and the check below then
                        // decides between resultBlock and the failure toast.
                        imagePath = file?.absolutePath
                    }
                    
                    if (FileUtils.isFileExists(imagePath)) {
                        resultBlock.invoke(imagePath!!)
                    } else {
                        ToastUtil.show("图片获取失败")
                    }
                }
            })
    }
    
    @Permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    fun pickImageWithCamera(activity: Activity?, resultBlock: (String) -> Unit) {
        // A 4-column gallery in single-select mode with direct return, so one tap returns that
        // image. Preview is on, and isDisplayCamera(true) adds a camera entry to the grid. Unlike
        // pickImage, this picker also lists CAMERA among its @Permissions.
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideImageEngine.getInstance())
            .setMinSelectNum(1)
            .setImageSpanCount(4)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDirectReturnSingle(true)
            .isPreviewImage(true)
            .isDisplayCamera(true)
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onCancel() {}
                override fun onResult(result: ArrayList<LocalMedia?>?) {
                    if (result.isNullOrEmpty()) {
                        ToastUtil.show("图片获取失败")
                        return
                    }
                    val localMedia = result[0]
                    // resolvePath already returns null when the file is missing. The check on the
                    // next line repeats that test before path!! is handed to resultBlock.
                    val path = resolvePath(localMedia!!)
                    if (FileUtils.isFileExists(path)) {
                        resultBlock.invoke(path!!)
                    } else {
                        ToastUtil.show("图片获取失败")
                    }
                }
            })
    }
    
    @Permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    fun pickImageInFragmentWithCamera(fragment: Fragment?, resultBlock: (String) -> Unit) {
        // Same configuration and result handling as pickImageWithCamera, but the selector is
        // created from a Fragment instead of an Activity.
        PictureSelector.create(fragment)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideImageEngine.getInstance())
            .setMinSelectNum(1)
            .setImageSpanCount(4)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDirectReturnSingle(true)
            .isPreviewImage(true)
            .isDisplayCamera(true)
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onCancel() {}
                override fun onResult(result: ArrayList<LocalMedia?>?) {
                    if (result.isNullOrEmpty()) {
                        ToastUtil.show("图片获取失败")
                        return
                    }
                    val localMedia = result[0]
                    val path = resolvePath(localMedia!!)
                    if (FileUtils.isFileExists(path)) {
                        resultBlock.invoke(path!!)
                    } else {
                        ToastUtil.show("图片获取失败")
                    }
                }
            })
    }

    @Permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun pickImage(activity: Activity?, resultBlock: (String) -> Unit) {
        // Same single-select gallery as pickImageWithCamera except isDisplayCamera(false), so the
        // grid has no camera entry, and the @Permissions list leaves out CAMERA.
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideImageEngine.getInstance())
            .setMinSelectNum(1)
            .setImageSpanCount(4)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDirectReturnSingle(true)
            .isPreviewImage(true)
            .isDisplayCamera(false)
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onCancel() {}
                override fun onResult(result: ArrayList<LocalMedia?>?) {
                    if (result.isNullOrEmpty()) {
                        ToastUtil.show("图片获取失败")
                        return
                    }
                    val localMedia = result[0]
                    val path = resolvePath(localMedia!!)
                    if (FileUtils.isFileExists(path)) {
                        resultBlock.invoke(path!!)
                    } else {
                        ToastUtil.show("图片获取失败")
                    }
                }
            })
    }
    
    /**
     * 通用图片选择方法，支持自定义取消回调
     */
    @Permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun pickImageWithCallback(activity: Activity?, resultBlock: (String) -> Unit, cancelCallback: (() -> Unit)? = null) {
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideImageEngine.getInstance())
            .setMinSelectNum(1)
            .setImageSpanCount(4)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDirectReturnSingle(true)
            .isPreviewImage(true)
            .isDisplayCamera(false)
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                // This is the one picker whose cancel is not silent. cancelCallback defaults to
                // null, so callers that omit it get the same no-op as the other pickers.
                override fun onCancel() {
                    cancelCallback?.invoke()
                }
                override fun onResult(result: ArrayList<LocalMedia?>?) {
                    if (result.isNullOrEmpty()) {
                        ToastUtil.show("图片获取失败")
                        return
                    }
                    val localMedia = result[0]
                    val path = resolvePath(localMedia!!)
                    if (FileUtils.isFileExists(path)) {
                        resultBlock.invoke(path!!)
                    } else {
                        ToastUtil.show("图片获取失败")
                    }
                }
            })
    }
    
    @Permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun pickImageInFragment(fragment: Fragment?, resultBlock: (String) -> Unit) {
        // Fragment counterpart of pickImage: no camera entry in the grid, with the same path
        // resolution and the same toast on failure.
        PictureSelector.create(fragment)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideImageEngine.getInstance())
            .setMinSelectNum(1)
            .setImageSpanCount(4)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDirectReturnSingle(true)
            .isPreviewImage(true)
            .isDisplayCamera(false)
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onCancel() {}
                override fun onResult(result: ArrayList<LocalMedia?>?) {
                    if (result.isNullOrEmpty()) {
                        ToastUtil.show("图片获取失败")
                        return
                    }
                    val localMedia = result[0]
                    val path = resolvePath(localMedia!!)
                    if (FileUtils.isFileExists(path)) {
                        resultBlock.invoke(path!!)
                    } else {
                        ToastUtil.show("图片获取失败")
                    }
                }
            })
    }

    @Permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    /**
     * 视频结果：路径 + 时长 + 宽 + 高
     */
    fun pickVideo(activity: Activity?, resultBlock: (String, Long, Int, Int) -> Unit) {
        // Same gallery configuration as pickImage, but limited to videos by
        // SelectMimeType.ofVideo(). Failures show a video toast instead of the image one.
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofVideo())
            .setImageEngine(GlideImageEngine.getInstance())
            .setMinSelectNum(1)
            .setImageSpanCount(4)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDirectReturnSingle(true)
            .isPreviewImage(true)
            .isDisplayCamera(false)
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onCancel() {}
                override fun onResult(result: ArrayList<LocalMedia?>?) {
                    if (result.isNullOrEmpty()) {
                        ToastUtil.show("视频获取失败")
                        return
                    }
                    val localMedia = result[0]
                    val path = resolvePath(localMedia!!)
                    if (FileUtils.isFileExists(path)) {
                        // result[0] is the same item as localMedia, so duration, width and height
                        // come from the picked entry's LocalMedia fields. Width and height are
                        // passed on without any check.
                        val durationMs = result[0]!!.duration
                        val width = result[0]!!.width
                        val height = result[0]!!.height
                        // A video also needs a positive duration. An existing file reported with
                        // duration 0 still ends in the toast; otherwise resultBlock gets the path,
                        // duration, width and height in that order.
                        if (durationMs > 0L) {
                            resultBlock.invoke(path!!, durationMs, width, height)
                        } else {
                            ToastUtil.show("视频获取失败")
                        }
                    } else {
                        ToastUtil.show("视频获取失败")
                    }
                }
            })
    }
}
