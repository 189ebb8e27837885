// Stands in for the Alipay SDK's OpenAuthTask (not served): this device has no Alipay, so no agreement is signed.
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import java.util.Map;

public class OpenAuthTask {
    public static final int FAILED = 4000;

    public enum BizType { Deduct }

    public interface Callback {
        void onResult(int resultCode, String memo, Bundle bundle);
    }

    public OpenAuthTask(Activity activity) {
    }

    /** Answers on the main thread as a phone without Alipay does. */
    public void execute(String scheme, BizType bizType, Map<String, String> params, Callback callback, boolean showLoading) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(FAILED, "支付宝未安装", new Bundle()));
    }
}
