package com.elvivan.lib_login.activity;

import metadata.OriginatingElement;

import injection.GeneratedInjector;

@OriginatingElement(
    topLevelClass = CSRingLoginActivity.class
)
@GeneratedInjector
public interface CSRingLoginActivityInjector {
  /**
   * Fills the injected fields of the given CSRingLoginActivity instance.
   */
  void inject(CSRingLoginActivity activity);
}
