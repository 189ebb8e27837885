package com.elvivan.lib_login.activity;

import metadata.OriginatingElement;

import injection.GeneratedInjector;

@OriginatingElement(
    topLevelClass = CSLoginActivity.class
)
@GeneratedInjector
public interface CSLoginActivityInjector {
  /**
   * Fills the injected fields of the given CSLoginActivity instance.
   */
  void inject(CSLoginActivity activity);
}
