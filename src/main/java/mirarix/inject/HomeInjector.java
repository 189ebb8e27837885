package mirarix.inject;

import com.elvivan.module.mirarix.home.MiraRixHomeActivity;

import injection.generated.GeneratedInjector;
import injection.origin.OriginElement;

/**
 * Injects the members of {@link MiraRixHomeActivity}.
 */
@GeneratedInjector
@OriginElement(topLevelClass = MiraRixHomeActivity.class)
public interface HomeInjector {
  /**
   * Fills the injected members of the given home activity.
   */
  void inject(MiraRixHomeActivity instance);
}
