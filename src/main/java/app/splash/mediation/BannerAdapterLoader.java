/*
 * Wraps a YF mixed-banner ad in the mediation SDK's custom banner loader. load creates a fresh
 * FrameLayout container and a YFAdMixBannerAd. The ad's events reach BannerListener, which passes
 * them through the static notify methods to the handle methods, and those report to the base
 * class. Loaded views are placed in the container. When loading succeeds, the ad is shown into
 * that container and then success is reported, with a price when the slot is bidding. adReady is
 * true only from a reported load success until the next show, close or destroy.
 */
package app.splash.mediation;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.banner.MediationCustomBannerLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.yfanads.android.core.mixbanner.YFAdMixBannerAd;
import com.yfanads.android.core.nat.YFNativeExpressListener;
import com.yfanads.android.model.ExpView;
import com.yfanads.android.model.YFAdError;

import java.util.List;

/**
 * Banner中间层
 *
 */
public class BannerAdapterLoader extends MediationCustomBannerLoader {

    public static final String TAG = "YFGMBannerAdapter";
    /**
     * Created anew on each load and returned by getAdView. onLoadSuccess casts its context to
     * Activity, so load must be given an Activity context.
     */
    public FrameLayout container;
    public boolean adReady;

    @Override
    public View getAdView() {
        return container;
    }

    public boolean isBiddingAd() {
        // Bidding type 1 means the slot is priced by bid, so onLoadSuccess reports an eCPM. Any
        // other type reports success without a price.
        return getBiddingType() == 1;
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        return mixBannerAd != null && adReady ? MediationConstant.AdIsReadyStatus.AD_IS_READY : MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }


    /**
     * Set by load and cleared by onDestroy. While it is null, isReadyCondition reports not ready
     * whatever adReady says.
     */
    public YFAdMixBannerAd mixBannerAd;

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {
        container = new FrameLayout(context);

        String adNetworkSlotId;
        // If the slot ID cannot be read, the load fails with code -1 before any ad object is
        // created.
        try {
            adNetworkSlotId = serviceConfig.getADNNetworkSlotId();
        } catch (Exception e) {
            callLoadFail(-1, "代码位ID不合法");
            return;
        }
        // Cleared before the new request so that a success from an earlier load does not count as
        // ready for this one.
        adReady = false;
        // The listener holds this loader only through a soft reference. Callbacks that arrive
        // after the loader has been collected are therefore dropped.
        mixBannerAd = new YFAdMixBannerAd(context, new BannerListener(this));
        // The accepted size comes from the slot as floats and is truncated to whole pixels, so a
        // width of 320.7 becomes 320.
        mixBannerAd.setViewAcceptedSize((int) adSlot.getExpressViewAcceptedWidth(), (int) adSlot.getExpressViewAcceptedHeight());
        mixBannerAd.loadOnly(adNetworkSlotId);
    }

    //YFNativeExpressListener方法回调转化
    public static class BannerListener extends SoftRefHolder<BannerAdapterLoader> implements YFNativeExpressListener {

        public BannerListener(BannerAdapterLoader adapterLoader) {
            super(adapterLoader);
        }

        @Override
        public void onAdClick(ExpView expView) {
            if (getReferent() != null) {
                notifyClick(getReferent(), expView);
            }
        }

        @Override
        public void onAdClose(ExpView expView) {
            if (getReferent() != null) {
                getReferent().handleClose(expView);
            }
        }

        @Override
        public void onAdShow(ExpView expView) {
            if (getReferent() != null) {
                notifyShow(getReferent(), expView);
            }
        }

        @Override
        public void onAdError(YFAdError adError) {
            if (getReferent() != null) {
                notifyError(getReferent(), adError);
            }
        }

        /**
         * Render results are not forwarded. The banner counts as loaded through onAdLoaded and
         * gets its view through onAdsLoaded.
         */
        @Override
        public void onAdRenderFailed() {

        }

        @Override
        public void onAdRendered(ExpView expView) {

        }

        @Override
        public void onAdsLoaded(List<ExpView> expViews) {
            if (getReferent() != null) {
                notifyAdViews(getReferent(), expViews);
            }
        }

        @Override
        public void onAdLoaded() {
            if (getReferent() != null) {
                notifyLoad(getReferent());
            }
        }
    }

    /**
     * Each notify method is a static bridge from the listener to one handle method of the given
     * loader. The loader must be non-null, which the listener checks before calling.
     */
    public static void notifyClick(final BannerAdapterLoader adapterLoader, final ExpView nativeExpView) {
        adapterLoader.handleClick(nativeExpView);
    }

    public static void notifyShow(final BannerAdapterLoader adapterLoader, final ExpView bannerView) {
        adapterLoader.handleShow(bannerView);
    }

    public static void notifyError(final BannerAdapterLoader adapterLoader, final YFAdError error) {
        adapterLoader.handleError(error);
    }

    public static void notifyAdViews(final BannerAdapterLoader adapterLoader, final List<ExpView> bannerViewList) {
        adapterLoader.attachViews(bannerViewList);
    }

    public static void notifyLoad(final BannerAdapterLoader adapterLoader) {
        adapterLoader.onLoadSuccess();
    }

    public final void handleClick(ExpView expView) {
        callBannerAdClick();
    }

    public final void handleClose(ExpView bannerView) {
        // Closing the banner uses it up, so readiness stays false until the next load succeeds.
        adReady = false;
        callBannerAdClosed();
    }

    public final void handleShow(ExpView bannerView) {
        // As with close, a banner that has been shown is no longer ready.
        adReady = false;
        callBannerAdShow();
    }

    public final void handleError(YFAdError adError) {
        // A null error is reported as code 99999 with "no ad". Any other error is reported as code
        // -1 with the network's message.
        if (adError != null) {
            adError.toString();
            callLoadFail(-1, adError.msg);
        } else {
            callLoadFail(99999, "no ad");
        }
    }

    public final void attachViews(List<ExpView> bannerViewList) {
        // Only the first view is used, and a null or empty list leaves the container unchanged. A
        // view that already exists is added directly. An entry without a view is first rendered
        // into a new FrameLayout, and that layout is added.
        if (bannerViewList != null && !bannerViewList.isEmpty()) {
            ExpView bannerView = bannerViewList.get(0);
            if (bannerView.getView() != null) {
                container.addView(bannerView.getView());
            } else {
                FrameLayout fl = new FrameLayout(container.getContext());
                bannerView.render(fl);
                container.addView(fl);
            }
        }
    }

    public final void onLoadSuccess() {
        boolean isBiddingAd = isBiddingAd();
        // Readiness is set before showing. showAds then puts the ad into the container, using the
        // container's context as the Activity.
        adReady = true;
        if (mixBannerAd != null) {
            mixBannerAd.showAds((Activity) container.getContext(), container);
        }
        if (isBiddingAd) {
            double price = mixBannerAd.getEcpm();
            // A negative eCPM is reported as 0. For example, -1.0 becomes 0.0, while 12.5 stays
            // 12.5.
            callLoadSuccess(price < 0 ? 0d : price);
        } else {
            callLoadSuccess();
        }
    }

    public void onDestroy() {
        super.onDestroy();
        // Readiness is cleared and the ad is destroyed and released, so isReadyCondition reports
        // not ready from then on.
        adReady = false;
        if (mixBannerAd != null) {
            mixBannerAd.destroy();
            mixBannerAd = null;
        }
    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
    }

}
