// Stands in for AndroidAOP's AndroidAop (com.flyjingfish.android_aop_core, not served): it keeps the app's @Permission
// handler; no build plugin weaves @Permission methods, so nothing calls it.
package com.flyjingfish.android_aop_core.utils;

import com.flyjingfish.android_aop_core.listeners.OnPermissionsInterceptListener;

public final class AndroidAop {
    private static OnPermissionsInterceptListener permissionsInterceptListener;

    private AndroidAop() {
    }

    public static void setOnPermissionsInterceptListener(OnPermissionsInterceptListener listener) {
        permissionsInterceptListener = listener;
    }
}
