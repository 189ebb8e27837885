package app.hilt.module;

import android.content.Context;

import nh.h_2;
import nh.p_2;
import nh.r_2;
import nh.s_2;

/**
 * Carries the application context qualifier and returns exactly the context stored in
 * AppContextModule, unchanged on every call.
 */
@nh.e_2
@r_2("dagger.hilt.android.qualifiers.ApplicationContext")
@s_2
public final class ApplicationContextFactory implements h_2<Context> {
  public final AppContextModule module;

  public ApplicationContextFactory(AppContextModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideApplicationContext(module);
  }

  public static ApplicationContextFactory create(AppContextModule module) {
    return new ApplicationContextFactory(module);
  }

  public static Context provideApplicationContext(AppContextModule instance) {
    return p_2.f(instance.provideContext());
  }
}
