package com.elvivan.lib_login.activity;

import metadata.OriginatingElement;

import injection.GeneratedInjector;

@OriginatingElement(
    topLevelClass = CSRingNewLoginSendCodeActivity.class
)
@GeneratedInjector
public interface CSRingNewLoginSendCodeActivityInjector {
  /**
   * Fills the injected fields of the given CSRingNewLoginSendCodeActivity instance.
   */
  void inject(CSRingNewLoginSendCodeActivity activity);
}
