/*
 * Saves media files and bitmaps into shared storage so the gallery and Downloads can see them, and
 * reads media facts such as duration, frame rate and MIME type. Each gallery entry point branches
 * on API level. Below Android 10 it writes a real file under the storage root's DCIM/<package>
 * folder and asks MediaScannerConnection to index it. From Android 10 it inserts a MediaStore row
 * and streams bytes to the returned URI; for media tables it also clears IS_PENDING afterwards.
 * getMimeType and getAudioDuration feed metadata into those inserts, and findDownloadUri lets
 * copyFileToDownloads reuse an existing entry. Most failures are caught, logged and reported as
 * false or null.
 */
package com.elvivan.lib_common_new.util

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap

import androidx.annotation.RequiresApi

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.nio.ByteBuffer
import java.util.Locale

import kotlin.jvm.JvmStatic

/**
 * The suppression covers deprecated platform members used here, such as
 * ACTION_MEDIA_SCANNER_SCAN_FILE.
 */
@Suppress("DEPRECATION")
object MediaStoreUtil {

    /**
     * 复制音频文件至手机相册
     *
     * @param context  上下文
     * @param filePath 音频文件路径
     * @return Boolean
     */
    @JvmStatic
    fun copyAudioToGallery(context: Context, filePath: String?): Boolean {
        // Returns false when the path does not name an existing file.
        if (!FileUtils.isFileExists(filePath)) return false
        val srcFile = File(filePath!!)
        // The target is <storage root>/DCIM/<package>/Audio/<source file name>, keeping the source
        // name unchanged.
        val galleryPath =
            com.blankj.utilcode.util.SDCardUtils.getSDCardPathByEnvironment() + File.separator + Environment.DIRECTORY_DCIM + File.separator + context.packageName + File.separator + "Audio" + File.separator + srcFile.name
        val copyFile = File(galleryPath)
        FileUtils.copy(srcFile, copyFile)
        var inputStream: FileInputStream? = null
        var outputStream: BufferedOutputStream? = null
        try {
            inputStream = FileInputStream(srcFile)
            // FileOutputStream truncates copyFile, so after the loop it holds exactly the source
            // bytes.
            outputStream = BufferedOutputStream(FileOutputStream(copyFile))
            val b = ByteArray(1024)
            var n: Int
            // Each pass reads up to 1024 bytes. read returns -1 at end of file, and only the n
            // bytes actually read are written.
            while (inputStream.read(b).also { n = it } != -1) {
                outputStream.write(b, 0, n)
            }

            // scanFile is asynchronous, so true is returned as soon as the scan is requested. The
            // callback only logs the path and the URI the scanner assigns.
            MediaScannerConnection.scanFile(context, arrayOf(copyFile.absolutePath),
                arrayOf("audio/*")) { path, uri ->
                LogUtils.d("saveVideo2Gallery: $path $uri")
            }

            return true
        } catch (e: Exception) {
            // Any exception, including a failed open, ends in the false return after the finally
            // block has closed whatever was opened.
            e.printStackTrace()
        } finally {
            // 关闭输入输出流
            inputStream?.close()
            // The output stream is flushed before closing so buffered bytes reach the file. It
            // stays null if opening it failed.
            if (null != outputStream) {
                outputStream.flush()
                outputStream.close()
            }
        }
        return false
    }

