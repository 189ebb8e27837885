/*
 * Hilt entry point through which the activity component performs member injection on
 * CSVipH5Activity instances.
 */
package com.elvivan.lib_vip.activity;

import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@OriginatingElement(topLevelClass = CSVipH5Activity.class)
public interface VipH5ActivityInjector {
    void injectMembers(CSVipH5Activity activity);
}
