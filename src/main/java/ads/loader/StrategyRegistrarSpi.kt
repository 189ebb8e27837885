package ads.loader

/**
 * 广告策略注册器（TheRouter 服务）：向 AdProviderRegistry 注册各策略类型的广告工厂。
 */
interface StrategyRegistrarSpi {
    fun registerStrategies()
}
