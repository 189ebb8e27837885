/*
 * Entry point through which the activity component injects a CSRingNewLoginActivity;
 * Hilt_CSRingNewLoginActivity casts its component to this type.
 */
package com.elvivan.lib_login.activity;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CSRingNewLoginActivity.class
)
@GeneratedEntryPoint
public interface CSRingNewLoginActivityInjector {
  void inject(CSRingNewLoginActivity activity);
}
