// Stands in for the YF Ads SDK's reward video listener (not served).
package com.yfanads.android.core.reward;

import com.yfanads.android.model.YFAdError;

public interface YFRewardVideoListener {
    void onAdLoaded();

    void onAdError(YFAdError error);

    void onAdRenderFailed();

    void onAdVideoCached();

    void onAdShow();

    void onAdClick();

    void onAdVideoSkipped();

    void onVideoSkipped();

    void onRewardComplete();

    void onRewardVerify(YFRewardServerCallBackInf info);

    void onAdClosed();
}
