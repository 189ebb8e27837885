/*
 * Wraps a YF interstitial ad in the mediation SDK's custom interstitial loader. load creates a
 * YFAdInterstitialAds with an InterstitialListener and requests the slot without showing it. The
 * listener forwards click, close, show, error and load events to the loader's base-class
 * callbacks. Load success carries a clamped eCPM when the slot is bidding. showAd later displays
 * the loaded ad in an Activity, and readiness is read from the ad object itself.
 */
package app.splash.mediation;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial.MediationCustomInterstitialLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.yfanads.android.core.inter.YFAdInterstitialAds;
import com.yfanads.android.core.inter.YFInterstitialListener;
import com.yfanads.android.model.YFAdError;
import com.yfanads.android.utils.YFLog;

/**
 * 插屏自定义Adapter，这里实现了插屏广告的加载、回调；插屏广告展示的具体实现逻辑
 *
 */
public class InterstitialAdapterLoader extends MediationCustomInterstitialLoader {
    public static final String TAG = "TTMediationSDK";
    public YFAdInterstitialAds interstitialAd;

    public boolean isBiddingAd() {
        // Bidding type 1 is bidding and type 2 is secondary bidding. Only type 1 makes
        // notifyLoadSuccess pass a price.
        return getBiddingType() == 1;
    }

    public boolean isSecondaryBidding() {
        return getBiddingType() == 2;
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // After onDestroy sets the ad to null, this always reports not ready. Before that, it
        // reports whatever the ad's own isReady says.
        return interstitialAd != null && interstitialAd.isReady() ? MediationConstant.AdIsReadyStatus.AD_IS_READY : MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    @Override
    public void load(final Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {
        String adNetworkSlotId;
        try {
            // If the slot ID cannot be read, the load fails with code -1 before any ad object is
            // created.
            adNetworkSlotId = serviceConfig.getADNNetworkSlotId();
        } catch (Exception e) {
            callLoadFail(-1, "代码位ID不合法");
            return;
        }
        // The listener holds this loader through a soft reference, so events that arrive after the
        // loader has been collected are ignored.
        interstitialAd = new YFAdInterstitialAds(context, new InterstitialListener(this));
        interstitialAd.loadOnly(adNetworkSlotId);
    }

    //加载成功回调
    public final void notifyLoadSuccess() {
        if (isBiddingAd()) {
            double price = interstitialAd.getEcpm();
            // A negative eCPM is clamped to zero. For example, -3.0 is reported as 0.0, and 8.2 is
            // reported as 8.2.
            price = price < 0 ? 0 : price;
            YFLog.debug(TAG + " ecpm:" + price);
            callLoadSuccess(price);
        } else {
            callLoadSuccess();
        }
    }

    public void onDestroy() {
        super.onDestroy();
        if (interstitialAd != null) {
            // Once the field is null, showAd does nothing and isReadyCondition reports not ready.
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    public static class InterstitialListener extends SoftRefHolder<InterstitialAdapterLoader> implements YFInterstitialListener {

        public InterstitialListener(InterstitialAdapterLoader adapterLoader) {
            super(adapterLoader);
        }

        @Override
        public void onAdClick() {
            if (getReferent() != null) {
                getReferent().callInterstitialAdClick();
            }
        }

        @Override
        public void onAdClosed() {
            if (getReferent() != null) {
                getReferent().callInterstitialClosed();
            }
        }

        @Override
        public void onAdShow() {
            if (getReferent() != null) {
                getReferent().callInterstitialShow();
            }
        }

        @Override
        public void onAdError(YFAdError yfAdError) {
            yfAdError.toString();
            if (getReferent() != null) {
                // The network's error code arrives as a string and is converted by codeOf. For
                // example, "40004" becomes 40004, and a code that is not a number becomes -1.
                getReferent().callLoadFail(codeOf(yfAdError.code), yfAdError.msg);
            }
        }

        @Override
        public void onAdRenderFailed() {
            if (getReferent() != null) {
                // A render failure is reported to the mediation SDK as a load failure with code 0.
                getReferent().callLoadFail(0, "onAdRenderFailed");
            }
        }

        @Override
        public void onAdLoaded() {
            if (getReferent() != null) {
                notifyLoad(getReferent());
            }
        }
    }

    public static void notifyLoad(final InterstitialAdapterLoader adapterLoader) {
        adapterLoader.notifyLoadSuccess();
    }

    public void showAd(Activity activity) {
        // Does nothing when no ad has been loaded or the ad has already been destroyed.
        if (interstitialAd != null)
            interstitialAd.showAds(activity);
    }
}
