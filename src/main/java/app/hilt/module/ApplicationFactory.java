package app.hilt.module;

import android.app.Application;

import nh.h_2;
import nh.p_2;
import nh.r_2;
import nh.s_2;

@nh.e_2
@r_2
@s_2
public final class ApplicationFactory implements h_2<Application> {
  public final AppContextModule module;

  public ApplicationFactory(AppContextModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    // Delegates to the module on each call. The Application comes from the context given to
    // AppContextModule.
    return provideApplication(module);
  }

  public static ApplicationFactory create(AppContextModule module) {
    return new ApplicationFactory(module);
  }

  public static Application provideApplication(AppContextModule instance) {
    return p_2.f(instance.provideApplication());
  }
}
