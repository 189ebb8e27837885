/*
 * A Hilt entry point that OriginatingElement ties to CSSetWallPagerPayActivity.
 */
package injector;

import com.elvivan.module.auth.activity.CSSetWallPagerPayActivity;

import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated injector interface of CSSetWallPagerPayActivity.
 */
@OriginatingElement(
    topLevelClass = CSSetWallPagerPayActivity.class
)
@GeneratedEntryPoint
public interface CSSetWallPagerPayActivityInjector {
  /**
   * Takes that activity instance and fills its injected members.
   */
  void inject(CSSetWallPagerPayActivity activity);
}
