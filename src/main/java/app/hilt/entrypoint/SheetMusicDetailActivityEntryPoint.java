package app.hilt.entrypoint;

/**
 * SheetMusicDetailActivity sits in a detail subpackage, which the string must include.
 */
@kh.a_2(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "com.fendavo.app.sheetmusic.detail.SheetMusicDetailActivity_GeneratedInjector"
)
public class SheetMusicDetailActivityEntryPoint {
}
