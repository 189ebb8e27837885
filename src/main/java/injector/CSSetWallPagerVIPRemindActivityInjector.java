/*
 * A Hilt entry point that OriginatingElement ties to CSSetWallPagerVIPRemindActivity.
 */
package injector;

import com.elvivan.module.auth.activity.CSSetWallPagerVIPRemindActivity;

import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated injector interface of CSSetWallPagerVIPRemindActivity.
 */
@OriginatingElement(
    topLevelClass = CSSetWallPagerVIPRemindActivity.class
)
@GeneratedEntryPoint
public interface CSSetWallPagerVIPRemindActivityInjector {
  /**
   * Takes that activity instance and fills its injected members.
   */
  void inject(CSSetWallPagerVIPRemindActivity activity);
}
