/*
 * Writes three EXIF attributes into an image file in place; nothing reaches disk until
 * saveAttributes runs.
 */
package servicecenter.impl

import androidx.exifinterface.media.ExifInterface
import app.ads.spi.MetaDataWriter
import com.blankj.utilcode.util.LogUtils
import java.io.File

/**
 * 元数据写入：图片写入 EXIF（制作者与用户）；视频没有可用的封装库，原路径返回、不改文件。
 */
class MetaDataWriterImpl : MetaDataWriter {
    override fun writeMetaData(file: File, key: String, metaData: String, packageName: String?) {
        try {
            val exif = ExifInterface(file.absolutePath)
            // Software gets packageName, or key when that is null; Make gets key, and Artist gets
            // the metadata.
            exif.setAttribute(ExifInterface.TAG_SOFTWARE, packageName ?: key)
            exif.setAttribute(ExifInterface.TAG_MAKE, key)
            exif.setAttribute(ExifInterface.TAG_ARTIST, metaData)
            exif.saveAttributes()
        } catch (e: Exception) {
            // A failure in reading or saving is only logged, so the caller gets no error.
            LogUtils.e("writeMetaData", file, e)
        }
    }

    override fun writeVideoMetaData(path: String, key: String, metaData: String, packageName: String?): String = path
}
