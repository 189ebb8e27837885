/*
 * Presents one YF mixed-banner ad to the mediation SDK as an express native ad whose view is a
 * FrameLayout container. NativeAdapterLoader calls loadAd to start the request, then feeds loaded
 * views, clicks, shows and closes into the onExp methods, which turn them into base-class
 * callbacks. The first loaded view becomes currentView and is placed in the container. render
 * shows the ad in the Activity that was given as the constructor's context.
 */
package app.splash.mediation;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.yfanads.android.core.mixbanner.YFAdMixBannerAd;
import com.yfanads.android.model.ExpView;
import com.yfanads.android.model.YFAdError;
import com.yfanads.android.utils.YFLog;

import java.util.List;

public class NativeExpressAd extends MediationCustomNativeAd {

    public Activity activity;
    public int width;
    public int height;
    /**
     * Created in the constructor and returned by getExpressView, so the same view object is handed
     * out both before and after the ad views arrive.
     */
    public FrameLayout container;

    public Context context;
    public YFAdMixBannerAd mixAd;

    public final String TAG = NativeExpressAd.class.getSimpleName();

    public NativeExpressAd(Context context, YFAdMixBannerAd mixAd) {
        this.context = context;
        this.mixAd = mixAd;
        container = new FrameLayout(context);
    }

    @Override
    public View getExpressView() {
        return container;
    }

    @Override
    public boolean isExpressAd() {
        return true;
    }

    @Override
    public void render() {
        super.render();
        // The constructor's context is cast to Activity, so render requires the ad to have been
        // built with an Activity.
        renderInActivity((Activity) context);
    }

    public final void renderInActivity(Activity activity) {
        YFLog.info(TAG + " handleRender activity:" + activity);
        // Stored so that onExpAdLoaded can build a wrapper layout on this Activity when a loaded
        // entry has no ready view.
        this.activity = activity;
        mixAd.showAds(activity);
    }

    public void loadAd(String adNetworkSlotId, int width, int height) {
        this.width = width;
        this.height = height;
        YFLog.info(TAG + " loadAd w:" + width + ",h:" + height);
        // Requests exactly one ad at the accepted size, without showing it yet.
        mixAd.setAdsNumbers(1);
        mixAd.setViewAcceptedSize(width, height);
        mixAd.loadOnly(adNetworkSlotId);
    }

    public void onExpAdClick(ExpView expView) {
        callAdClick();
    }

    public void onExpAdClose(ExpView expView) {
        try {
            // Detaches the current view from whatever ViewGroup holds it. Any exception while
            // removing is printed, and the close is still reported as a dislike with code 1.
            if (currentView != null && currentView.getView() != null) {
                ViewParent parent = currentView.getView().getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(currentView.getView());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        callDislikeSelected(1, "close");
    }

    public ExpView currentView;

    public void onExpAdShow(ExpView currentView) {
        callAdShow();
    }

    public void onExpAdError(YFAdError adError) {

    }

    public void onRenderFailed() {

    }

    public void onExpRenderFail(ExpView rewardView) {
        callRenderFail(rewardView.getView(), -1, "");
    }

    public void onExpAdLoaded(List<ExpView> nativeViewList) {
        if (nativeViewList != null && !nativeViewList.isEmpty()) {
            // Only the first view is kept. An entry without a view is rendered into a new
            // FrameLayout on the stored activity when there is one. Otherwise it is rendered
            // straight into the container.
            currentView = nativeViewList.get(0);
            if (currentView.getView() != null) {
                container.addView(currentView.getView());
            } else {
                if (activity != null) {
                    FrameLayout fl = new FrameLayout(activity);
                    currentView.render(fl);
                    container.addView(fl);
                } else {
                    currentView.render(container);
                }
            }
            // A height of 0 is reported as WRAP_CONTENT (-2) so that the view sizes to its
            // content. For example, loadAd with 360 by 0 reports 360 by -2.
            if (height == 0) {
                height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            callRenderSuccess(width, height);
        }
    }

    public void enableExpressAd() {
        setExpressAd(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mixAd != null) {
            // Destroys the YF ad, which is the same object that NativeAdapterLoader holds as
            // mixAd.
            mixAd.destroy();
            mixAd = null;
        }
    }
}
