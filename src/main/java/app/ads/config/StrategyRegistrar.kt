/*
 * Registers eight ad-adapter factories with AdProviderRegistry, one per StrategyTypes value, each
 * taking an activity and a config. The first three factories pass the config into their adapter;
 * the other five ignore it and build from the activity alone. No adapter is constructed here,
 * since each lambda builds a new one every time it is invoked.
 */
package app.ads.config

import com.blankj.utilcode.util.LogUtils
import com.elvivan.gromore.adapter.BannerAdapter
import com.elvivan.gromore.adapter.DrawFeedAdapter
import com.elvivan.gromore.adapter.FeedAdapter
import com.elvivan.gromore.adapter.GroMoreRewardAdapter
import com.elvivan.gromore.adapter.GroMoreSplashAdapter
import com.elvivan.gromore.adapter.InterstitialAdAdapter
import com.elvivan.gromore.adapter.PreloadAdapter
import com.elvivan.gromore.adapter.TTFeedAdAdapter
import com.therouter.inject.ServiceProvider
import ads.loader.AdProviderRegistry
import ads.loader.StrategyRegistrarSpi
import adconfig.StrategyTypes

/**
 * Exposed through TheRouter's ServiceProvider annotation as the StrategyRegistrarSpi
 * implementation.
 */
@ServiceProvider
class StrategyRegistrar : StrategyRegistrarSpi {
    override fun registerStrategies() {
        LogUtils.d("registerStrategies init")
        AdProviderRegistry.registerFactory(
            StrategyTypes.SplashStrategyType,
            { activity, config -> BannerAdapter(activity, config) }
        )
        AdProviderRegistry.registerFactory(
            StrategyTypes.BannerStrategyType,
            { activity, config -> FeedAdapter(activity, config) }
        )
        AdProviderRegistry.registerFactory(
            StrategyTypes.InterstitialStrategyType,
            { activity, config -> TTFeedAdAdapter(activity, config) }
        )
        // From here on the factories discard the config argument, so these adapters never receive
        // the per-call config.
        AdProviderRegistry.registerFactory(
            StrategyTypes.NativeStrategyType,
            { activity, _ -> InterstitialAdAdapter(activity) }
        )
        AdProviderRegistry.registerFactory(
            StrategyTypes.RewardStrategyType,
            { activity, _ -> GroMoreRewardAdapter(activity) }
        )
        AdProviderRegistry.registerFactory(
            StrategyTypes.FullScreenStrategyType,
            { activity, _ -> GroMoreSplashAdapter(activity) }
        )
        AdProviderRegistry.registerFactory(
            StrategyTypes.DrawStrategyType,
            { activity, _ -> PreloadAdapter(activity) }
        )
        AdProviderRegistry.registerFactory(
            StrategyTypes.ExpressStrategyType,
            { activity, _ -> DrawFeedAdapter(activity) }
        )
    }
}
