// Part of the CSJ/GroMore SDK stand-in (not served): a slot the ad config names gets one placeholder ad, any other no fill.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import java.util.Collections;

final class StandInAdNative implements TTAdNative {
    private final Context context;

    StandInAdNative(Context context) {
        this.context = context;
    }

    /**
     * Fill depends only on the app's stored ad config, and a filled slot gets one ad whatever its
     * adCount, unlike the CSJ SDK.
     */
    @Override
    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        StandIn.post(() -> {
            if (StandIn.fills(adSlot.getCodeId())) listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, adSlot)));
            else listener.onError(StandIn.NO_FILL, "no fill");
        });
    }

    @Override
    public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
        StandIn.post(() -> {
            if (StandIn.fills(adSlot.getCodeId())) listener.onFeedAdLoad(Collections.singletonList(new TTFeedAd(context, adSlot)));
            else listener.onError(StandIn.NO_FILL, "no fill");
        });
    }

    @Override
    public void loadDrawFeedAd(AdSlot adSlot, DrawFeedAdListener listener) {
        StandIn.post(() -> {
            if (StandIn.fills(adSlot.getCodeId())) listener.onDrawFeedAdLoad(Collections.singletonList(new TTDrawFeedAd(context, adSlot)));
            else listener.onError(StandIn.NO_FILL, "no fill");
        });
    }

    @Override
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        StandIn.post(() -> {
            if (!StandIn.fills(adSlot.getCodeId())) {
                listener.onError(StandIn.NO_FILL, "no fill");
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd();
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        StandIn.post(() -> {
            if (!StandIn.fills(adSlot.getCodeId())) {
                listener.onError(StandIn.NO_FILL, "no fill");
                return;
            }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    /**
     * timeout is ignored, so no splash ever fails for time, as it can in the CSJ SDK.
     */
    @Override
    public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
        StandIn.post(() -> {
            if (!StandIn.fills(adSlot.getCodeId())) {
                listener.onSplashLoadFail(new CSJAdError(StandIn.NO_FILL, "no fill"));
                return;
            }
            CSJSplashAd ad = new CSJSplashAd(context);
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        });
    }
}
