/*
 * Entry point that Hilt's generated component implements to inject a MiraRixActivity's fields.
 */
package com.elvivan.module.mirarix;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = MiraRixActivity.class)
@GeneratedEntryPoint
public interface MiraRixActivityComponent {
  void injectActivity(MiraRixActivity activity);
}
