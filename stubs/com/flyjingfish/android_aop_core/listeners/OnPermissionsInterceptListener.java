// Stands in for AndroidAOP's OnPermissionsInterceptListener (com.flyjingfish.android_aop_core, not served).
package com.flyjingfish.android_aop_core.listeners;

import com.flyjingfish.android_aop_annotation.ProceedJoinPoint;
import com.flyjingfish.android_aop_core.annotations.Permission;

public interface OnPermissionsInterceptListener {
    void requestPermission(ProceedJoinPoint joinPoint, Permission permission, OnRequestPermissionListener call);
}
