// Part of the GroMore SDK stand-in (not served): what every custom-network loader gets from GroMore; each report GroMore receives is logged under the tag TTMediationSDK.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import android.content.Context;
import android.util.Log;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

public abstract class MediationCustomLoader {
    public static final String TAG = "TTMediationSDK";

    /** GroMore calls this to request an ad from the network. */
    public abstract void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig);

    /** 0: waterfall (no bidding). */
    public int getBiddingType() {
        return 0;
    }

    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    protected final void report(String event) {
        Log.d(TAG, getClass().getSimpleName() + " " + event);
    }

    public final void callLoadSuccess() {
        report("loadSuccess");
    }

    public final void callLoadSuccess(double ecpm) {
        report("loadSuccess ecpm=" + ecpm);
    }

    public final void callLoadFail(int code, String message) {
        report("loadFail " + code + " " + message);
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
