/*
 * Registers the named fragment's generated injector as an entry point on Hilt's FragmentComponent.
 */
package app.hilt.entrypoint;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "com.fendavo.app.tracklist.TrackListFragment_GeneratedInjector"
)
public class TrackListFragmentEntryPoint {
}
