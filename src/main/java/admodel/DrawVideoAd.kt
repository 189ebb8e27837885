/*
 * Preload requests: a feed batch given by count and size, plus lists of native, interstitial and
 * reward space ids.
 */
package admodel

/**
 * 广告预加载
 */
interface DrawVideoAd : BaseAd {
    fun preloadFeedAd(count: Int, size: Int)
    fun preloadNativeSpaces(nativeADSpaceList: List<String>)
    fun preloadInterstitialSpaces(interstitialFullADSpaceList: List<String>)
    fun preloadRewardVideoSpaces(rewardVideoADSpace: List<String>)
}
