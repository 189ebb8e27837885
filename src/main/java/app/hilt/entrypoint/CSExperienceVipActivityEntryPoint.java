/*
 * Registers this activity's generated injector as an entry point on Hilt's ActivityComponent
 * during aggregation.
 */
package app.hilt.entrypoint;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "com.elvivan.lib_vip.activity.CSExperienceVipActivity_GeneratedInjector"
)
public class CSExperienceVipActivityEntryPoint {
}
