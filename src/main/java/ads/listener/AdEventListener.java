/*
 * Listens to both feed ads and banner ads. Each ad type gets four matching callbacks: loaded with
 * its width and height, failed with an error code and extra, visibility changes, and the bid
 * result. An implementer must also provide the inherited methods, including onBidDispatched.
 */
package ads.listener;

import admodel.BannerAd;
import admodel.FeedAd;

/**
 * 合并 AdBaseListener 与 AdBiddingListener 的回调
 */
public interface AdEventListener extends AdBaseListener, AdBiddingListener {

    void onFeedAdLoaded(FeedAd ad, int width, int height);

    void onFeedAdFailed(FeedAd ad, int errorCode, int errorExtra);

    void onFeedAdVisibility(FeedAd ad, boolean isActuallyVisible);

    /**
     * Gets whether this ad won, its new price, a loss reason, and the winning channel and price.
     */
    void onAdBidDone(FeedAd ad, boolean isWin, float newPrice, int lossReason, int winnerChannelId, int winnerPrice);

    void onBannerAdLoaded(BannerAd ad, int width, int height);

    void onBannerAdFailed(BannerAd ad, int errorCode, int errorExtra);

    void onBannerAdVisibility(BannerAd ad, boolean isActuallyVisible);

    void onBannerAdBidDone(BannerAd ad, boolean isWin, float newPrice, int lossReason, int winnerChannelId, int winnerPrice);
}
