package app.hilt.entrypoint;

/**
 * SheetMusicListFragment's injector is listed under FragmentComponent, and the class body stays
 * empty.
 */
@kh.a_2(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "com.fendavo.app.sheetmusic.fragment.SheetMusicListFragment_GeneratedInjector"
)
public class SheetMusicListFragmentEntryPoint {
}
