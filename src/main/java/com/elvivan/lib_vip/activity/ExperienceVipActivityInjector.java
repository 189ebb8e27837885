/*
 * Hilt entry point through which the activity component performs member injection on a
 * CSExperienceVipActivity instance.
 */
package com.elvivan.lib_vip.activity;

import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@OriginatingElement(topLevelClass = CSExperienceVipActivity.class)
public interface ExperienceVipActivityInjector {
    void injectMembers(CSExperienceVipActivity activity);
}
