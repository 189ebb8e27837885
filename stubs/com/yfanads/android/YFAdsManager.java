// Stands in for the YF Ads SDK's manager (not served): keeps the config it was started with.
package com.yfanads.android;

import android.app.Application;

public class YFAdsManager {
    private static final YFAdsManager INSTANCE = new YFAdsManager();
    private YFAdsConfig config;

    public static YFAdsManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, YFAdsConfig config) {
        this.config = config;
    }
}
