/*
 * Hilt entry point through which the activity component performs member injection on
 * CSVIPCenterExActivity instances.
 */
package com.elvivan.lib_vip.activity;

import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@OriginatingElement(topLevelClass = CSVIPCenterExActivity.class)
public interface VipCenterExActivityInjector {
    void injectMembers(CSVIPCenterExActivity activity);
}
