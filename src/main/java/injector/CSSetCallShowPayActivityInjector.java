/*
 * A Hilt entry point tied by OriginatingElement to CSSetCallShowPayActivity.
 */
package injector;

import com.elvivan.module.auth.activity.CSSetCallShowPayActivity;

import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated injector interface of CSSetCallShowPayActivity.
 */
@OriginatingElement(
    topLevelClass = CSSetCallShowPayActivity.class
)
@GeneratedEntryPoint
public interface CSSetCallShowPayActivityInjector {
  /**
   * Fills the passed activity's injected members.
   */
  void inject(CSSetCallShowPayActivity activity);
}
