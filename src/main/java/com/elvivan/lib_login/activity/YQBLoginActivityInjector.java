/*
 * Entry point through which the activity component injects a YQBLoginActivity;
 * Hilt_YQBLoginActivity casts its component to this type.
 */
package com.elvivan.lib_login.activity;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = YQBLoginActivity.class
)
@GeneratedEntryPoint
public interface YQBLoginActivityInjector {
  void inject(YQBLoginActivity activity);
}
