package app.ads.spi;

import android.content.Context;

import com.therouter.inject.k_2;

import annotations.NonNull2;

/**
 * 上下文初始化接口
 * 负责使用上下文进行初始化
 */
@k_2
public interface ContextInitializer {
    /**
     * 初始化上下文
     * @param context 上下文
     */
    void init(@NonNull2 Context context);
}
