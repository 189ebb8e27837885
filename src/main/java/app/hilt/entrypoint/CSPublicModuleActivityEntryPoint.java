/*
 * Registers the named activity's generated injector on Hilt's ActivityComponent as an aggregated
 * entry point.
 */
package app.hilt.entrypoint;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "com.elvivan.module.ringring.activity.CSPublicModuleActivity_GeneratedInjector"
)
public class CSPublicModuleActivityEntryPoint {
}
