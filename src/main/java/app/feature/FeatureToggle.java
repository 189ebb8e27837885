/*
 * Reports whether a feature is on; isEnabled always returns false.
 */
package app.feature;

/**
 * 功能开关。
 */
public final class FeatureToggle {
    private FeatureToggle() {}

    public static boolean isEnabled() {
        return false;
    }
}