    /**
     * 复制文件至手机相册
     *
     * @param context  上下文
     * @param filePath 音频文件路径
     * @return Boolean
     */
    @JvmStatic
    fun saveAudioToGallery(context: Context, filePath: String?): Boolean {
        // Below Android 10 the file is copied to DCIM/<package>/Audio under the storage root. From
        // Android 10 it goes through MediaStore into Music/<package>/Audio, so the two branches
        // end in different folders.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            copyAudioToGallery(context, filePath)
        } else {
            insertAudioToMediaStore(context, filePath)
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    @Throws(IOException::class)
    fun insertAudioToMediaStore(context: Context, filePath: String?): Boolean {
        if (!FileUtils.isFileExists(filePath)) return false
        val file = File(filePath!!)
        // The MIME type comes from the file extension. An unknown extension falls back to
        // audio/mpeg.
        var mimeType: String? = getMimeType(context, file.absolutePath)
        if (mimeType.isNullOrEmpty())
            mimeType = "audio/mpeg"

        val values = ContentValues()
        val now = System.currentTimeMillis()
        // The ImageColumns constants are inherited MediaColumns names, so they are valid keys on
        // the audio table too. DATE_ADDED and DATE_MODIFIED take seconds while DATE_TAKEN takes
        // milliseconds: now = 12345 stores 12 and 12345.
        values.put(MediaStore.Images.ImageColumns.TITLE, file.name)
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, file.name)
        values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, now / 1000)
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, now / 1000)
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, now)
        // getAudioDuration yields milliseconds (MediaStore's unit) and yields 0 when the metadata cannot be read.
        values.put(MediaStore.Images.ImageColumns.DURATION, getAudioDuration(file.absolutePath))
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, mimeType)
        // RELATIVE_PATH places the entry in Music/<package>/Audio on shared storage.
        values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH,
            Environment.DIRECTORY_MUSIC + File.separator + context.packageName + File.separator + "Audio")
        // IS_PENDING = 1 keeps the new row hidden from other apps while its bytes are written.
        values.put(MediaStore.Images.ImageColumns.IS_PENDING, 1)
        var uri: Uri? = null
        var outputStream: OutputStream? = null
        var inStream: FileInputStream? = null
        try {
            // insert returns the content URI of the new row. If it returns null, nothing was
            // created and the method returns false.
            uri = context.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values)
            if (null == uri) return false
            outputStream = context.contentResolver.openOutputStream(uri)
            if (null != outputStream) {
                inStream = FileInputStream(file)
                inStream.copyTo(outputStream)
            }
            // update sends every column again together with IS_PENDING = 0, which publishes the
            // entry.
            values.put(MediaStore.Images.ImageColumns.IS_PENDING, 0)
            context.contentResolver.update(uri, values, null, null)
            // After publishing, a scan broadcast is sent for the content URI.
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            // On failure the partly written row is deleted, so no pending or empty entry is left
            // behind.
            if (null != uri) {
                context.contentResolver.delete(uri, null, null)
            }
        } finally {
            // values is cleared on every exit path. The input stream is closed, and the output
            // stream is flushed and then closed.
            values.clear()
            if (null != inStream) {
                inStream.close()
            }
            if (null != outputStream) {
                outputStream.flush()
                outputStream.close()
            }
        }
        return false
    }

    @JvmStatic
    fun copyVideoToGallery(context: Context, filePath: String?): Boolean {
        if (!FileUtils.isFileExists(filePath)) return false
        val srcFile = File(filePath!!)
        val galleryPath =
            com.blankj.utilcode.util.SDCardUtils.getSDCardPathByEnvironment() + File.separator + Environment.DIRECTORY_DCIM + File.separator + context.packageName + File.separator + "Video" + File.separator + srcFile.name
        val copyFile = File(galleryPath)
        FileUtils.copy(srcFile, copyFile)
        var inputStream: FileInputStream? = null
        var outputStream: BufferedOutputStream? = null
        try {
            inputStream = FileInputStream(srcFile)
            outputStream = BufferedOutputStream(FileOutputStream(copyFile))
            val b = ByteArray(1024)
            var n: Int
            while (inputStream.read(b).also { n = it } != -1) {
                outputStream.write(b, 0, n)
            }

            MediaScannerConnection.scanFile(context, arrayOf(copyFile.absolutePath),
                arrayOf("video/*")) { path, uri ->
                LogUtils.d("saveVideo2Gallery: $path $uri")
            }

            return true
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // 关闭输入输出流
            inputStream?.close()
            if (null != outputStream) {
                outputStream.flush()
                outputStream.close()
            }
        }
        return false
    }

    /**
     * 复制文件至手机相册
     *
     * @param context  上下文
     * @param filePath 录像的文件路径
     * @return Boolean
     */
    @JvmStatic
    fun saveVideoToGallery(context: Context, filePath: String?): Boolean {
        // This uses the same version split as saveAudioToGallery. Below Android 10 the file goes
        // to DCIM/<package>/Video on disk; from Android 10 it becomes a MediaStore video row in
        // that same relative folder.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            copyVideoToGallery(context, filePath)
        } else {
            insertVideoToMediaStore(context, filePath)
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    @Throws(IOException::class)
    fun insertVideoToMediaStore(context: Context, filePath: String?): Boolean {
        if (!FileUtils.isFileExists(filePath)) return false
        val file = File(filePath!!)
        // An unknown extension defaults to video/mp4.
        var mimeType: String? = getMimeType(context, file.absolutePath)
        if (mimeType.isNullOrEmpty())
            mimeType = "video/mp4"

        val values = ContentValues()
        val now = System.currentTimeMillis()
        values.put(MediaStore.Images.ImageColumns.TITLE, file.name)
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, file.name)
        values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, now / 1000)
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, now / 1000)
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, now)
        // Duration comes from the same metadata helper used for audio, which reads the container's
        // duration key in milliseconds and gives 0 when it cannot be read.
        values.put(MediaStore.Images.ImageColumns.DURATION, getAudioDuration(file.absolutePath))
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, mimeType)
        values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH,
            Environment.DIRECTORY_DCIM + File.separator + context.packageName + File.separator + "Video")
        // As with audio, the row stays pending until the bytes are written and the update sets
        // IS_PENDING to 0. Any exception deletes the row.
        values.put(MediaStore.Images.ImageColumns.IS_PENDING, 1)
        var uri: Uri? = null
        var outputStream: OutputStream? = null
        var inStream: FileInputStream? = null
        try {
            uri = context.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
            if (null == uri) return false
            outputStream = context.contentResolver.openOutputStream(uri)
            if (null != outputStream) {
                inStream = FileInputStream(file)
                inStream.copyTo(outputStream)
            }
            values.put(MediaStore.Images.ImageColumns.IS_PENDING, 0)
            context.contentResolver.update(uri, values, null, null)
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            if (null != uri) {
                context.contentResolver.delete(uri, null, null)
            }
        } finally {
            values.clear()
            inStream?.close()
            if (null != outputStream) {
                outputStream.flush()
                outputStream.close()
            }
        }
        return false
    }

    /**
     * 计算视频帧率（视频轨道的帧数 / 时长秒数）
     * @param videoPath 视频文件的路径
     * @return 帧率，失败返回0
     */
    fun getVideoFrameRate(videoPath: String): Float {
        // The extractor is released in the finally block whatever the outcome.
        val extractor = MediaExtractor()
        try {
            extractor.setDataSource(videoPath)
            // The first track whose MIME type starts with video/ is used. A file with no video
            // track returns 0 at once.
            val videoTrack = (0 until extractor.trackCount).firstOrNull {
                extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("video/") == true
            } ?: return 0f
            extractor.selectTrack(videoTrack)
            val format = extractor.getTrackFormat(videoTrack)
            // KEY_DURATION is given in microseconds.
            val durationUs = format.getLong(MediaFormat.KEY_DURATION)
            var frameCount = 0
            // Each readSampleData call that returns a non-negative size counts one sample, and
            // advance moves to the next. The call returns -1 past the last sample.
            while (extractor.readSampleData(ByteBuffer.allocate(1024 * 1024), 0) >= 0) {
                frameCount++
                extractor.advance()
            }
            // Example: 300 samples over 10_000_000 µs gives 10 s and 30.0 frames per second. A
            // zero duration returns 0 instead of dividing.
            val durationSec = durationUs / 1_000_000f
            return if (durationSec > 0f) frameCount / durationSec else 0f
        } catch (e: IOException) {
            e.printStackTrace()
            return 0f
        } finally {
            extractor.release()
        }
    }

    /**
     * 删除媒体库中的文件
     * @param context 上下文
     * @param fileUri 文件的Uri
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    fun deleteFileUri(context: Context, fileUri: Uri) {
        try {
            // Any exception is logged and swallowed, so the caller cannot tell whether a row was
            // removed.
            context.contentResolver?.delete(fileUri, null, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 在Downloads的指定文件夹中按文件名查找文件
     * @param context 上下文
     * @param fileName 文件名
     * @param targetDirName 文件夹名称
     * @return 找到的文件Uri，未找到返回null
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    fun findDownloadUri(context: Context, fileName: String, targetDirName: String): Uri? {
        // Selects Downloads rows whose parent folder name equals targetDirName.
        // bucket_display_name holds only the last folder, so a folder of that name anywhere under
        // Downloads matches.
        val cursor = context.contentResolver.query(
            MediaStore.Downloads.EXTERNAL_CONTENT_URI, null, "bucket_display_name=?",
            arrayOf(targetDirName), null
        )
        var uri: Uri? = null
        if (cursor != null) {
            try {
                // Rows are scanned in order, and the first exact, case-sensitive _display_name
                // match wins. For example, id 42 becomes the Downloads collection URI with 42
                // appended.
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"))
                    if (cursor.getString(cursor.getColumnIndexOrThrow("_display_name")) == fileName) {
                        uri = ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, id)
                        break
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // The cursor is closed whether the scan finished, broke early or threw. A null
                // cursor simply yields null.
                cursor.close()
            }
        }
        return uri
    }

    /**
     * 获取音频文件的时长（单位：毫秒，MediaStore 的 DURATION 即以毫秒计）。
     * @param audioFilePath 音频文件的路径
     * @return 时长，单位为毫秒，失败返回0
     */
    fun getAudioDuration(audioFilePath: String): Int {
        val retriever = MediaMetadataRetriever()
        try {
            // setDataSource throws on a missing or unreadable file, which leads to the 0 return
            // below.
            retriever.setDataSource(audioFilePath)
            val durationStr =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            LogUtils.d(durationStr)
            // 时长在metadata中以毫秒为单位
            return durationStr!!.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // release runs before either return completes.
            retriever.release()
        }
        LogUtils.d("获取音频时长失败")
        return 0
    }

    /**
     * 根据文件路径或Uri获取MIME类型
     * @param context 上下文
     * @param filePath 文件路径或Uri字符串
     * @return MIME类型，无法识别时返回null
     */
    fun getMimeType(context: Context, filePath: String?): String? {
        // A null input returns null.
        if (filePath != null) {
            val uri = Uri.parse(filePath)
            if ("content" == uri.scheme) {
                return context.contentResolver.getType(uri)
            }
            if ("file" != uri.scheme && uri.scheme != null) {
                return null
            }
            // The extension is lowercased before lookup, so /x/Song.MP3 yields mp3 and then
            // audio/mpeg. A path without an extension yields no type.
            val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            return MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(extension.lowercase(Locale.getDefault()))
        }
        return null
    }

    /**
     * 获取Downloads中指定文件夹下所有文件的Uri
     * @param context 上下文
     * @param dirName 文件夹名称
     * @return Uri列表
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    fun getDownloadUris(context: Context, dirName: String): List<Uri> {
        // An empty list is returned when nothing matches or the query fails.
        val uriList = ArrayList<Uri>()
        try {
            val contentResolver = context.contentResolver
            val collection = MediaStore.Downloads.EXTERNAL_CONTENT_URI
            // This uses the same bucket_display_name filter as findDownloadUri, so every file in a
            // folder with that name is listed.
            val cursor = contentResolver?.query(collection, null, "bucket_display_name=?", arrayOf(dirName), null)
            if (cursor != null) {
                val idColumn = cursor.getColumnIndexOrThrow("_id")
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(idColumn)
                    // Appending the id to the collection URI builds the same item URI that
                    // ContentUris.withAppendedId gives.
                    uriList.add(collection.buildUpon().appendPath(id.toString()).build())
                }
                cursor.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return uriList
    }

    /**
     * 复制文件至手机相册
     *
     * @param context   上下文
     * @param imagePath 图片文件路径
     * @return Boolean
     */
    fun saveImageFromPath(context: Context, imagePath: String?): Boolean {
        // Decodes the file into a bitmap and passes the path on, so the saved entry keeps the
        // source file name. A failed decode gives a null bitmap, which the save methods reject
        // with false.
        var imageBitmap = ImageUtils.getBitmap(imagePath)
        return saveBitmapToGallery(context, imageBitmap, filePath = imagePath)
    }

    /**
     * 复制文件至手机相册
     *
     * @param context  上下文
     * @param bitmap   截图的bitmap
     * @param filePath 原文件路径(用于获取原文件名)
     * @return Boolean
     */
    fun saveBitmapToGallery(
        context: Context, bitmap: Bitmap?, filePath: String? = null
    ): Boolean {
        // Below Android 10 the bitmap is written as a file in DCIM/<package>/Pictures and scanned.
        // From Android 10 it is inserted through MediaStore into the same relative folder.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            saveBitmapToFile(context, bitmap, filePath = filePath)
        } else {
            saveBitmapToMediaStore(context, bitmap, filePath = filePath)
        }
    }

    /**
     * android10以上复制文件至Downloads下的指定文件夹
     *
     * @param context       上下文
     * @param filePath      源文件路径
     * @param targetDirName 目标文件夹名称
     * @return 文件的Uri，失败返回null
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    fun copyFileToDownloads(
        context: Context, filePath: String, targetDirName: String
    ): Uri? {
        try {
            val sourceFile = File(filePath)
            // Returns null when the source file does not exist.
            if (!FileUtils.isFileExists(sourceFile)) return null

            // 检查文件是否已经存在
            val displayName = sourceFile.name
            // An entry with the same name in the target folder is returned as it is, without
            // copying or comparing contents.
            val existingUri = findDownloadUri(context, displayName, targetDirName)
            if (existingUri != null) return existingUri

            // 获取MIME类型
            var mimeType = getMimeType(context, sourceFile.absolutePath)
            if (mimeType.isNullOrEmpty()) {
                mimeType = "video/mp4" // 默认类型
            }

            // 准备ContentValues
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.TITLE, sourceFile.name)
                put(MediaStore.MediaColumns.DISPLAY_NAME, sourceFile.name)
                put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                // The file lands in Download/<package>/<targetDirName>, so its bucket name is
                // targetDirName, which is what findDownloadUri searches on.
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + File.separator + context.packageName + File.separator + targetDirName)
            }

            // 插入到MediaStore.Downloads
            val fileUri = context.contentResolver.insert(
                MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues
            )

            // 复制文件内容
            if (fileUri != null) {
                try {
                    // use closes both streams before the URI is returned.
                    context.contentResolver.openOutputStream(fileUri)?.use { outputStream ->
                        FileInputStream(sourceFile).use { inputStream ->
                            inputStream.copyTo(outputStream)
                        }
                        return fileUri
                    }
                } catch (e: Exception) {
                    // A failed copy deletes the new row and rethrows. The outer catch then logs
                    // the exception, and null is returned.
                    context.contentResolver.delete(fileUri, null, null)
                    throw e
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 保存Bitmap至手机相册
     *
     * @param context  上下文
     * @param bitmap   要保存的图片
     * @param filePath 原文件路径(用于获取原文件名)
     * @return Boolean
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    fun saveBitmapToMediaStore(
        context: Context, bitmap: Bitmap?, filePath: String? = null
    ): Boolean {
        // A null or recycled bitmap cannot be compressed, so false is returned before any row is
        // created.
        if (null == bitmap || bitmap.isRecycled) return false

        // Without a usable source path, the entry is named export<millis>.jpg and written as JPEG,
        // for example export12345.jpg.
        var displayName = "export${System.currentTimeMillis()}.jpg"
        var mimeType = "image/jpeg"

        // 如果提供了文件路径，获取原文件名和MIME类型
        if (FileUtils.isFileExists(filePath)) {
            // The name and MIME type come from the source path, and the pixels are written in a
            // matching format where one is supported.
            displayName = FileUtils.getFileName(filePath!!)
            val sourceMimeType = getMimeType(context, filePath)
            // If the source type cannot be found, image/jpeg remains.
            if (!sourceMimeType.isNullOrEmpty()) {
                mimeType = sourceMimeType
            }
        }

        val values = ContentValues()
        val now = System.currentTimeMillis()
        values.put(MediaStore.Images.ImageColumns.TITLE, displayName)
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, displayName)
        values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, now / 1000)
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, now / 1000)
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, now)
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, mimeType)
        values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH,
            Environment.DIRECTORY_DCIM + File.separator + context.packageName + File.separator + "Pictures")
        // IS_PENDING = 1 hides the image until the compressed bytes are written and the update
        // clears the flag.
        values.put(MediaStore.Images.ImageColumns.IS_PENDING, 1)

        var uri: Uri? = null
        var outputStream: OutputStream? = null

        try {
            uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            if (uri == null) return false

            // A null stream returns false.
            outputStream = context.contentResolver.openOutputStream(uri) ?: return false

            // 压缩并保存Bitmap
            bitmap.compress(compressFormatOf(mimeType), 100, outputStream)

            // Setting IS_PENDING to 0 in the full values set and updating the row publishes the
            // image.
            values.put(MediaStore.Images.ImageColumns.IS_PENDING, 0)
            context.contentResolver.update(uri, values, null, null)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            // On any exception the new row is deleted and false is returned.
            uri?.let { context.contentResolver.delete(it, null, null) }
            return false
        } finally {
            // values is cleared, and the stream, if opened, is flushed and closed on every exit
            // path.
            values.clear()
            outputStream?.apply {
                flush()
                close()
            }
        }
    }

    /**
     * 保存Bitmap至手机相册
     *
     * @param context  上下文
     * @param bitmap   要保存的图片
     * @param filePath 原文件路径(用于获取原文件名)
     * @return Boolean
     */
    fun saveBitmapToFile(
        context: Context, bitmap: Bitmap?, filePath: String? = null
    ): Boolean {
        // A null or recycled bitmap returns false before any file is touched.
        if (null == bitmap || bitmap.isRecycled) return false

        var displayName = "export${System.currentTimeMillis()}.jpg"

        // 如果提供了文件路径，获取原文件名
        if (FileUtils.isFileExists(filePath)) {
            // An existing source path supplies the file name, extension included.
            displayName = FileUtils.getFileName(filePath!!)
        }

        // 保存路径
        val path =
            com.blankj.utilcode.util.SDCardUtils.getSDCardPathByEnvironment() + File.separator + Environment.DIRECTORY_DCIM + File.separator + context.packageName + File.separator + "Pictures" + File.separator + displayName

        // 创建目标文件
        val saveFile = File(path)
        var outputStream: OutputStream? = null
        try {
            // createOrExistsFile creates missing parent folders and the file itself before the
            // stream opens it.
            FileUtils.createOrExistsFile(saveFile)
            // 保存Bitmap到文件
            outputStream = BufferedOutputStream(FileOutputStream(saveFile))
            // The format follows the saved file's extension. shot.png gives image/png and PNG,
            // while the default export<millis>.jpg gives JPEG, as does any unknown extension.
            bitmap.compress(compressFormatOf(getMimeType(context, saveFile.absolutePath)), 100, outputStream)

            // The scan is requested asynchronously, and true is returned without waiting for it.
            MediaScannerConnection.scanFile(context, arrayOf(saveFile.absolutePath),
                arrayOf("image/*")) { scannedPath, uri ->
                LogUtils.d("saveBitmap2Gallery: $scannedPath $uri")
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        } finally {
            // 刷新和关闭输出流
            outputStream?.apply {
                flush()
                close()
            }
        }
    }

    /** The format that matches the MIME type: PNG, WebP, else JPEG. */
    private fun compressFormatOf(mimeType: String?) = when (mimeType) {
        "image/png" -> Bitmap.CompressFormat.PNG
        "image/webp" -> Bitmap.CompressFormat.WEBP
        else -> Bitmap.CompressFormat.JPEG
    }

    /**
     * 保存Bitmap到指定文件夹
     * @param bitmap        要保存的图片
     * @param targetDirPath 要保存到的文件夹路径
     * @return 保存的文件路径，bitmap为空、已回收或保存失败时返回 null
     */
    fun saveBitmapToDirectory(
        bitmap: Bitmap?, targetDirPath: String
    ): String? {
        if (bitmap == null || bitmap.isRecycled) return null

        var outputStream: OutputStream? = null

        // The name is export<millis>.jpg, and the format is always JPEG at quality 100 whatever
        // the bitmap's source.
        val fileName = "export${System.currentTimeMillis()}.jpg"
        val outputFile = File(targetDirPath + File.separator + fileName)
        try {
            // Missing parent folders and the file are created before writing.
            FileUtils.createOrExistsFile(outputFile)
            outputStream = BufferedOutputStream(FileOutputStream(outputFile))
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        } catch (e: Exception) {
            e.printStackTrace()
            // Any write failure returns null. The finally block still flushes and closes the
            // stream if it was opened.
            return null
        } finally {
            outputStream?.apply {
                flush()
                close()
            }
        }

        // On success the absolute path of the new file is returned.
        return outputFile.absolutePath
    }
}
