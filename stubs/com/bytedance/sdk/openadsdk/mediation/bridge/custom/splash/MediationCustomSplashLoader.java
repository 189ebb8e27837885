// Stands in for the GroMore SDK's base of a custom network's splash (not served).
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash;

import android.view.ViewGroup;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;

public abstract class MediationCustomSplashLoader extends MediationCustomLoader {
    public abstract void showAd(ViewGroup container);

    public final void callSplashAdShow() {
        report("splashAdShow");
    }

    public final void callSplashAdClicked() {
        report("splashAdClicked");
    }

    public final void callSplashAdDismiss() {
        report("splashAdDismiss");
    }
}
