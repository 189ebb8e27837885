/*
 * Declares the named activity's generated injector as an aggregated entry point of Hilt's
 * ActivityComponent.
 */
package app.hilt.entrypoint;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "com.elvivan.module.auth.activity.CSSetCallShowPayActivity_GeneratedInjector"
)
public class CSSetCallShowPayActivityEntryPoint {
}
