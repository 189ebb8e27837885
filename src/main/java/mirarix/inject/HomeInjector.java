/*
 * Hilt entry point that declares the single method through which MiraRixHomeActivity receives its
 * injected fields.
 */
package mirarix.inject;

import com.elvivan.module.mirarix.home.MiraRixHomeActivity;

import dagger.hilt.internal.GeneratedEntryPoint;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Injects the members of {@link MiraRixHomeActivity}.
 */
@GeneratedEntryPoint
@OriginatingElement(topLevelClass = MiraRixHomeActivity.class)
public interface HomeInjector {
  void inject(MiraRixHomeActivity instance);
}
