package app.hilt.entrypoint;

/**
 * Lists MiraRixActivity's generated injector as an ActivityComponent entry point.
 */
@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "com.elvivan.module.mirarix.MiraRixActivity_GeneratedInjector"
)
public class MiraRixActivityEntryPoint {
}
