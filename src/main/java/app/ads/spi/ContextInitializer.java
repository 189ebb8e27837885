package app.ads.spi;

import android.content.Context;

import com.therouter.inject.Singleton;

import androidx.annotation.NonNull;

/**
 * 上下文初始化接口
 * 负责使用上下文进行初始化
 */
@Singleton
public interface ContextInitializer {
    /**
     * 初始化上下文
     * @param context 上下文
     */
    void init(@NonNull Context context);
}
