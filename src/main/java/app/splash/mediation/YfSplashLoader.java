/*
 * Adapts a splash ad SDK to the mediation framework's custom splash loader. load builds a
 * YFAdSplashAds wired to a SplashListenerAdapter and fetches without showing. The adapter turns
 * SDK events back into the loader's call* notifications, and showAd renders the ad into a
 * container whose context must be an Activity. The adapter reaches the loader only through
 * SoftRefHolder and skips a callback whenever getReferent returns null. On load success the
 * bidding type decides whether an eCPM goes with the success report.
 */
package app.splash.mediation;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.yfanads.android.core.splash.YFAdSplashAds;
import com.yfanads.android.core.splash.YFSplashListener;
import com.yfanads.android.model.YFAdError;
import com.yfanads.android.utils.YFLog;

import java.util.Objects;

/**
 * 开屏广告加载器
 */
public class YfSplashLoader extends MediationCustomSplashLoader {
    public static final String TAG = "TTMediationSDK";
    public YFAdSplashAds splashAds;
    public YfSplashLoader() {
    }

    /**
     * A bidding type of 1 makes reportLoadSuccess pass the SDK's eCPM along with the success.
     */
    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    public boolean isServerBidding() {
        return getBiddingType() == 2;
    }

    /**
     * If reading the slot ID throws, the load fails with -1 and no SDK object is created. Results
     * of loadOnly arrive later through the SplashListenerAdapter.
     */
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {
        String adUnitId;
        try{
            adUnitId = serviceConfig.getADNNetworkSlotId();
        }catch (Exception e){
            callLoadFail(-1, "代码位ID不合法");
            return;
        }
        splashAds = new YFAdSplashAds(context, new SplashListenerAdapter(this));
        splashAds.loadOnly(adUnitId);
    }

    /**
     * Clearing splashAds after destroying it makes isReadyCondition report not ready from then on.
     */
    public void onDestroy() {
        super.onDestroy();
        if (splashAds != null) {
            splashAds.destroy();
            splashAds = null;
        }
    }

    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        return splashAds != null && splashAds.isReady() ? MediationConstant.AdIsReadyStatus.AD_IS_READY :
                MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    /**
     * The container's context is cast to Activity. A non-Activity context, or a null splashAds
     * when showAd runs before load, throws here and is reported through callLoadFail with -2.
     */
    public void showAd(ViewGroup viewGroup) {
        Objects.toString(viewGroup.getContext());
        try{
            splashAds.showAds((Activity) viewGroup.getContext(), viewGroup);
        }catch (Exception e){
            callLoadFail(-2, "onAdShowFailed");
        }
    }
    /**
     * Under client bidding a negative eCPM is clamped, so -1 is reported as 0.0. Any other bidding
     * type reports success without a price.
     */
    private void reportLoadSuccess() {
        if (isClientBidding()) {
            double price = splashAds.getEcpm();
            if(price < 0){
                price = 0;
            }
            YFLog.debug(TAG + " ecpm:" + price);
            callLoadSuccess(price);
        } else {
            callLoadSuccess();
        }
    }
    /**
     * Each callback forwards only while getReferent is non-null, so a loader that is no longer
     * referenced receives nothing.
     */
    public static class SplashListenerAdapter extends SoftRefHolder<YfSplashLoader> implements YFSplashListener {
        public SplashListenerAdapter(YfSplashLoader yfSplashLoader) {
            super(yfSplashLoader);
        }

        @Override
        public void onAdClicked() {
            if(getReferent()!=null){
                getReferent().callSplashAdClicked();
            }
        }

        @Override
        public void onAdDismissed() {
            if(getReferent()!=null) {
                getReferent().callSplashAdDismiss();
            }
        }

        @Override
        public void onAdShown() {
            if(getReferent()!=null) {
                getReferent().callSplashAdShow();
            }
        }

        /**
         * The SDK error code goes through codeOf before reaching callLoadFail. The message is
         * passed on unchanged.
         */
        @Override
        public void onAdLoadFailed(YFAdError error) {
            if(getReferent()!=null) {
                getReferent().callLoadFail(codeOf(error.code),error.msg);
            }
        }

        @Override
        public void onAdRenderFailed() {
            if(getReferent()!=null) {
                getReferent().callLoadFail(-1, "onAdRenderFailed");
            }
        }

        @Override
        public void onAdLoadSucceeded() {
            if(getReferent()!=null) {
                notifyLoadSuccess(getReferent());
            }
        }
    }
    private static void notifyLoadSuccess(YfSplashLoader loader) {
        loader.reportLoadSuccess();
    }
}
