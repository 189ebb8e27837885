// Stands in for the Alipay SDK's AuthTask: answers as a device without Alipay (authorisation failed, nothing signed in).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "支付宝未安装");
        result.put("result", "");
        return result;
    }
}
