// Stands in for the GroMore SDK's base of a custom network's banner (not served).
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.banner;

import android.view.View;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;

public abstract class MediationCustomBannerLoader extends MediationCustomLoader {
    public abstract View getAdView();

    public final void callBannerAdShow() {
        report("bannerAdShow");
    }

    public final void callBannerAdClick() {
        report("bannerAdClick");
    }

    public final void callBannerAdClosed() {
        report("bannerAdClosed");
    }
}
