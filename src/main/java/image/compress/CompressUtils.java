/*
 * Scales an image down to fit a maximum width and height, rotates it according to its EXIF
 * orientation, and can write the result to a generated path. compressToBitmap first reads only the
 * image bounds and picks a target size that keeps the aspect ratio. It then decodes with a sample
 * size from calculateInSampleSize and draws the result onto a bitmap of exactly the target size.
 * compressToFile gets a path from generateFilePath, opens it, and encodes that bitmap into it.
 */
package image.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片压缩工具
 */
public class CompressUtils {
    public CompressUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }


    /**
     * 计算采样率
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidthsss, int reqHeightsss) {
//        options:BitmapFactory的内部类，功能：设置BitmapFactory解码图片的参数
        final int height = options.outHeight;
        final int width = options.outWidth;

        int inSampleSize = 1;

        // When either side exceeds the request, the starting sample size is the smaller of the
        // rounded height and width ratios. For example, 4000 by 3000 requested at 960 by 720 gives
        // 4 for both ratios, so the start is 4.
        if (height > reqHeightsss || width > reqWidthsss) {
            final int halfHeight = Math.round((float) height / (float) reqHeightsss);
            final int halfWidth = Math.round((float) width / (float) reqWidthsss);

            inSampleSize = halfHeight < halfWidth ? halfHeight : halfWidth;
        }

        final float totalPixels = width * height;
        final float totalReqPixelsCap = reqWidthsss * reqHeightsss * 2;

        // The sample size then grows until the decoded pixel count is at most twice the requested
        // count. In the example, 12,000,000 / 16 = 750,000, which is within the cap of 1,382,400,
        // so 4 is kept.
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }
        return inSampleSize;
    }

    /**
     * 按最大宽高压缩图片，并按 EXIF 方向信息旋转
     */
    public static Bitmap compressToBitmap(Context context, Uri uri, float maxWidth, float maxHeight, Bitmap.Config config) {
        //根据Uri获取图片路径
        String path = FileUtils.getPath(context, uri);
        BitmapFactory.Options options = new BitmapFactory.Options();
//        true:只读取图片尺寸，不加载像素
        options.inJustDecodeBounds = true;
        //根据指定的文件路径来解析图片
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A bounds-only decode returns no bitmap, so this stream route also runs and fills
        // options; a failure to open the file is only logged.
        if (bitmap == null) {
            try {
//                InputStream:系统输入流的基础,所有分类的输入流的父类
                InputStream input = new FileInputStream(path);
                BitmapFactory.decodeStream(input, null, options);
                input.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
//        获取图片长和宽
        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;
//        通过exif获取图片的实际宽高
        if (actualHeight == -1 || actualWidth == -1) {
            try {
                final ExifInterface exifInterface = new ExifInterface(path);
                actualHeight = exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 1);
                actualWidth = exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        //如果仍获取不到宽高，则尝试直接解码
        if (actualWidth <= 0 || actualHeight <= 0){
            Bitmap bmp = BitmapFactory.decodeFile(path);
            if (bmp == null){
                return null;
            }else {
                actualWidth = bmp.getWidth();
                actualHeight = bmp.getHeight();
            }
        }

        // 实际宽高比与设定宽高比的衡量
        final float actualAspectRatio = actualWidth / (float) actualHeight;
        final float maxAspectRatio = maxWidth / maxHeight;

        int finalWidth = actualWidth;
        int finalHeight = actualHeight;

        // Only an image larger than a bound is resized, so nothing is scaled up. For example, 4000
        // by 3000 under 720 by 960 has ratio 1.333, which exceeds 0.75, so width binds: 720 wide
        // and (int)(720/4000*3000) = 540 high.
        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            if (actualAspectRatio < maxAspectRatio) {
                finalWidth = (int) (maxHeight / actualHeight * actualWidth);
                finalHeight = (int) maxHeight;
            } else if (actualAspectRatio > maxAspectRatio) {
                finalHeight = (int) (maxWidth / actualWidth * actualHeight);
                finalWidth = (int) maxWidth;
            } else {
                finalHeight = (int) maxHeight;
                finalWidth = (int) maxWidth;
            }
        }
//        比例缩放
        options.inSampleSize = calculateInSampleSize(options, finalWidth, finalHeight);
//        设置为False
        options.inJustDecodeBounds = false;
//        位图的内容，是否会被清除
        options.inPurgeable = true;
//        支持共享对像访问状态
        options.inInputShareable = true;
        //        将解码位图时使用的临时空间 (大小数组)
        options.inTempStorage = new byte[16 * 1024];

        // 按采样率解码图片
        try {
            bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                try {
                    InputStream input = new FileInputStream(path);
                    bitmap = BitmapFactory.decodeStream(input, null, options);
                    input.close();
                }catch (IOException e){
                    e.printStackTrace();
                }

            }
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }

        // The target can round down to zero. For example, a 1 by 5000 image gives
        // (int)(960/5000*1) = 0 for the width.
        if (finalHeight <= 0 || finalWidth <= 0) {
            return null;
        }


        // 用于存储缩放后的Bitmap
        Bitmap scaledBitmap = null;
        try {
//            ARGB：a:alpha透明(0透明-1不透明)+red:红+green:绿+blue:蓝
            scaledBitmap = Bitmap.createBitmap(finalWidth, finalHeight, config);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }

        // After the real decode, outWidth and outHeight hold the sampled size, so these factors
        // map the decoded bitmap exactly onto the target. For example, a 1000 by 750 decode drawn
        // into 720 by 540 gives 0.72 on both axes.
        float scaleX = (float) finalWidth / (float) options.outWidth;
        float scaleY = (float) finalHeight / (float) options.outHeight;
//        矩阵
        Matrix scaleMatrix = new Matrix();
//        setScale:设置缩放比例
        scaleMatrix.setScale(scaleX, scaleY, 0, 0);
        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
//        public void drawBitmap (bitmap,left,top,paint)画位图,2：双向滤波，效果清晰平滑，给图片加一定程度的“模糊”处理 ，防锯齿
        canvas.drawBitmap(bitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        // 判断当前图片的方向信息。 为了还原图片方向
        try {
//            读取EXIF方向信息，缺省为0
            ExifInterface exif = new ExifInterface(path);

            // EXIF orientation codes 6, 3 and 8 mean rotations of 90, 180 and 270 degrees. Any
            // other value, including the default 0, leaves the matrix as the identity.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);

            Matrix matrix = new Matrix();
            if (orientation == 6) {
                matrix.postRotate(90);
            } else if (orientation == 3) {
                matrix.postRotate(180);
            } else if (orientation == 8) {
                matrix.postRotate(270);
            }
            // For 90 and 270 degrees, width and height swap in the result. If the EXIF read
            // throws, the unrotated scaledBitmap is returned.
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return scaledBitmap;
    }

    /**
     * 图片保存成文件
     */
    public static File compressToFile(Context context, Uri imageUri, float maxWidth, float maxHeight, Bitmap.CompressFormat compressFormat, Bitmap.Config bitmapConfig,
                                      int quality, String parentPath, String prefix, String fileName) {
        // The extension is the lower-cased format name, for example "jpeg" for JPEG.
        String filePath = generateFilePath(context, parentPath, imageUri, compressFormat.name().toLowerCase(), prefix, fileName);

        Bitmap bitmap = null;
        FileOutputStream stream = null;

        // The output file is created before compressing, so an empty file remains when
        // compressToBitmap returns null. The returned File names filePath in every case.
        try {
            //当输出流对象生成的时候，空文件即被创建。
            stream = new FileOutputStream(filePath);
//压缩图片
            bitmap = compressToBitmap(context, imageUri, maxWidth, maxHeight, bitmapConfig);
            if (bitmap != null) {
//              format:图片保存的格式,quality:图片清晰度,stream:输出流
                bitmap.compress(compressFormat, quality, stream);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
//   在finally中关闭输出流
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    // 忽略关闭异常
                }
            }
        }
        return new File(filePath);
    }

    /**
     * 路径生成
     */
    public static String generateFilePath(Context context, String directory, Uri imageUri, String extension, String prefix, String name) {

        File file = new File(directory);
//        exists:若file对应的文件或路径存在时返回true,否则返回false
        if (!file.exists()) {
            file.mkdirs();
        }
        // A null or empty prefix becomes "" so the concatenation never produces the text null.
        if (TextUtils.isEmpty(prefix)) {
            prefix = "";
        }

        // With no name given, the name is the prefix plus the first element
        // FileUtils.splitFileName returns. When a name is given, it is used as is and the prefix
        // is ignored.
        if (TextUtils.isEmpty(name)) {
            name = prefix + FileUtils.splitFileName(FileUtils.getFileName(context, imageUri))[0];
        }
//        pathname:路径名.文件
        return file.getAbsolutePath() + File.separator + name + "." + extension;
    }

}
