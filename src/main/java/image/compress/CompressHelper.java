/*
 * Holds image compression settings and passes a file to CompressUtils, which either scales it into
 * a Bitmap or writes it back as a compressed file. Settings are public mutable fields that default
 * to bounds of 720 by 960, JPEG, ARGB_8888 and quality 80. They can be changed through the
 * Builder, the static setters or the fields directly. Each compress call reads the fields at the
 * moment it runs, and getInstance shares one instance, and so one set of settings, among all its
 * callers.
 */
package image.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

/**
 * 压缩助手
 */
public class CompressHelper {
    /**
     * Stored as the application context, so holding the helper does not keep a passed Activity
     * alive.
     */
    public final Context context;
    //    需要显示的尺寸
    public float maxWidth = 720.0f;
    public float maxHeight = 960.0f;
    //    压缩格式
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    //    压缩后的图片规格
    public Bitmap.Config config = Bitmap.Config.ARGB_8888;
    //    压缩质量
    public int quality = 80;
    //文件保存地址
    public String destinationDirectory;
    //名称
    public String fileNamePrefix;
    public String filename;

    /**
     * Volatile so that a thread reading it outside the lock in getInstance sees a fully built
     * instance.
     */
    public volatile static CompressHelper instance = null;

    /**
     * The output directory defaults to a CompressHelper folder under the app cache directory;
     * fileNamePrefix and filename start as null.
     */
    public CompressHelper(Context context) {
        this.context = context.getApplicationContext();
//        context.getCacheDir().getPath()缓存路径
        destinationDirectory = context.getCacheDir().getPath() + File.separator + "CompressHelper";
    }

    /**
     * Creates one CompressHelper up front, and each setter writes straight into it. build()
     * returns that same object, so a setter called after build() changes the helper already handed
     * out.
     */
    public static class Builder {
        public final CompressHelper compressHelper;

        public Builder(Context context) {
            compressHelper = new CompressHelper(context);
        }

        //生成Builder，将所有的属性在生成实际对象前组装好。
        public CompressHelper build() {
            return compressHelper;
        }

        public Builder setMaxWidth(float maxWidth) {
            CompressHelper.setMaxWidth(this.compressHelper, maxWidth);
//            this 是下文中表示目前对象的意思
            return this;
        }

        public Builder setMaxHeight(float maxHeight) {
            CompressHelper.setMaxHeight(this.compressHelper, maxHeight);
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat compressFormat) {
            CompressHelper.setCompressFormat(this.compressHelper, compressFormat);
            return this;
        }

        public Builder setConfig(Bitmap.Config config) {
            CompressHelper.setConfig(this.compressHelper, config);
            return this;
        }

        public Builder setQuality(int quality) {
            CompressHelper.setQuality(this.compressHelper, quality);
            return this;
        }

        public Builder setDestinationDirectoryPath(String destinationDirectoryPath) {
            CompressHelper.setDestinationDirectoryPath(this.compressHelper, destinationDirectoryPath);
            return this;
        }

        public Builder setFileNamePrefix(String prefix) {
            CompressHelper.setFileNamePrefix(this.compressHelper, prefix);
            return this;
        }

        public Builder setFileName(String fileName) {
            CompressHelper.setFileName(this.compressHelper, fileName);
            return this;
        }
    }

    /**
     * These assign the value as given, so a zero or negative bound or any quality value goes
     * unchanged to CompressUtils.
     */
    public static void setMaxWidth(CompressHelper compressHelper, float maxWidth) {
        compressHelper.maxWidth = maxWidth;
    }

    public static void setMaxHeight(CompressHelper compressHelper, float maxHeight) {
        compressHelper.maxHeight = maxHeight;
    }

    public static void setCompressFormat(CompressHelper compressHelper, Bitmap.CompressFormat compressFormat) {
        compressHelper.compressFormat = compressFormat;
    }

    public static void setConfig(CompressHelper compressHelper, Bitmap.Config config) {
        compressHelper.config = config;
    }

    public static void setQuality(CompressHelper compressHelper, int quality) {
        compressHelper.quality = quality;
    }

    public static void setDestinationDirectoryPath(CompressHelper compressHelper, String destinationDirectoryPath) {
        compressHelper.destinationDirectory = destinationDirectoryPath;
    }

    public static void setFileNamePrefix(CompressHelper compressHelper, String fileNamePrefix) {
        compressHelper.fileNamePrefix = fileNamePrefix;
    }

    public static void setFileName(CompressHelper compressHelper, String fileName) {
        compressHelper.filename = fileName;
    }

//    DCL单例
//getInstance：双检查锁机制(synchronized)对工具类加锁
    public static CompressHelper getInstance(Context context){
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from each creating one. Once the instance exists, the context
        // passed on later calls is ignored.
        if (instance == null){
            synchronized (CompressHelper.class){
                if (instance == null){
                    instance = new CompressHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * 通过路径压缩图片，返回bitmap对像
     */
    public Bitmap compressToBitmap(File imageFile) {
        // The file is turned into a file Uri, which CompressUtils resolves back to a path; config
        // sets the pixel format of the scaled bitmap.
        return CompressUtils.compressToBitmap(context, Uri.fromFile(imageFile), maxWidth, maxHeight, config);
    }

    /**
     * 压缩图片并保存为文件
     */
    public File compressToFile(File imageFile) {
        // With filename null, generateFilePath builds the name from fileNamePrefix and the source
        // Uri; the extension comes from compressFormat.
        return CompressUtils.compressToFile(context, Uri.fromFile(imageFile), maxWidth, maxHeight, compressFormat, config, quality,
                destinationDirectory, fileNamePrefix, filename);
    }



}
