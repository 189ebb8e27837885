// Stands in for the CSJ SDK's splash ad (not served): the placeholder in the given container, show once on screen, a tap is a click, closed when its 5 s count-down ends.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class CSJSplashAd {
    /** The close type of a count-down that ran out. */
    public static final int COUNT_DOWN_OVER = 2;
    private final TextView view;
    private final MediationBaseManager mediationManager = new MediationBaseManager();
    private SplashAdListener listener;

    CSJSplashAd(Context context) {
        view = StandIn.placeholder(context);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onSplashAdClick(this);
        });
        StandIn.onShown(view, () -> {
            if (listener != null) listener.onSplashAdShow(this);
            StandIn.postDelayed(() -> {
                if (listener != null) listener.onSplashAdClose(this, COUNT_DOWN_OVER);
            }, 5000);
        });
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        return view;
    }

    public void showSplashView(ViewGroup container) {
        if (container == null) return;
        container.removeAllViews();
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
