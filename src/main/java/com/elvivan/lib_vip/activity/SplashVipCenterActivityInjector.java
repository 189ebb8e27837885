/*
 * Hilt entry point through which the activity component performs member injection on a
 * CSSplashVipCenterActivity instance.
 */
package com.elvivan.lib_vip.activity;

import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@OriginatingElement(topLevelClass = CSSplashVipCenterActivity.class)
public interface SplashVipCenterActivityInjector {
    void injectMembers(CSSplashVipCenterActivity activity);
}
