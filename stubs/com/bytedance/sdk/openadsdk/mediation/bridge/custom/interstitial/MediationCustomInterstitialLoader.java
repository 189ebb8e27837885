// Stands in for the GroMore SDK's base of a custom network's interstitial (not served).
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial;

import android.app.Activity;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;

public abstract class MediationCustomInterstitialLoader extends MediationCustomLoader {
    public abstract void showAd(Activity activity);

    public final void callInterstitialShow() {
        report("interstitialShow");
    }

    public final void callInterstitialAdClick() {
        report("interstitialAdClick");
    }

    public final void callInterstitialClosed() {
        report("interstitialClosed");
    }
}
