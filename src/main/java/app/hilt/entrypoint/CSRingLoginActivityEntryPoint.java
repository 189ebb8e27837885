/*
 * Declares the named login activity's generated injector as an ActivityComponent entry point for
 * Hilt aggregation.
 */
package app.hilt.entrypoint;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "com.elvivan.lib_login.activity.CSRingLoginActivity_GeneratedInjector"
)
public class CSRingLoginActivityEntryPoint {
}
