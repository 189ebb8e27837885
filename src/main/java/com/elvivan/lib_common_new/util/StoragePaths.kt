/*
 * Builds the app's storage paths once, when the object is first used, from the external files,
 * external data and internal files roots. Getters pass these through ensureDirectory, which
 * creates the folder, replaces a plain file sitting at that path, and returns the path with a
 * trailing separator so callers can append a file name. Download-area folders mostly also get a
 * .nomedia marker. The rest reads URL names, copies raw and asset files into internal storage, and
 * manages per-face image folders.
 */
package com.elvivan.lib_common_new.util

import android.content.Context
import androidx.annotation.RawRes
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ResourceUtils
import java.io.File
import java.io.FileFilter
import java.io.IOException

/**
 * 统一管理本项目的文件存储路径与创建逻辑（@JvmStatic 以便 Java 直接调用）
 */
object StoragePaths {
    /**
     * These vals are computed once, so later changes to the external files root do not reach them.
     */
    val VIDEO_TEMPLATE_DIR_PATH: String = PathUtils.getExternalAppFilesPath() + File.separator + "VideoTemplate"
    val PICTURE_DIR_PATH: String = PathUtils.getExternalAppFilesPath() + File.separator + "Picture"
    val FACE_DIR_PATH: String = PICTURE_DIR_PATH + File.separator + "Face"
    val SHORT_CUT_DIR_PATH: String = PICTURE_DIR_PATH + File.separator + "ShortCut"
    val HAIR_MATERIAL_DIR_PATH: String = PICTURE_DIR_PATH + File.separator + "HairMaterial"
    val VIDEO_DIR_PATH: String = PathUtils.getExternalAppFilesPath() + File.separator + "Video"
    val TEMP_FILE_DIR_PATH: String = PICTURE_DIR_PATH + File.separator + "TempFile"

    @Suppress("MemberVisibilityCanBePrivate")
    val APK_DIR_PATH: String = PathUtils.getExternalAppFilesPath() + File.separator + "Apk"


    // AI照片输出目录
    val AI_PHOTO_DIR_PATH: String = PathUtils.getExternalAppFilesPath() + File.separator + "AIPhoto"

    // AI照片下载目录
    val AI_PHOTO_DOWNLOAD_DIR_PATH: String = AI_PHOTO_DIR_PATH + File.separator + "Download"

    // 下载主目录
    val DOWNLOAD_DIR_PATH: String = PathUtils.getExternalAppDataPath() + File.separator + "Download"

    // 下载子目录定义

    val DOWNLOAD_VIDEO_DIR_PATH: String = DOWNLOAD_DIR_PATH + File.separator + "Video"
    val DOWNLOAD_PICTURE_DIR_PATH: String = DOWNLOAD_DIR_PATH + File.separator + "Picture"
    val DOWNLOAD_AUDIO_DIR_PATH: String = DOWNLOAD_DIR_PATH + File.separator + "Audio"
    /**
     * Despite the name, this is Download/Apk, a sibling of Download/Video rather than a folder
     * inside it.
     */
    val DOWNLOAD_VIDEO_APK_PATH: String = DOWNLOAD_DIR_PATH + File.separator + "Apk"

    val CALL_SHOW_PATH: String = DOWNLOAD_VIDEO_DIR_PATH + File.separator + "CallShow"
    /**
     * The folder on disk is named "WallPager", and getWallpaperPath and getVideoPath build on that
     * spelling.
     */
    val WALLPAPER_PATH: String = DOWNLOAD_VIDEO_DIR_PATH + File.separator + "WallPager"
    // AI写真MV视频目录
    val AI_DMV_VIDEO_PATH: String = DOWNLOAD_VIDEO_DIR_PATH + File.separator + "AIDMVideo"

    // 帧文件目录
    val FRAMES_DIR_PATH: String = DOWNLOAD_DIR_PATH + File.separator + "frames"

    // ============ Directory Getters ============
    fun getInternalFilesDir(): String = PathUtils.getInternalAppFilesPath() + File.separator


    /**
     * Each faceId gets its own folder, e.g. faceId 42 gives ".../Picture/Face/42/", created if
     * absent.
     */
    @JvmStatic
    fun getFaceDir(faceId: Long): String = ensureDirectory(FACE_DIR_PATH + File.separator + faceId)

    @JvmStatic
    fun getHairMaterialDir(): String = ensureDirectory(HAIR_MATERIAL_DIR_PATH)

    @JvmStatic
    fun getShortCutDir(): String = ensureDirectory(SHORT_CUT_DIR_PATH)

    @JvmStatic
    fun getTempFileDir(): String = ensureDirectory(TEMP_FILE_DIR_PATH)


