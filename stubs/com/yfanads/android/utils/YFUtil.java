// Stands in for the YF Ads SDK's utilities (not served): its main-thread handler.
package com.yfanads.android.utils;

import android.os.Handler;
import android.os.Looper;

public class YFUtil {
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
}
