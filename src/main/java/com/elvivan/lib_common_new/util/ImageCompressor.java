/*
 * Compresses an image file into a size-bounded copy and returns the new file's absolute path, or
 * an empty string when the source or the result file is missing; the convenience methods all go
 * through compressImage with a 1280 by 1280 bound.
 */
package com.elvivan.lib_common_new.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.blankj.utilcode.util.FileUtils;
import com.luck.picture.lib.utils.DateUtils;

import java.io.File;

import image.compress.CompressHelper;

public class ImageCompressor {

    /**
     * 压缩图片为WEBP格式
     */
    public static String compressToWebp(Context context, String srcPath) {
        return compressImageToDirectory(context, srcPath, StoragePaths.getTempFileDir(), Bitmap.CompressFormat.WEBP);
    }

    /**
     * 压缩图片 (根据指定的压缩配置)
     */
    public static String compressImage(Context context, String srcPath, float maxWidth, float maxHeight, String destinationDirectoryPath, Bitmap.CompressFormat compressFormat) {
        // An empty string, not null, signals failure to callers.
        if (!FileUtils.isFileExists(srcPath)) {
            return "";
        }

        File compressedFile = new CompressHelper.Builder(context)
                .setMaxWidth(maxWidth)
                .setMaxHeight(maxHeight)
                .setFileName(DateUtils.getCreateFileName("IMG_CMP_"))
                .setCompressFormat(compressFormat)
                .setDestinationDirectoryPath(destinationDirectoryPath)
                .build()
                .compressToFile(new File(srcPath));

        return FileUtils.isFileExists(compressedFile) ? compressedFile.getAbsolutePath() : "";
    }

    /**
     * 压缩图片为指定格式
     */
    public static String compressToFormat(Context context, String srcPath, Bitmap.CompressFormat format) {
        return compressImageToDirectory(context, srcPath, StoragePaths.getTempFileDir(), format);
    }

    /**
     * 压缩图片到指定目录
     */
    public static String compressImageToDirectory(Context context, String srcPath, String destinationDir, Bitmap.CompressFormat format) {
        // Fixed 1280 by 1280 limits; call compressImage directly for other bounds.
        return compressImage(context, srcPath, 1280, 1280, destinationDir, format);
    }
}
