// Stands in for the GroMore SDK's base of a custom network's reward video (not served).
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward;

import android.app.Activity;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;

public abstract class MediationCustomRewardVideoLoader extends MediationCustomLoader {
    public abstract void showAd(Activity activity);

    public final void callRewardVideoAdShow() {
        report("rewardVideoAdShow");
    }

    public final void callRewardVideoAdClick() {
        report("rewardVideoAdClick");
    }

    public final void callRewardVideoAdClosed() {
        report("rewardVideoAdClosed");
    }

    public final void callAdVideoCache() {
        report("adVideoCache");
    }

    public final void callRewardVideoComplete() {
        report("rewardVideoComplete");
    }

    public final void callRewardVideoSkippedVideo() {
        report("rewardVideoSkippedVideo");
    }

    /**
     * This stub logs only the verified flag; GroMore passes the whole reward item on to the app's
     * reward listener.
     */
    public final void callRewardVideoRewardVerify(MediationRewardItem item) {
        report("rewardVideoRewardVerify " + item.isRewardVerified());
    }
}
