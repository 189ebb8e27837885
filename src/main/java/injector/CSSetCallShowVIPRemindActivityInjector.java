/*
 * A Hilt entry point that OriginatingElement ties to CSSetCallShowVIPRemindActivity.
 */
package injector;

import com.elvivan.module.auth.activity.CSSetCallShowVIPRemindActivity;

import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated injector interface of CSSetCallShowVIPRemindActivity.
 */
@OriginatingElement(
    topLevelClass = CSSetCallShowVIPRemindActivity.class
)
@GeneratedEntryPoint
public interface CSSetCallShowVIPRemindActivityInjector {
  /**
   * Takes the activity instance and fills its injected members.
   */
  void inject(CSSetCallShowVIPRemindActivity activity);
}
