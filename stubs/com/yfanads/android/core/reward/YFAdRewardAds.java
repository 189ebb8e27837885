// Stands in for the YF Ads SDK's reward video (not served): a configured slot loads; shown, the placeholder covers the activity and a tap closes it; it never verifies a reward; any other slot errs.
package com.yfanads.android.core.reward;

import android.app.Activity;
import android.content.Context;
import com.yfanads.android.core.StandIn;

public class YFAdRewardAds {
    private YFRewardVideoListener listener;
    private boolean ready;

    public YFAdRewardAds(Context context, YFRewardVideoListener listener, String userId) {
        this.listener = listener;
    }

    public void loadOnly(String slotId) {
        StandIn.post(() -> {
            if (listener == null) return;
            if (StandIn.fills(slotId)) {
                ready = true;
                listener.onAdLoaded();
                listener.onAdVideoCached();
            } else {
                listener.onAdError(StandIn.noFill());
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public double getEcpm() {
        return 0;
    }

    public void showAds(Activity activity) {
        if (!ready) return;
        ready = false;
        StandIn.showOver(activity, () -> {
            if (listener != null) listener.onAdShow();
        }, () -> {
            if (listener != null) listener.onAdClosed();
        });
    }

    public void destroy() {
        listener = null;
        ready = false;
    }
}
