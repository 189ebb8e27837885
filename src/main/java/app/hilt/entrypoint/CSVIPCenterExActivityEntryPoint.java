/*
 * Adds the named activity's generated injector to Hilt's ActivityComponent as an entry point for
 * aggregation.
 */
package app.hilt.entrypoint;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "com.elvivan.lib_vip.activity.CSVIPCenterExActivity_GeneratedInjector"
)
public class CSVIPCenterExActivityEntryPoint {
}