    // 模板视频路径
    @JvmStatic
    fun getVideoTemplatePath(videoTemplateFilename: String): String {
        // ensureDirectory's trailing separator lets the name be appended directly, e.g. "a.mp4"
        // gives ".../VideoTemplate/a.mp4".
        val templatePath =
            ensureDirectory(VIDEO_TEMPLATE_DIR_PATH) + videoTemplateFilename
        // A directory left at the full template path is removed so the file can be written there,
        // and the template folder is kept in place.
        if (FileUtils.isDir(templatePath)) FileUtils.delete(
            templatePath
        )
        // The parent is created again for names that contain a slash, e.g. "x/a.mp4" creates
        // VideoTemplate/x.
        FileUtils.createOrExistsDir(File(templatePath).parentFile)
        return templatePath
    }

    // 模板视频目录
    @JvmStatic
    fun getVideoTemplateDir(): String = ensureDirectory(VIDEO_TEMPLATE_DIR_PATH)

    // AI照片下载目录
    @JvmStatic
    fun getAiPhotoDownloadDir(): String = ensureDirectory(AI_PHOTO_DOWNLOAD_DIR_PATH)

    // ============ Download Directory Helper Methods ============

    @JvmStatic
    fun getDownloadVideoDir(): String = ensureDirectory(DOWNLOAD_VIDEO_DIR_PATH, true)

    /**
     * The true argument adds a .nomedia marker to this folder.
     */
    @JvmStatic
    fun getDownloadPictureDir(): String = ensureDirectory(DOWNLOAD_PICTURE_DIR_PATH, true)

    /**
     * Unlike the other download folders, this one gets no .nomedia marker.
     */
    @JvmStatic
    fun getDownloadAudioDir(): String = ensureDirectory(DOWNLOAD_AUDIO_DIR_PATH)

    @JvmStatic
    fun getDownloadApkDir(): String = ensureDirectory(DOWNLOAD_VIDEO_APK_PATH, true)

    @JvmStatic
    fun getAiDmvVideoDir(taskId: Long): String {
        // Each taskId gets its own subfolder with a .nomedia marker, e.g. taskId 5 gives
        // ".../AIDMVideo/5/".
        return ensureDirectory(AI_DMV_VIDEO_PATH + File.separator + taskId, true)
    }


    @JvmStatic
    fun getFramesDir(): String = ensureDirectory(FRAMES_DIR_PATH, true)


    fun getWallpaperPath(templateId: Long): String {
        return ensureDirectory(WALLPAPER_PATH + File.separator + templateId, true)
    }

    fun getCallShowPath(templateId: Long): String {
        return ensureDirectory(CALL_SHOW_PATH + File.separator + templateId, true)
    }

    @JvmStatic
    fun getVideoPath(materialId: Long, templateId: Long): String {
        // Creates the folder as a side effect, e.g. materialId 7 and templateId 3 give
        // ".../Download/Video/WallPager/3/video_7.mp4".
        return getWallpaperPath(templateId) + "video_${materialId}.mp4"
    }

    @JvmStatic
    fun getRingtoneVideoPath(materialId: Long, templateId: Long): String {
        // No underscore comes before the id here, so materialId 7 gives "ringtone_video7.mp4",
        // while the audio file is "ringtone_audio7.aac".
        return getCallShowPath(templateId) + "ringtone_video${materialId}.mp4"
    }

    @JvmStatic
    fun getRingtoneAudioPath(materialId: Long, templateId: Long): String {
        return getCallShowPath(templateId) + "ringtone_audio${materialId}.aac"
    }




    // ============ Utility Methods ============

    @JvmStatic
    fun saveRawResource(@RawRes resId: Int, fileName: String): String {
        // This copies on every call, unlike copyAssetIfAbsent, which skips existing files.
        val targetPath = PathUtils.getInternalAppFilesPath() + File.separator + fileName
        ResourceUtils.copyFileFromRaw(resId, targetPath)
        return targetPath
    }

    /**
     * 复制assets文件到文件目录
     * @param assetsFilePath 文件路径
     * @param fileName 文件名
     * @return 文件路径
     */
    @JvmStatic
    fun copyAssetIfAbsent(assetsFilePath:String,fileName:String): String {
        val targetPath = PathUtils.getInternalAppFilesPath() + File.separator + fileName
        // Only existence is checked, so an existing file at targetPath stays even if the asset has
        // changed.
        if (!FileUtils.isFileExists(targetPath)) {
            ResourceUtils.copyFileFromAssets(assetsFilePath,targetPath)
        }
        return targetPath
    }



