/*
 * Declares the named activity's generated injector as an aggregated entry point on Hilt's
 * ActivityComponent.
 */
package app.hilt.entrypoint;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "com.elvivan.lib_vip.activity.CSVIPCenterActivity_GeneratedInjector"
)
public class CSVIPCenterActivityEntryPoint {
}
