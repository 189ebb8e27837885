/*
 * Static entry points that each build an AdConfig with one fixed strategy type, plus an optional
 * size for some of them, and ask AdProviderRegistry for an ad of the declared return type. The
 * first call into any loader touches AdProviderRegistry, whose initializer fills its factory
 * table, so callers need no separate setup step. Every loader catches any exception, prints its
 * stack trace and returns null. A null result can therefore mean the strategy has no factory, the
 * factory produced nothing, or creation threw.
 */
package ads.loader

import androidx.fragment.app.FragmentActivity
import adconfig.AdConfig
import adconfig.AdSize
import adconfig.StrategyTypes
import admodel.DrawAd
import admodel.AdRenderResult
import admodel.FeedAd
import admodel.SplashAd
import admodel.BannerAd
import admodel.OpenScreenAd
import admodel.DrawVideoAd
import admodel.FullScreenAd

/**
 * 广告加载统一入口（静态工厂）
 * 使用：AdLoader.loadBannerAd(activity, adSize)
 */
object AdLoader {

    /**
     * A null adSize goes straight into AdConfig unchanged; the feed and native loaders pass theirs
     * the same way.
     */
    fun loadBannerAd(activity: FragmentActivity, adSize: AdSize? = null): BannerAd? = try {
        AdProviderRegistry.createAd(activity, AdConfig(StrategyTypes.SplashStrategyType, adSize))
    } catch (e: Exception) { e.printStackTrace(); null }

    fun loadRewardAd(activity: FragmentActivity): DrawAd? = try {
        AdProviderRegistry.createAd(activity, AdConfig(StrategyTypes.ExpressStrategyType))
    } catch (e: Exception) { e.printStackTrace(); null }

    fun loadSplashAd(activity: FragmentActivity): OpenScreenAd? = try {
        AdProviderRegistry.createAd(activity, AdConfig(StrategyTypes.NativeStrategyType))
    } catch (e: Exception) { e.printStackTrace(); null }

    fun loadFeedAd(activity: FragmentActivity, adSize: AdSize? = null): FeedAd? = try {
        AdProviderRegistry.createAd(activity, AdConfig(StrategyTypes.BannerStrategyType, adSize))
    } catch (e: Exception) { e.printStackTrace(); null }

    fun loadNativeAd(activity: FragmentActivity, adSize: AdSize? = null): AdRenderResult? = try {
        AdProviderRegistry.createAd(activity, AdConfig(StrategyTypes.InterstitialStrategyType, adSize))
    } catch (e: Exception) { e.printStackTrace(); null }

    fun loadDrawAd(activity: FragmentActivity): DrawVideoAd? = try {
        AdProviderRegistry.createAd(activity, AdConfig(StrategyTypes.DrawStrategyType))
    } catch (e: Exception) { e.printStackTrace(); null }

    fun loadFullScreenAd(activity: FragmentActivity): FullScreenAd? = try {
        AdProviderRegistry.createAd(activity, AdConfig(StrategyTypes.RewardStrategyType))
    } catch (e: Exception) { e.printStackTrace(); null }

    fun loadInterstitialAd(activity: FragmentActivity): SplashAd? = try {
        AdProviderRegistry.createAd(activity, AdConfig(StrategyTypes.FullScreenStrategyType))
    } catch (e: Exception) { e.printStackTrace(); null }
}
