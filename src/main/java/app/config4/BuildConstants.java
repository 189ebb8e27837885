/*
 * Fixed build values: debugging off, a release build type and an application ID string.
 */
package app.config4;

public final class BuildConstants {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.elvivan.module.common_new";
    public static final String BUILD_TYPE = "release";
}
