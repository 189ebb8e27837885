/*
 * Compile-time constants describing a release, non-debug build of this ringring module.
 */
package module.ringring.config;

public final class RingringBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.module.ringring";
  public static final String BUILD_TYPE = "release";
}
