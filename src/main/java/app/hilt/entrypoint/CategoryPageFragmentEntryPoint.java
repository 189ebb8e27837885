/*
 * Registers the named fragment's generated injector on Hilt's FragmentComponent as an entry point
 * for aggregation.
 */
package app.hilt.entrypoint;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "com.fendavo.app.sheetmusic.fragment.CategoryPageFragment_GeneratedInjector"
)
public class CategoryPageFragmentEntryPoint {
}
