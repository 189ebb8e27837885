/*
 * Registers the named activity's generated injector with Hilt's ActivityComponent as an aggregated
 * entry point.
 */
package app.hilt.entrypoint;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "com.elvivan.lib_login.activity.CSRingNewLoginActivity_GeneratedInjector"
)
public class CSRingNewLoginActivityEntryPoint {
}
