// Stands in for the YF Ads SDK's express (banner/native) listener (not served).
package com.yfanads.android.core.nat;

import com.yfanads.android.model.ExpView;
import com.yfanads.android.model.YFAdError;
import java.util.List;

public interface YFNativeExpressListener {
    void onAdLoaded();

    void onAdsLoaded(List<ExpView> views);

    void onAdRendered(ExpView view);

    void onAdRenderFailed();

    void onAdShow(ExpView view);

    void onAdClick(ExpView view);

    void onAdClose(ExpView view);

    void onAdError(YFAdError error);
}
