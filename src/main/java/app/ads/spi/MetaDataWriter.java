package app.ads.spi;

import com.therouter.inject.k_2;

import annotations.NonNull2;
import annotations.Nullable2;

import java.io.File;

/**
 * 元数据写入服务接口
 * 负责写入文件元数据
 */
@k_2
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
        @NonNull2 File file, 
        @NonNull2 String key, 
        @NonNull2 String metaData,
        @Nullable2 String packageName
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
    @NonNull2
    String writeVideoMetaData(
        @NonNull2 String path, 
        @NonNull2 String key, 
        @NonNull2 String metaData,
        @Nullable2 String packageName
    );
}
