package app.ads.spi;

import com.therouter.inject.Singleton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

/**
 * 元数据写入服务接口
 * 负责写入文件元数据
 */
@Singleton
public interface MetaDataWriter {
    /**
     * 写入文件元数据
     *
     * @param file     文件
     * @param key      元数据键名
     * @param metaData 元数据内容
     * @param packageName 包名（可选参数，默认为 null）
     */
    void writeMetaData(
        @NonNull File file, 
        @NonNull String key, 
        @NonNull String metaData,
        @Nullable String packageName
    );

    /**
     * 写入视频文件元数据
     *
     * @param path     视频文件路径
     * @param key      元数据键名
     * @param metaData 元数据内容
     * @param packageName 包名（可选参数，默认为 null）
     * @return 写入结果
     */
    @NonNull
    String writeVideoMetaData(
        @NonNull String path, 
        @NonNull String key, 
        @NonNull String metaData,
        @Nullable String packageName
    );
}
