// Stands in for the CSJ SDK's express (template) ad (not served): renders the placeholder, reports show when it is on screen and clicks.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTNativeExpressAd {
    private final TextView view;
    private final AdSlot slot;
    private final MediationBaseManager mediationManager = new MediationBaseManager();
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.slot = slot;
        this.view = StandIn.placeholder(context);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked(v, 1);
        });
        StandIn.onShown(view, () -> {
            if (listener != null) listener.onAdShow(view, 1);
        });
    }

    public View getExpressAdView() {
        return view;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void render() {
        StandIn.post(() -> {
            // This stub always reports success, on a later post and with the slot's accepted image
            // size; the SDK can call onRenderFail instead when the template fails to render.
            if (listener != null) listener.onRenderSuccess(view, slot.getImgAcceptedWidth(), slot.getImgAcceptedHeight());
        });
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    public void destroy() {
        listener = null;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
