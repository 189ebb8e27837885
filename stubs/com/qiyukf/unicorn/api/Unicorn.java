// Stands in for Qiyu (Unicorn) customer service's Unicorn (not served): it keeps the app key and the user it is given; no chat service is reached.
package com.qiyukf.unicorn.api;

import android.content.Context;
import com.qiyukf.nimlib.sdk.RequestCallback;

public class Unicorn {
    private static String appKey;
    private static YSFUserInfo userInfo;

    /** Keeps the app key; true when one was given. */
    public static boolean config(Context context, String key, YSFOptions options, UnicornImageLoader imageLoader) {
        appKey = key;
        return key != null && !key.isEmpty();
    }

    public static void initSdk() {
    }

    /** Takes the user for the next chat once config has been given an app key; refuses before that. */
    public static void setUserInfo(YSFUserInfo info, RequestCallback<Void> callback) {
        if (appKey == null || appKey.isEmpty()) {
            callback.onFailed(-1);
            return;
        }
        userInfo = info;
        callback.onSuccess(null);
    }

    public static void logout() {
        userInfo = null;
    }
}
