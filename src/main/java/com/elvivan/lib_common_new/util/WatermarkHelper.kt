/*
 * Stamps a watermark image onto the top-right corner of a bitmap, scaled to 6% of the source's
 * shorter side. The source can be a Bitmap or a file path.
 */
package com.elvivan.lib_common_new.util

import android.graphics.Bitmap
import com.blankj.utilcode.util.ImageUtils
import kotlin.math.min

object WatermarkHelper {

    /**
     * 给图片加水印
     * @param srcBitmap 需要加水印的图片
     * @param watermarkDesPath 水印图片路径
     * @return 处理结果图片
     */
    fun addWatermark(srcBitmap: Bitmap, watermarkDesPath: String): Bitmap {
        // 加载水印图片
        val watermark = ImageUtils.getBitmap(watermarkDesPath)
        
        // 计算水印缩放尺寸
        val baseEdge = min(srcBitmap.width, srcBitmap.height).toFloat()
        val targetHeight = baseEdge * 0.06f
        
        // Width scales with height to keep the aspect ratio. A 1080x1920 source gives a target
        // height of 64.8, so a 200x100 mark gets factor 0.648 and width 129.6, which toInt turns
        // into 129x64. It is then placed at x = 1080-129-15 = 936, y = 15.
        val scaleFactor = targetHeight / watermark.height
        val targetWidth = watermark.width * scaleFactor
        
        // 缩放水印图片
        val scaledWatermark = ImageUtils.scale(
            watermark,
            targetWidth.toInt(),
            targetHeight.toInt()
        )
        
        // 调用 ImageUtils 添加水印
        val result = ImageUtils.addImageWatermark(
            srcBitmap,
            scaledWatermark,
            srcBitmap.width - scaledWatermark.width - 15,
            15,
            0xFF
        )
        
        // 清理缩放后的水印
        scaledWatermark.recycle()
        
        return result
    }

    /**
     * 给图片加水印（从路径）
     * @param srcImageDesPath 源图片路径
     * @param watermarkDesPath 水印图片路径
     * @return 处理结果图片
     */
    fun addWatermarkToPath(srcImageDesPath: String, watermarkDesPath: String): Bitmap {
        val srcBitmap = ImageUtils.getBitmap(srcImageDesPath)
        return addWatermark(srcBitmap, watermarkDesPath)
    }
}
