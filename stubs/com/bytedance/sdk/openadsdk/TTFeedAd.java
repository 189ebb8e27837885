// Stands in for the CSJ SDK's feed ad (not served): a placeholder with the title "AD" and no images; show is reported once on screen.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import java.util.Collections;
import java.util.List;

public class TTFeedAd implements TTNativeAd {
    private final TextView view;
    private final AdSlot slot;
    private final MediationBaseManager mediationManager = new MediationBaseManager();
    private MediationExpressRenderListener renderListener;

    TTFeedAd(Context context, AdSlot slot) {
        this.slot = slot;
        this.view = StandIn.placeholder(context);
        view.setOnClickListener(v -> {
            if (renderListener != null) renderListener.onAdClick();
        });
        StandIn.onShown(view, () -> {
            if (renderListener != null) renderListener.onAdShow();
        });
    }

    public View getAdView() {
        return view;
    }

    public String getTitle() {
        return "AD";
    }

    public String getDescription() {
        return "";
    }

    public TTImage getIcon() {
        return null;
    }

    /** Large image (3) with no image url. */
    public int getImageMode() {
        return 3;
    }

    public List<TTImage> getImageList() {
        return Collections.emptyList();
    }

    public Bitmap getAdLogo() {
        return null;
    }

    @Override
    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        this.renderListener = listener;
    }

    /**
     * Empty body: the callback is kept nowhere, so no dislike choice ever reaches it, nor from the
     * dialog below, which shows nothing.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public TTAdDislike getDislikeDialog(Activity activity) {
        return new TTAdDislike() {
            @Override
            public void setDislikeInteractionCallback(DislikeInteractionCallback callback) {
            }

            @Override
            public void showDislikeDialog() {
            }
        };
    }

    /**
     * Render never fails here, as it can in the CSJ SDK, and the size passed is the slot's image
     * accepted size, 0 by 0 unless it was set.
     */
    public void render() {
        StandIn.post(() -> {
            if (renderListener != null) renderListener.onRenderSuccess(view, slot.getImgAcceptedWidth(), slot.getImgAcceptedHeight(), true);
        });
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, View dislikeView, AdInteractionListener listener) {
        if (clickViews != null) for (View v : clickViews) v.setOnClickListener(c -> listener.onAdClicked(c, this));
        if (creativeViews != null) for (View v : creativeViews) v.setOnClickListener(c -> listener.onAdCreativeClick(c, this));
        if (container.isAttachedToWindow()) StandIn.post(() -> listener.onAdShow(this));
        else StandIn.onShown(container, () -> listener.onAdShow(this));
    }

    public void destroy() {
        renderListener = null;
    }
}
