// Stands in for the YF Ads SDK's interstitial listener (not served).
package com.yfanads.android.core.inter;

import com.yfanads.android.model.YFAdError;

public interface YFInterstitialListener {
    void onAdLoaded();

    void onAdError(YFAdError error);

    void onAdRenderFailed();

    void onAdShow();

    void onAdClick();

    void onAdClosed();
}
