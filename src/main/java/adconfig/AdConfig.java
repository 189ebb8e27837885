/*
 * Holds a request's settings in final fields: a required strategy type and an optional size. The
 * one-argument constructor delegates with a null size, so readers must handle getAdSize returning
 * null.
 */
package adconfig;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 一次广告请求的配置：策略类型决定由哪个工厂创建广告，尺寸可为空。
 */
public class AdConfig {
    @NonNull
    private final StrategyTypes strategyType;
    @Nullable
    private final AdSize adSize;

    public AdConfig(@NonNull StrategyTypes strategyType) {
        this(strategyType, null);
    }

    public AdConfig(@NonNull StrategyTypes strategyType, @Nullable AdSize adSize) {
        this.strategyType = strategyType;
        this.adSize = adSize;
    }

    @NonNull
    public StrategyTypes getStrategyType() {
        return strategyType;
    }

    @Nullable
    public AdSize getAdSize() {
        return adSize;
    }
}
