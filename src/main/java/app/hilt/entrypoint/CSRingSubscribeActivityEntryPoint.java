/*
 * Registers the named activity's generated injector as an entry point on Hilt's ActivityComponent
 * for aggregation.
 */
package app.hilt.entrypoint;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "com.elvivan.module.ringring.activity.CSRingSubscribeActivity_GeneratedInjector"
)
public class CSRingSubscribeActivityEntryPoint {
}
