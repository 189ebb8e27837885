/*
 * Holds the application Context given at construction and serves it two ways: as the
 * @ApplicationContext Context unchanged, and as the Application derived from it through Hilt's
 * Contexts helper.
 */
package app.hilt.module;

import android.app.Application;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the {@link Application} and the application {@link Context}.
 */
@Module
@dagger.hilt.InstallIn(dagger.hilt.components.SingletonComponent.class)
public final class AppContextModule {
    /**
     * Fixed for the module's lifetime; both providers read it and nothing reassigns it.
     */
    public final Context applicationContext;
    public AppContextModule(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    @Provides
    public Application provideApplication() {
        // The Application is derived from the stored context on each call rather than kept in a
        // field.
        return dagger.hilt.android.internal.Contexts.getApplication(applicationContext);
    }

    @Provides
    @dagger.hilt.android.qualifiers.ApplicationContext
    public Context provideContext() {
        return applicationContext;
    }
}
