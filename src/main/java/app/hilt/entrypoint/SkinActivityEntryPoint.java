/*
 * Registers the named activity's generated injector on Hilt's ActivityComponent as an entry point.
 */
package app.hilt.entrypoint;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "com.fendavo.app.skin.SkinActivity_GeneratedInjector"
)
public class SkinActivityEntryPoint {
}
