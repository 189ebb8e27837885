package com.elvivan.lib_login.activity;

import metadata.OriginatingElement;

import injection.GeneratedInjector;

@OriginatingElement(
    topLevelClass = CSRingNewLoginActivity.class
)
@GeneratedInjector
public interface CSRingNewLoginActivityInjector {
  /**
   * Fills the injected fields of the given CSRingNewLoginActivity instance.
   */
  void inject(CSRingNewLoginActivity activity);
}
