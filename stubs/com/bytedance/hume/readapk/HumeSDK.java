// Stands in for Hume's APK channel reader (not served): no Douyin packer wrote a channel into this build.
package com.bytedance.hume.readapk;

import android.content.Context;

public final class HumeSDK {
    private HumeSDK() {
    }

    public static String getChannel(Context context) {
        return null;
    }
}
