/*
 * Declares the named fragment's generated injector as an aggregated entry point of Hilt's
 * FragmentComponent.
 */
package app.hilt.entrypoint;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "com.fendavo.app.skin.SkinListFragment_GeneratedInjector"
)
public class SkinListFragmentEntryPoint {
}
