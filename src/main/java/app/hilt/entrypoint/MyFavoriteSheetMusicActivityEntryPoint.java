package app.hilt.entrypoint;

/**
 * MyFavoriteSheetMusicActivity's injector, from the favorite subpackage, is listed under
 * ActivityComponent.
 */
@kh.a_2(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "com.fendavo.app.sheetmusic.favorite.MyFavoriteSheetMusicActivity_GeneratedInjector"
)
public class MyFavoriteSheetMusicActivityEntryPoint {
}
