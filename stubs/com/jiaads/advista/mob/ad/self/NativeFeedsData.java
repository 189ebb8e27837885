// Stands in for the jiaads SDK's self-render feed ad data (not served): a placeholder image ad titled "AD"; registered views report show once on screen and clicks.
package com.jiaads.advista.mob.ad.self;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;

public class NativeFeedsData {
    public double getECPM() {
        return 0;
    }

    public String getTitle() {
        return "AD";
    }

    public String getDesc() {
        return "";
    }

    public String getCtaText() {
        return "";
    }

    public String getIconUrl() {
        return null;
    }

    /** 0: image, 1: video. */
    public int getMaterialType() {
        return 0;
    }

    public String getImageUrl() {
        return null;
    }

    public int getMainImageWidth() {
        return 0;
    }

    public int getMainImageHeight() {
        return 0;
    }

    public String getVideoUrl() {
        return null;
    }

    public NativeAdVideoView getNmApAdVideo() {
        return null;
    }

    public void registerSelfRenderViews(Activity activity, ViewGroup container, ArrayList<View> clickViews, NativeAdEventListener listener) {
        if (clickViews != null) for (View v : clickViews) v.setOnClickListener(c -> listener.a());
        if (container.isAttachedToWindow()) container.post(listener::b);
        else container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                listener.b();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
