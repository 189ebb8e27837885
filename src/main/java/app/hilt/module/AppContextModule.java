package app.hilt.module;

import android.app.Application;
import android.content.Context;

import jg.h_2;
import jg.i_2;

/**
 * Provides the {@link Application} and the application {@link Context}.
 */
@h_2
@lg.e_2(bh.a_2.class)
public final class AppContextModule {
    public final Context applicationContext;
    /**
     * The context passed here is returned unchanged by provideContext and also backs
     * provideApplication.
     */
    public AppContextModule(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    @i_2
    public Application provideApplication() {
        return pg.a_2.a(applicationContext);
    }

    @i_2
    @yg.b_2
    public Context provideContext() {
        return applicationContext;
    }
}
