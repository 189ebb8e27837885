/*
 * Adds the named activity's generated injector to Hilt's ActivityComponent as an aggregated entry
 * point.
 */
package app.hilt.entrypoint;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "com.elvivan.module.auth.activity.CSSetWallPagerPayActivity_GeneratedInjector"
)
public class CSSetWallPagerPayActivityEntryPoint {
}
