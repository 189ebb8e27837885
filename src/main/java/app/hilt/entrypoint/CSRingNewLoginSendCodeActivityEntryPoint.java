/*
 * Lists the named activity's generated injector as an entry point on Hilt's ActivityComponent
 * during dependency aggregation.
 */
package app.hilt.entrypoint;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "com.elvivan.lib_login.activity.CSRingNewLoginSendCodeActivity_GeneratedInjector"
)
public class CSRingNewLoginSendCodeActivityEntryPoint {
}
