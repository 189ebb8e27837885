/*
 * Keeps a table of factory lambdas keyed by strategy type, and createAd turns a config into an ad
 * by calling the factory for its strategy type.
 */
package ads.loader

import androidx.fragment.app.FragmentActivity
import me.charity.core.ext.getService
import adconfig.AdConfig
import adconfig.StrategyTypes
import admodel.BaseAd

/**
 * 广告能力工厂级注册中心
 * 通过 StrategyRegistrarSpi 填充，AdLoader 只调用 createAd。
 */
object AdProviderRegistry {
    @JvmField
    val factories = mutableMapOf<StrategyTypes, (FragmentActivity, AdConfig) -> Any?>()

    /**
     * Registering the same type again replaces the earlier factory, so the last registration wins.
     */
    fun registerFactory(type: StrategyTypes, factory: (FragmentActivity, AdConfig) -> Any?) {
        factories[type] = factory
    }

    /**
     * 按策略类型创建广告
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : BaseAd> createAd(activity: FragmentActivity, config: AdConfig): T {
        val factory = factories[config.strategyType]
        val provider = factory?.invoke(activity, config)
        // A missing factory and a factory that returns null both end in this exception.
        return provider as? T
            ?: throw IllegalArgumentException("未注册的广告策略：${config.strategyType}")
    }

    /**
     * Kotlin runs an object's property initializers and init blocks in source order, so the map
     * exists before the registrar fills it; if getService finds no registrar, the table stays
     * empty.
     */
    init {
        // 通过 SPI 加载注册器，由其向工厂表注册
        getService(StrategyRegistrarSpi::class.java)?.registerStrategies()
    }
}
