// Stands in for the YF Ads SDK's init config (not served): the app id.
package com.yfanads.android;

public class YFAdsConfig {
    private final String appId;

    private YFAdsConfig(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public static class YFAdsConfigBuilder {
        private final String appId;

        public YFAdsConfigBuilder(String appId) {
            this.appId = appId;
        }

        public YFAdsConfig builder() {
            return new YFAdsConfig(appId);
        }
    }
}
