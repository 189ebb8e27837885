// Stands in for the GroMore SDK's base of a custom network's native ads (not served): this build asks for template (express) rendering.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;
import java.util.List;

public abstract class MediationCustomNativeLoader extends MediationCustomLoader {
    public boolean isExpressRender() {
        return true;
    }

    public boolean isNativeAd() {
        return true;
    }

    public final void callLoadSuccess(List<? extends MediationCustomNativeAd> ads) {
        report("loadSuccess " + ads.size());
    }
}
