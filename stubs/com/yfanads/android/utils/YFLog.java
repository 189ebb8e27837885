// Stands in for the YF Ads SDK's log (not served), on android.util.Log.
package com.yfanads.android.utils;

import android.util.Log;

public class YFLog {
    public static void debug(String msg) {
        Log.d("YFAds", msg);
    }

    public static void info(String msg) {
        Log.i("YFAds", msg);
    }
}
