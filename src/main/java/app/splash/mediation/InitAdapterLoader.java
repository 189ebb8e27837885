/*
 * Initialises the YF ad SDK for the mediation SDK's custom network, on the main thread, only while
 * the base class reports it as not yet initialised.
 */
package app.splash.mediation;

import android.app.Application;
import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;
import com.yfanads.android.YFAdsConfig;
import com.yfanads.android.YFAdsManager;
import com.yfanads.android.utils.YFUtil;

import java.util.Map;

/**
 * 初始化管理器
 *
 */
public class InitAdapterLoader extends MediationCustomInitLoader {

    @Override
    public void initializeADN(final Context context, final MediationCustomInitConfig config, Map<String, Object> customInfos) {
        String curThreadName = Thread.currentThread().getName();

        // If isInit is already true, nothing is posted and no callback is made. Otherwise, init
        // success is reported only inside the posted runnable, after YFAdsManager.init has run
        // with the config's app ID. The context is cast to Application, so it must be one.
        if (!isInit()) {
            YFUtil.MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    String curThreadName = Thread.currentThread().getName();

                    YFAdsConfig adsConfig = new YFAdsConfig.YFAdsConfigBuilder(config.getAppId())
                            .builder();
                    YFAdsManager.getInstance().init((Application) context, adsConfig);
                    callInitSuccess();
                }
            });
        }
    }

    @Override
    public String getNetworkSdkVersion() {
        // A fixed string that is reported to the mediation SDK as the network SDK version.
        return "6.0.7.3";
    }
}
