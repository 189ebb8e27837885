/*
 * Declares this activity's generated injector as an entry point of Hilt's ActivityComponent for
 * aggregation.
 */
package app.hilt.entrypoint;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "com.elvivan.module.ringring.activity.CSMusicRingActivity_GeneratedInjector"
)
public class CSMusicRingActivityEntryPoint {
}
