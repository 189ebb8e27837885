/*
 * Dagger factory for the @ApplicationContext Context. Both get() and the static helper route
 * through provideApplicationContext, which calls the module's provideContext and rejects a null
 * result.
 */
package app.hilt.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@dagger.internal.DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata
public final class ApplicationContextFactory implements Factory<Context> {
  public final AppContextModule module;

  public ApplicationContextFactory(AppContextModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // Delegates to the static helper so generated component code and this instance share one code
    // path.
    return provideApplicationContext(module);
  }

  public static ApplicationContextFactory create(AppContextModule module) {
    return new ApplicationContextFactory(module);
  }

  public static Context provideApplicationContext(AppContextModule instance) {
    // checkNotNullFromProvides throws NullPointerException if provideContext returned null,
    // because the binding is not nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
