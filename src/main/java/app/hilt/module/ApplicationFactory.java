/*
 * Dagger factory for Application, built on AppContextModule. get() goes through the static
 * provideApplication helper, which calls the module's provider and throws if it returns null.
 */
package app.hilt.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@dagger.internal.DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ApplicationFactory implements Factory<Application> {
  public final AppContextModule module;

  public ApplicationFactory(AppContextModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    // Does not cache the result; each call asks the module again.
    return provideApplication(module);
  }

  public static ApplicationFactory create(AppContextModule module) {
    return new ApplicationFactory(module);
  }

  public static Application provideApplication(AppContextModule instance) {
    // A null from the module becomes a NullPointerException here, since a non-nullable binding may
    // not be null.
    return Preconditions.checkNotNullFromProvides(instance.provideApplication());
  }
}
