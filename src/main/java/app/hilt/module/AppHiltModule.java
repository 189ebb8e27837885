package app.hilt.module;

import jg.h_2;

/**
 * Holds no bindings of its own and only includes ActivityModule's bindings.
 */
@h_2(
    includes = ActivityModule.class
)
@ah.a_2(
    topLevelClass = ActivityModule.class
)
@lg.e_2(ng.a_2.class)
public final class AppHiltModule {
}
