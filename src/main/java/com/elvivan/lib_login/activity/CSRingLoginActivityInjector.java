/*
 * Entry point through which the activity component injects a CSRingLoginActivity;
 * Hilt_CSRingLoginActivity casts its component to this type.
 */
package com.elvivan.lib_login.activity;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CSRingLoginActivity.class
)
@GeneratedEntryPoint
public interface CSRingLoginActivityInjector {
  void inject(CSRingLoginActivity activity);
}
