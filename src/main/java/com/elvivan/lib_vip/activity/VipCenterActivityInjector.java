/*
 * Hilt entry point through which the activity component performs member injection on
 * CSVIPCenterActivity instances.
 */
package com.elvivan.lib_vip.activity;

import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@OriginatingElement(topLevelClass = CSVIPCenterActivity.class)
public interface VipCenterActivityInjector {
    void injectMembers(CSVIPCenterActivity activity);
}
