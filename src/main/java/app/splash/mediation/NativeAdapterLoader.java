/*
 * Serves the mediation SDK's custom native slots with a YF mixed-banner ad, and supports express
 * (template) rendering only. load creates one YFAdMixBannerAd and wraps it in a NativeExpressAd,
 * which becomes the ad handed to the mediation SDK. NativeListener passes each YF event through a
 * static notify method to a handle method, and that method calls the matching NativeExpressAd
 * method. When loading succeeds, onLoadSuccess sets the bidding price, marks the ad as express and
 * reports it as a one-element list. mixAd and nativeAd share the same underlying ad.
 */
package app.splash.mediation;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.yfanads.android.core.mixbanner.YFAdMixBannerAd;
import com.yfanads.android.core.nat.YFNativeExpressListener;
import com.yfanads.android.model.ExpView;
import com.yfanads.android.model.YFAdError;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Native中间层
 *
 */
public class NativeAdapterLoader extends MediationCustomNativeLoader {

    public static final String TAG = "TTMediationSDK";
    public YFAdMixBannerAd mixAd;
    public NativeExpressAd nativeAd;

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {
        boolean isExpressRender = isExpressRender();
        boolean isNativeAd = isNativeAd();
        // A slot that is not express fails at once with code -2, and no ad objects are created.
        if (isExpressRender) {//只支持模板渲染
            String adNetworkSlotId;
            try {
                // If the slot ID cannot be read, the load fails with code -1 before any ad object
                // exists.
                adNetworkSlotId = serviceConfig.getADNNetworkSlotId();
            } catch (Exception e) {
                callLoadFail(-1, "代码位ID不合法");
                return;
            }
            mixAd = new YFAdMixBannerAd(context, new NativeListener(this));
            // The same mixAd is passed to NativeExpressAd, so both fields refer to one ad. The
            // NativeListener created here is the route by which that ad's events return to this
            // loader.
            nativeAd = new NativeExpressAd(context, mixAd);
            // The accepted size is truncated to whole pixels, so a width of 360.9 becomes 360.
            // NativeExpressAd stores the truncated values for its later render-success reports.
            nativeAd.loadAd(adNetworkSlotId, (int) adSlot.getExpressViewAcceptedWidth(), (int) adSlot.getExpressViewAcceptedHeight());
        } else {
            callLoadFail(-2, "not support native");
        }
    }

    //YFNativeExpressListener方法回调转化
    public static class NativeListener extends SoftRefHolder<NativeAdapterLoader> implements YFNativeExpressListener {

        public NativeListener(NativeAdapterLoader adapterLoader) {
            super(adapterLoader);
        }

        @Override
        public void onAdClick(ExpView expView) {
            if (getReferent() != null) {
                notifyClick(getReferent(), expView);
            }
        }

