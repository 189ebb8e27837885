package app.hilt.entrypoint;

/**
 * MiraRixHomeActivity lives in a home subpackage, and the string must include it.
 */
@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "com.elvivan.module.mirarix.home.MiraRixHomeActivity_GeneratedInjector"
)
public class MiraRixHomeActivityEntryPoint {
}
