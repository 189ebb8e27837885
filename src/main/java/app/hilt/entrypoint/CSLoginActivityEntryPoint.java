/*
 * Lists the activity's generated injector as an ActivityComponent entry point for Hilt's
 * dependency aggregation.
 */
package app.hilt.entrypoint;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "com.elvivan.lib_login.activity.CSLoginActivity_GeneratedInjector"
)
public class CSLoginActivityEntryPoint {
}
