// Stands in for the GroMore SDK's base of one custom-network native ad (not served): the fields GroMore shows and the events it receives (logged under TTMediationSDK).
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import java.util.List;

public abstract class MediationCustomNativeAd {
    private double biddingPrice;
    private String actionText;
    private String description;
    private String iconUrl;
    private String title;
    private String imageUrl;
    private int interactionType;
    private int adImageMode;
    private int imageWidth;
    private int imageHeight;
    private boolean expressAd;

    /**
     * The call methods below only log through this, under the tag TTMediationSDK; the GroMore SDK
     * instead passes each event on to the app's ad listeners.
     */
    private void report(String event) {
        Log.d("TTMediationSDK", getClass().getSimpleName() + " " + event);
    }

    /** Express ads: GroMore asks for the network's view. */
    public View getExpressView() {
        return null;
    }

    public void render() {
    }

    public void registerView(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews, List<View> directDownloadViews, MediationViewBinder viewBinder) {
    }

    public boolean isExpressAd() {
        return expressAd;
    }

    public void onDestroy() {
    }

    public final void setExpressAd(boolean expressAd) {
        this.expressAd = expressAd;
    }

    public final void setBiddingPrice(double price) {
        biddingPrice = price;
    }

    public final void setActionText(String text) {
        actionText = text;
    }

    public final void setDescription(String text) {
        description = text;
    }

    public final void setIconUrl(String url) {
        iconUrl = url;
    }

    public final void setTitle(String text) {
        title = text;
    }

    public final String getTitle() {
        return title;
    }

    public final void setImageUrl(String url) {
        imageUrl = url;
    }

    public final void setInteractionType(int type) {
        interactionType = type;
    }

    public final void setAdImageMode(int mode) {
        adImageMode = mode;
    }

    public final void setImageWidth(int width) {
        imageWidth = width;
    }

    public final void setImageHeight(int height) {
        imageHeight = height;
    }

    public final void callRenderSuccess(float width, float height) {
        report("renderSuccess " + width + "x" + height);
    }

    public final void callRenderFail(View view, int code, String msg) {
        report("renderFail " + code + " " + msg);
    }

    public final void callAdShow() {
        report("adShow");
    }

    public final void callAdClick() {
        report("adClick");
    }

    public final void callDislikeSelected(int position, String value) {
        report("dislikeSelected " + value);
    }

    public final void callVideoStart() {
        report("videoStart");
    }

    public final void callVideoPause() {
        report("videoPause");
    }

    public final void callVideoResume() {
        report("videoResume");
    }

    public final void callVideoCompleted() {
        report("videoCompleted");
    }

    public final void callVideoError(int code, String msg) {
        report("videoError " + code);
    }

    /**
     * This stub drops the progress without even a log line, while GroMore passes it on like the
     * other events.
     */
    public final void callVideoProgressUpdate(long current, long duration) {
    }
}
