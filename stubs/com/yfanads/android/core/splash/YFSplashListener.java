// Stands in for the YF Ads SDK's splash listener (not served).
package com.yfanads.android.core.splash;

import com.yfanads.android.model.YFAdError;

public interface YFSplashListener {
    void onAdLoadSucceeded();

    void onAdLoadFailed(YFAdError error);

    void onAdRenderFailed();

    void onAdShown();

    void onAdClicked();

    void onAdDismissed();
}
