/*
 * Entry point through which the activity component injects a CSRingNewLoginSendCodeActivity;
 * Hilt_CSRingNewLoginSendCodeActivity casts its component to this type.
 */
package com.elvivan.lib_login.activity;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CSRingNewLoginSendCodeActivity.class
)
@GeneratedEntryPoint
public interface CSRingNewLoginSendCodeActivityInjector {
  void inject(CSRingNewLoginSendCodeActivity activity);
}
