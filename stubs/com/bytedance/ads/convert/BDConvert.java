// Stands in for the ByteDance ad-conversion SDK (not served): it keeps the config it was started with and reports nothing.
package com.bytedance.ads.convert;

import android.app.Activity;
import android.content.Context;
import com.bytedance.ads.convert.config.BDConvertConfig;

public final class BDConvert {
    private static BDConvertConfig config;

    private BDConvert() {
    }

    public static void init(Context context, BDConvertConfig convertConfig, Activity activity) {
        config = convertConfig;
    }
}
