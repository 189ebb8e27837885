package fragmentinjectors;

import dagger.hilt.internal.GeneratedEntryPoint;

import com.fendavo.app.sheetmusic.fragment.SheetMusicListFragment;

import dagger.hilt.codegen.OriginatingElement;

/**
 * Generated injector interface whose origin is SheetMusicListFragment; it injects that screen's members.
 */
@OriginatingElement(
        topLevelClass = SheetMusicListFragment.class
)
@GeneratedEntryPoint
public interface SheetMusicListFragmentInjector {
    void inject(SheetMusicListFragment fragment);
}
