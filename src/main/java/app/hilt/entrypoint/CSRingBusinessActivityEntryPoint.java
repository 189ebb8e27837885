/*
 * Adds the named activity's generated injector to Hilt's ActivityComponent as an aggregated entry
 * point.
 */
package app.hilt.entrypoint;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "com.elvivan.module.ringring.activity.CSRingBusinessActivity_GeneratedInjector"
)
public class CSRingBusinessActivityEntryPoint {
}
