/*
 * Compile-time constants describing a release, non-debug build of this login library.
 */
package lib.login.config;

public final class LoginBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.lib_login";
  public static final String BUILD_TYPE = "release";
}
