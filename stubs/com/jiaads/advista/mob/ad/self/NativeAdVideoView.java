// Stands in for the jiaads SDK's ad video view (not served): a plain view; no video plays.
package com.jiaads.advista.mob.ad.self;

import android.content.Context;
import android.view.View;

public class NativeAdVideoView extends View {
    private NativeVideoViewListener listener;

    public NativeAdVideoView(Context context) {
        super(context);
    }

    public void setVideoViewListener(NativeVideoViewListener listener) {
        this.listener = listener;
    }

    public long getVideoCurrentPosition() {
        return 0;
    }

    public long getVideoDuration() {
        return 0;
    }
}
