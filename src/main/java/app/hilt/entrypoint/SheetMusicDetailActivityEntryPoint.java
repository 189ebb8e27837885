/*
 * Lists the named detail activity's generated injector as an aggregated entry point of Hilt's
 * ActivityComponent.
 */
package app.hilt.entrypoint;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "com.fendavo.app.sheetmusic.detail.SheetMusicDetailActivity_GeneratedInjector"
)
public class SheetMusicDetailActivityEntryPoint {
}
