/*
 * Installs Hilt's wrapped fragment context-fix module into SingletonComponent through the
 * aggregated-dependencies record.
 */
package app.hilt.entrypoint;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    modules = "dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule"
)
public class HiltFragmentGetContextFixModule {
}
