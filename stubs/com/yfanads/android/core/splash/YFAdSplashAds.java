// Stands in for the YF Ads SDK's splash (not served): a configured slot loads the placeholder, shown in the container, a tap is a click, dismissed after 5 s; any other slot fails.
package com.yfanads.android.core.splash;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;
import com.yfanads.android.core.StandIn;
import com.yfanads.android.utils.YFUtil;

/**
 * Each successful load allows one show, which clears the container first; onAdDismissed comes 5 s
 * after the view first attaches unless destroy ran, and the view is left in place.
 */
public class YFAdSplashAds {
    private final Context context;
    private YFSplashListener listener;
    private boolean ready;

    public YFAdSplashAds(Context context, YFSplashListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void loadOnly(String slotId) {
        StandIn.post(() -> {
            if (listener == null) return;
            if (StandIn.fills(slotId)) {
                ready = true;
                listener.onAdLoadSucceeded();
            } else {
                listener.onAdLoadFailed(StandIn.noFill());
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public double getEcpm() {
        return 0;
    }

    public void showAds(Activity activity, ViewGroup container) {
        if (!ready) return;
        ready = false;
        TextView view = StandIn.placeholder(activity);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked();
        });
        StandIn.onShown(view, () -> {
            if (listener != null) listener.onAdShown();
            YFUtil.MAIN_HANDLER.postDelayed(() -> {
                if (listener != null) listener.onAdDismissed();
            }, 5000);
        });
        container.removeAllViews();
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void destroy() {
        listener = null;
        ready = false;
    }
}
