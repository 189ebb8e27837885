package app.ads.spi;

import com.google.gson.JsonObject;
import com.therouter.inject.Singleton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 广告配置服务接口
 */
@Singleton
public interface AdConfigService {
    /**
     * 获取广告配置
     *
     * @param configKey 配置键名
     * @return 广告配置字符串
     */
    @Nullable
    String getAdConfig(@NonNull String configKey);

    /**
     * 获取广告配置
     *
     * @param key 配置键名
     * @return 广告配置JSON对象
     */
    @Nullable
    JsonObject getAdConfigJson(@NonNull String key);

    /**
     * 获取广告平台列表（有默认实现）
     *
     * @return 广告平台列表，默认返回 gromore 和 tobid
     */
    @NonNull
    default String[] getAdPlatforms() {
        // Implementations that do not override this inherit the fixed pair from
        // DefaultAdPlatforms, so changing the default there changes every such implementation.
        return DefaultAdPlatforms.getDefaultAdPlatforms(this);
    }

    /**
     * 获取配置版本号
     *
     * @return 当前配置版本号
     */
    int getConfigVersion();

    /**
     * 上报事件
     *
     * @param eventName 事件名称
     * @param params    事件参数
     * @return 上报结果
     */
    @Nullable
    JsonObject reportAdEvent(@NonNull String eventName, @NonNull String params);

    /**
     * 默认广告平台实现工具类
     */
    final class DefaultAdPlatforms {
        
        /**
         * 获取默认广告平台列表
         * @param service 广告配置服务实例
         * @return 默认广告平台列表
         */
        @NonNull
        public static String[] getDefaultAdPlatforms(@NonNull AdConfigService service) {
            // A new array is built on each call, so a caller that edits the returned array does
            // not affect what later callers receive.
            return new String[]{"gromore", "tobid"};
        }
    }
}
