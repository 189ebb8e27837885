// Stands in for the YF Ads SDK's mixed banner/express ad (not served): a configured slot loads; shown, it hands over one placeholder view (show once on screen, a tap is a click); any other slot errs.
package com.yfanads.android.core.mixbanner;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;
import com.yfanads.android.core.StandIn;
import com.yfanads.android.core.nat.YFNativeExpressListener;
import com.yfanads.android.model.ExpView;
import java.util.Collections;

/**
 * Reports 0 eCPM, ignores the accepted size, the ad count and any container, and never calls
 * onAdRendered or onAdClose; showAds only hands the view to onAdsLoaded, leaving its placement to
 * the app.
 */
public class YFAdMixBannerAd {
    private final Context context;
    private YFNativeExpressListener listener;
    private boolean loaded;
    private int width;
    private int height;

    public YFAdMixBannerAd(Context context, YFNativeExpressListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setViewAcceptedSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setAdsNumbers(int count) {
    }

    public void loadOnly(String slotId) {
        StandIn.post(() -> {
            if (listener == null) return;
            if (StandIn.fills(slotId)) {
                loaded = true;
                listener.onAdLoaded();
            } else {
                listener.onAdError(StandIn.noFill());
            }
        });
    }

    public double getEcpm() {
        return 0;
    }

    public void showAds(Activity activity) {
        if (!loaded || listener == null) return;
        loaded = false;
        TextView view = StandIn.placeholder(activity);
        ExpView expView = new ExpView(view);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClick(expView);
        });
        StandIn.onShown(view, () -> {
            if (listener != null) listener.onAdShow(expView);
        });
        listener.onAdsLoaded(Collections.singletonList(expView));
    }

    public void showAds(Activity activity, ViewGroup container) {
        showAds(activity);
    }

    public void destroy() {
        listener = null;
        loaded = false;
    }
}
