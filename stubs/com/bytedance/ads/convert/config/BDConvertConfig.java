// Stands in for the ByteDance ad-conversion SDK's config (not served): holds what the app sets.
package com.bytedance.ads.convert.config;

import com.bytedance.ads.convert.depend.CustomAndroidIDCallback;
import com.bytedance.ads.convert.depend.CustomOaidCallback;

public class BDConvertConfig {
    public boolean enableLog;
    public boolean enableOaid;
    public CustomOaidCallback oaidCallback;
    public CustomAndroidIDCallback androidIdCallback;

    public void setEnableLog(boolean enable) {
        enableLog = enable;
    }

    public void setEnableOAID(boolean enable) {
        enableOaid = enable;
    }

    public void setCustomOaidCallback(CustomOaidCallback callback) {
        oaidCallback = callback;
    }

    public void setCustomAndroidIDCallback(CustomAndroidIDCallback callback) {
        androidIdCallback = callback;
    }
}
