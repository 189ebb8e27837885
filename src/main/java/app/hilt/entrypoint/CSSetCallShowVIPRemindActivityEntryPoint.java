/*
 * Registers the named activity's generated injector on Hilt's ActivityComponent so dependency
 * aggregation includes it as an entry point.
 */
package app.hilt.entrypoint;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "com.elvivan.module.auth.activity.CSSetCallShowVIPRemindActivity_GeneratedInjector"
)
public class CSSetCallShowVIPRemindActivityEntryPoint {
}
