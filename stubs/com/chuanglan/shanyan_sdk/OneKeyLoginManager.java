// Stands in for Chuanglan (Shanyan) one-key login's OneKeyLoginManager: answers as a device without the SDK (no carrier number, no token).
package com.chuanglan.shanyan_sdk;

import android.app.Application;
import android.content.Context;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;

public class OneKeyLoginManager {
    /** The code every call answers: one-key login is not available on this device. */
    public static final int UNAVAILABLE = 1023;
    private static final String MESSAGE = "{\"message\":\"one-key login is not available\"}";
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, String appId, InitListener listener) {
        if (listener != null) listener.getInitStatus(UNAVAILABLE, MESSAGE);
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        if (listener != null) listener.getPhoneInfoStatus(UNAVAILABLE, MESSAGE);
    }

    public void loginAuth(OneKeyLoginListener listener) {
        if (listener != null) listener.getOneKeyLoginStatus(UNAVAILABLE, MESSAGE);
    }

    public void clearScripCache(Context context) {
    }
}
