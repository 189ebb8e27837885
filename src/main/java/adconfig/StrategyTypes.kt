/*
 * The ad kinds a request can name through AdConfig. The enum itself holds no data or behaviour.
 */
package adconfig

/**
 * 广告策略类型，每个类型在 AdProviderRegistry 中对应一个广告工厂。
 */
enum class StrategyTypes {
    SplashStrategyType,
    BannerStrategyType,
    InterstitialStrategyType,
    NativeStrategyType,
    RewardStrategyType,
    FullScreenStrategyType,
    DrawStrategyType,
    ExpressStrategyType
}
