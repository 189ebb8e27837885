package activityinjectors;

import dagger.hilt.internal.GeneratedEntryPoint;

import com.fendavo.app.sheetmusic.SheetMusicActivity;

import dagger.hilt.codegen.OriginatingElement;

/**
 * Generated injector interface whose origin is SheetMusicActivity; it injects that screen's members.
 */
@OriginatingElement(
        topLevelClass = SheetMusicActivity.class
)
@GeneratedEntryPoint
public interface SheetMusicActivityInjector {
    void inject(SheetMusicActivity activity);
}
