package app.hilt.module;

import dagger.Module;

/**
 * Holds no bindings of its own and only includes ActivityModule's bindings.
 */
@Module(
    includes = ActivityModule.class
)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = ActivityModule.class
)
@dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityComponent.class)
public final class AppHiltModule {
}
