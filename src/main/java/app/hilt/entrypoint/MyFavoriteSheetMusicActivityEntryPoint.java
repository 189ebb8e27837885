/*
 * Declares the named favorites activity's generated injector as an entry point on Hilt's
 * ActivityComponent for aggregation.
 */
package app.hilt.entrypoint;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "com.fendavo.app.sheetmusic.favorite.MyFavoriteSheetMusicActivity_GeneratedInjector"
)
public class MyFavoriteSheetMusicActivityEntryPoint {
}
