// Stands in for AndroidAOP's OnRequestPermissionListener (com.flyjingfish.android_aop_core, not served).
package com.flyjingfish.android_aop_core.listeners;

public interface OnRequestPermissionListener {
    void onCall(boolean isResult);
}
