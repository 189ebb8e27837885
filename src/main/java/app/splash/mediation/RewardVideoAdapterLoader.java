/*
 * Wraps a YF rewarded-video ad in the mediation SDK's custom reward-video loader. load creates a
 * YFAdRewardAds with a RewardVideoListener and requests the slot without showing it. The listener
 * forwards click, close, show, cache, completion, skip and error events to the loader's callbacks,
 * and passes reward verification through handleReward. Load success carries a clamped eCPM when
 * the slot is bidding. showAd plays the loaded video in an Activity, and readiness is read from
 * the ad object itself.
 */
package app.splash.mediation;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;
import com.yfanads.android.core.reward.YFAdRewardAds;
import com.yfanads.android.core.reward.YFRewardServerCallBackInf;
import com.yfanads.android.core.reward.YFRewardVideoListener;
import com.yfanads.android.model.YFAdError;
import com.yfanads.android.utils.YFLog;

import java.util.Collections;
import java.util.Map;

/**
 * 激励视频自定义Adapter，这里实现了激励视频广告的加载、回调；激励视频广告展示的具体实现逻辑
 *
 */
public class RewardVideoAdapterLoader extends MediationCustomRewardVideoLoader {

    public static final String TAG = "TTMediationSDK";
    public YFAdRewardAds rewardAd;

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
        return rewardAd != null && rewardAd.isReady() ? MediationConstant.AdIsReadyStatus.AD_IS_READY : MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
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
        rewardAd = new YFAdRewardAds(context, new RewardVideoListener(this), "");
        rewardAd.loadOnly(adNetworkSlotId);
    }

    //加载成功回调
    public final void notifyLoadSuccess() {
        if (isBiddingAd()) {
            double price = rewardAd.getEcpm();
            // A negative eCPM is clamped to zero. For example, -2.0 is reported as 0.0, and 15.0
            // is reported as 15.0.
            price = price < 0 ? 0 : price;
            YFLog.debug(TAG + " ecpm:" + price);
            callLoadSuccess(price);
        } else {
            callLoadSuccess();
        }
    }

    public void onDestroy() {
        super.onDestroy();
        if (rewardAd != null) {
            // Once the field is null, showAd does nothing and isReadyCondition reports not ready.
            rewardAd.destroy();
            rewardAd = null;
        }
    }

    public static class RewardVideoListener extends SoftRefHolder<RewardVideoAdapterLoader> implements YFRewardVideoListener {

        public RewardVideoListener(RewardVideoAdapterLoader adapterLoader) {
            super(adapterLoader);
        }

        @Override
        public void onAdClick() {
            if (getReferent() != null) {
                getReferent().callRewardVideoAdClick();
            }
        }

        @Override
        public void onAdClosed() {
            if (getReferent() != null) {
                getReferent().callRewardVideoAdClosed();
            }
        }

        @Override
        public void onAdShow() {
            if (getReferent() != null) {
                getReferent().callRewardVideoAdShow();
            }
        }

        @Override
        public void onAdError(YFAdError yfAdError) {
            yfAdError.toString();
            if (getReferent() != null) {
                // The string error code goes through codeOf. For example, "20001" becomes 20001,
                // and a code that is not a number becomes -1.
                getReferent().callLoadFail(codeOf(yfAdError.code), yfAdError.msg);
            }
        }

        @Override
        public void onAdRenderFailed() {
            if (getReferent() != null) {
                // A render failure is reported as a load failure with code -1.
                getReferent().callLoadFail(-1, "onAdRenderFailed");
            }
        }

        @Override
        public void onAdLoaded() {
            if (getReferent() != null) {
                notifyLoad(getReferent());
            }
        }

        @Override
        public void onRewardVerify(final YFRewardServerCallBackInf yfRewardServerCallBackInf) {
            if (getReferent() != null) {
                notifyVerify(getReferent(), yfRewardServerCallBackInf);
            }
        }

        @Override
        public void onAdVideoCached() {
            if (getReferent() != null) {
                getReferent().callAdVideoCache();
            }
        }

        /**
         * This skip event is not forwarded. Skips reach the mediation SDK only through
         * onVideoSkipped.
         */
        @Override
        public void onAdVideoSkipped() {

        }

        @Override
        public void onRewardComplete() {
            if (getReferent() != null) {
                getReferent().callRewardVideoComplete();
            }
        }

        @Override
        public void onVideoSkipped() {
            if (getReferent() != null) {
                getReferent().callRewardVideoSkippedVideo();
            }
        }
    }

    public static void notifyLoad(final RewardVideoAdapterLoader adapterLoader) {
        adapterLoader.notifyLoadSuccess();
    }

    public static void notifyVerify(final RewardVideoAdapterLoader adapterLoader, final YFRewardServerCallBackInf yfRewardServerCallBackInf) {
        adapterLoader.handleReward(yfRewardServerCallBackInf);
    }

    /**
     * Reports verification with an item that has an empty name, an amount of 0 and no extra info.
     * The ad's server callback object is kept for the verified flag.
     */
    public final void handleReward(final YFRewardServerCallBackInf yfRewardServerCallBackInf) {
        //奖励信息来自穿山甲时取其rewardVerify, 否则视为已验证
        callRewardVideoRewardVerify(new MediationRewardItem() {
            @Override
            public String getRewardName() {
                return "";
            }

            @Override
            public float getRewardAmount() {
                return 0f;
            }

            @Override
            public boolean isRewardVerified() {
                // The flag is computed each time the mediation SDK calls this method, not when the
                // verify event arrives. A CsjRewardInf whose rewardVerify is false therefore
                // yields false.
                boolean rewardVerify = true;
                if (yfRewardServerCallBackInf.rewardInf instanceof YFRewardServerCallBackInf.CsjRewardInf) {
                    YFRewardServerCallBackInf.CsjRewardInf rewardInf = (YFRewardServerCallBackInf.CsjRewardInf) yfRewardServerCallBackInf.rewardInf;
                    rewardVerify = rewardInf.rewardVerify;
                }
                return rewardVerify;
            }

            @Override
            public Map<String, Object> getExtraInfo() {
                return Collections.emptyMap();
            }
        });
    }

    public void showAd(Activity activity) {
        // Does nothing when no ad has been loaded or the ad has already been destroyed.
        if (rewardAd != null)
            rewardAd.showAds(activity);
    }
}
