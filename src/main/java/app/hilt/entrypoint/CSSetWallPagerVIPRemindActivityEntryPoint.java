/*
 * Lists the named activity's generated injector as an entry point on Hilt's ActivityComponent so
 * aggregation includes it.
 */
package app.hilt.entrypoint;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "com.elvivan.module.auth.activity.CSSetWallPagerVIPRemindActivity_GeneratedInjector"
)
public class CSSetWallPagerVIPRemindActivityEntryPoint {
}
