/*
 * Registers the named list fragment's generated injector as an entry point on Hilt's
 * FragmentComponent.
 */
package app.hilt.entrypoint;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "com.fendavo.app.sheetmusic.fragment.SheetMusicListFragment_GeneratedInjector"
)
public class SheetMusicListFragmentEntryPoint {
}