    /**
     * 读取 assets 中的文件为 ByteArray
     * @param context Context 上下文
     * @param fileName 要读取的文件名（如 "yourfile.txt"）
     * @return 文件内容的 ByteArray，失败返回 null
     */
    @JvmStatic
    fun readAssetBytes(context: Context, fileName: String?): ByteArray? {
        return try {
            // A null fileName throws NullPointerException, which the IOException catch does not
            // handle.
            val inputStream = context.assets.open(fileName!!)
            val bytes = ByteArray(inputStream.available())
            var offset = 0
            // The buffer is sized from available(). One read may return fewer bytes, so reading
            // goes on until the buffer is full or read returns -1.
            while (offset < bytes.size) {
                val count = inputStream.read(bytes, offset, bytes.size - offset)
                if (count < 0) break
                offset += count
            }
            inputStream.close()
            bytes
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    // =============== 人脸文件拷贝与列出 ===============
    /**
     * 将素材中的主模特文件拷贝到该模特的 FACE/{faceId} 目录下
     * @param faceFile 源文件（jpg/webp 等）
     * @param faceId 模特素材ID
     * @return 拷贝后的目标文件
     */
    @JvmStatic
    fun copyFaceFile(faceFile: File, faceId: Long): File {
        // getFaceDir creates the face folder before the copy.
        val faceDir = getFaceDir(faceId)
        val target = File(faceDir + File.separator + faceFile.name)
        // A missing source is skipped, and the returned target then may not exist.
        if (FileUtils.isFileExists(faceFile)) {
            FileUtils.copy(faceFile, target)
        }
        return target
    }

    /**
     * 删除指定文件
     */
    @JvmStatic
    fun deleteFaceFile(faceFile: File) {
        FileUtils.delete(faceFile)
    }

    /**
     * 清理 TempFile 目录
     */
    @JvmStatic
    fun deleteTempFiles() {
        FileUtils.deleteAllInDir(TEMP_FILE_DIR_PATH)
    }

    /**
     * 列举指定模特的人脸文件
     * @param faceId 模特素材ID
     * @return 文件列表
     */
    @JvmStatic
    fun listFaceImages(faceId: Long): List<File> {
        // getFaceDir creates the folder first, so a new faceId is listed from an empty folder.
        val dir = getFaceDir(faceId)
        val files =
            FileUtils.listFilesInDirWithFilter(
                dir ,
                FileFilter { pathname -> isImageFile(pathname) })
        return files
    }

    @JvmStatic
    private fun isImageFile(pathname: File): Boolean {
        val name = pathname.name
        // Case is ignored, so "A.JPG" matches. The last check has no dot, so any name ending in
        // "jpeg" passes.
        return name.endsWith(".webp", ignoreCase = true) ||
                name.endsWith(
                    ".jpg",
                    ignoreCase = true
                ) ||
                name.endsWith(
                    ".png",
                    ignoreCase = true
                ) ||
                name.endsWith(
                    "jpeg",
                    ignoreCase = true
                )
    }

    @JvmStatic
    fun getUrlExtension(url: String): String? {
        val fileName = getUrlFileName(url)
        // getUrlFileName returns null for an empty url, which gives null here. The result keeps
        // the dot and any query string, so "a/b.jpg?v=2" gives ".jpg?v=2".
        if (fileName == null || fileName.lastIndexOf(".") == -1) {
            return null
        }
        return fileName.substring(fileName.lastIndexOf("."))
    }

    @JvmStatic
    fun getUrlExtensionWithoutDot(url: String): String? {
        val fileName = getUrlFileName(url)
        // For example, "a/b.tar.gz" gives "gz", "a/b" and "a/" give null, and "a/b." gives an
        // empty string.
        val index: Int = if (fileName == null || fileName.isEmpty()) {
            -1
        } else {
            fileName.lastIndexOf(".")
        }

        if (index == -1) {
            return null
        }
        return fileName!!.substring(index + 1)
    }

    @JvmStatic
    fun getUrlFileName(url: String): String? {
        if (url.isEmpty()) {
            return null
        }
        // With no slash, lastIndexOf is -1 and the whole url is returned, while a url ending in
        // "/" gives an empty string.
        return url.substring(url.lastIndexOf("/") + 1)
    }

    // Replaces a plain file at dirPath with a directory, optionally adding a .nomedia marker
    @JvmStatic
    fun ensureDirectory(dirPath: String, createNomedia: Boolean = false): String {
        if (FileUtils.isFileExists(dirPath) && !FileUtils.isDir(dirPath)) {
            FileUtils.delete(dirPath)
        }
        FileUtils.createOrExistsDir(dirPath)
        if (createNomedia) {
            // The marker goes inside the folder itself, and an existing marker is left as it is.
            FileUtils.createOrExistsFile(dirPath + File.separator + ".nomedia")
        }
        // Callers append file names straight to this result, so the trailing separator must stay.
        return dirPath + File.separator
    }
}
