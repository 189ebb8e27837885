// Stands in for the GroMore SDK's base of a custom network's init (not served): GroMore calls initializeADN; the network answers callInitSuccess.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import android.content.Context;
import android.util.Log;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;
import java.util.Map;

public abstract class MediationCustomInitLoader {
    private boolean init;

    public abstract void initializeADN(Context context, MediationCustomInitConfig config, Map<String, Object> customInfos);

    public abstract String getNetworkSdkVersion();

    public final boolean isInit() {
        return init;
    }

    public final void callInitSuccess() {
        init = true;
        Log.d(MediationCustomLoader.TAG, getClass().getSimpleName() + " initSuccess");
    }
}
