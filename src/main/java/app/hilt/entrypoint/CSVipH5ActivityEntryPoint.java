/*
 * Lists the named activity's generated injector as an aggregated entry point of Hilt's
 * ActivityComponent.
 */
package app.hilt.entrypoint;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "com.elvivan.lib_vip.activity.CSVipH5Activity_GeneratedInjector"
)
public class CSVipH5ActivityEntryPoint {
}