        @Override
        public void onAdClose(ExpView view) {
            if (getReferent() != null) {
                notifyClose(getReferent(), view);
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

        @Override
        public void onAdRenderFailed() {
            if (getReferent() != null) {
                notifyRenderFail(getReferent());
            }
        }

        @Override
        public void onAdRendered(ExpView expressView) {
            if (getReferent() != null) {
                notifyRendered(getReferent(), expressView);
            }
        }

        @Override
        public void onAdsLoaded(List<ExpView> expViews) {
            if (getReferent() != null) {
                notifyLoaded(getReferent(), expViews);
            }
        }

        @Override
        public void onAdLoaded() {
            if (getReferent() != null) {
                notifyLoadSuccess(getReferent());
            }
        }
    }

    /**
     * Each notify method is a static bridge from the listener to one handle method of the given
     * loader. The listener has already checked that the loader is non-null.
     */
    public static void notifyClick(final NativeAdapterLoader adapterLoader, final ExpView nativeExpView) {
        adapterLoader.handleClick(nativeExpView);
    }

    public static void notifyClose(final NativeAdapterLoader adapterLoader, final ExpView nativeExpView) {
        adapterLoader.handleClose(nativeExpView);
    }

    public static void notifyShow(final NativeAdapterLoader adapterLoader, final ExpView nativeExpView) {
        adapterLoader.handleShow(nativeExpView);
    }

    public static void notifyError(final NativeAdapterLoader adapterLoader, final YFAdError error) {
        adapterLoader.handleError(error);
    }

    public static void notifyRenderFail(final NativeAdapterLoader adapterLoader) {
        adapterLoader.handleRenderFail();
    }

    public static void notifyRendered(final NativeAdapterLoader adapterLoader, final ExpView nativeExpView) {
        adapterLoader.handleRendered(nativeExpView);
    }

    public static void notifyLoaded(final NativeAdapterLoader adapterLoader, final List<ExpView> nativeExpViews) {
        adapterLoader.handleLoaded(nativeExpViews);
    }

    public static void notifyLoadSuccess(final NativeAdapterLoader adapterLoader) {
        adapterLoader.onLoadSuccess();
    }

    public final void handleClick(ExpView nativeExpView) {
        Objects.toString(nativeExpView);
        if (nativeAd != null) {
            nativeAd.onExpAdClick(nativeExpView);
        }
    }

    public final void handleClose(ExpView view) {
        Objects.toString(view);
        if (nativeAd != null) {
            nativeAd.onExpAdClose(view);
        }
    }

    public final void handleShow(ExpView nativeExpView) {
        Objects.toString(nativeExpView);
        if (nativeAd != null) {
            nativeAd.onExpAdShow(nativeExpView);
        }
    }

    /**
     * The error is first reported to the mediation SDK as load failure -1 with the network's
     * message, then passed on to the NativeExpressAd.
     */
    public final void handleError(YFAdError adError) {
        adError.toString();
        callLoadFail(-1, adError.msg);
        if (nativeAd != null) {
            nativeAd.onExpAdError(adError);
        }
    }

    /**
     * A render failure is also reported as a load failure with code -1.
     */
    public final void handleRenderFail() {
        callLoadFail(-1, "onAdRenderFailed");
        if (nativeAd != null) {
            nativeAd.onRenderFailed();
        }
    }

    public final void handleRendered(ExpView nativeExpView) {
        Objects.toString(nativeExpView);
        if (nativeAd != null) {
            // Uses the width and height stored on the NativeExpressAd. onExpAdLoaded turns a
            // height of 0 into WRAP_CONTENT, so the value depends on whether views have already
            // arrived.
            nativeAd.callRenderSuccess(nativeAd.width, nativeAd.height);
        }
    }

    public final void handleLoaded(List<ExpView> nativeExpViews) {
        // A null list is ignored. Otherwise the views go to the NativeExpressAd, which keeps only
        // the first.
        if (nativeExpViews != null) {
            nativeExpViews.size();
            if (nativeAd != null) {
                nativeAd.onExpAdLoaded(nativeExpViews);
            }
        }
    }

    public final void onLoadSuccess() {
        // The reported list holds just the one nativeAd. Price and express flag are set only when
        // nativeAd exists.
        List<NativeExpressAd> nativeExpressAds = new ArrayList<>();
        nativeExpressAds.add(nativeAd);
        boolean isBiddingAd = getBiddingType() == 1;
        if (nativeAd != null) {
            if (isBiddingAd) {
                double price = mixAd.getEcpm();
                // A negative eCPM is clamped to zero before it is set as the bidding price. For
                // example, -0.5 becomes 0.0.
                price = price < 0 ? 0 : price;
                nativeAd.setBiddingPrice(price);
            }
            // The ad is marked as express before success is reported, so the mediation SDK
            // receives it already flagged.
            nativeAd.enableExpressAd();
        }
        callLoadSuccess(nativeExpressAds);
    }

    public void onDestroy() {
        super.onDestroy();
        // The shared YF ad is destroyed here. nativeAd is only released, and its own onDestroy is
        // not called by this method.
        if (mixAd != null) {
            mixAd.destroy();
            mixAd = null;
        }
        if (nativeAd != null) {
            nativeAd = null;
        }
    }

}
