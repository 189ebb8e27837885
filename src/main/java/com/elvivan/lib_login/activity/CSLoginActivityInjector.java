/*
 * Entry point through which the activity component injects a CSLoginActivity; Hilt_CSLoginActivity
 * casts its component to this type.
 */
package com.elvivan.lib_login.activity;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CSLoginActivity.class
)
@GeneratedEntryPoint
public interface CSLoginActivityInjector {
  void inject(CSLoginActivity activity);
}
