package com.elvivan.lib_login.activity;

import metadata.OriginatingElement;

import injection.GeneratedInjector;

@OriginatingElement(
    topLevelClass = YQBLoginActivity.class
)
@GeneratedInjector
public interface YQBLoginActivityInjector {
  /**
   * Fills the injected fields of the given YQBLoginActivity instance.
   */
  void inject(YQBLoginActivity activity);
}
