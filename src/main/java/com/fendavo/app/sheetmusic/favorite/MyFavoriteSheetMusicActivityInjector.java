/*
 * The activity component must implement this entry point. Hilt_MyFavoriteSheetMusicActivity casts
 * its component to this type and passes itself to inject() to fill its fields.
 */
package com.fendavo.app.sheetmusic.favorite;

import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MyFavoriteSheetMusicActivity.class
)
@GeneratedEntryPoint
public interface MyFavoriteSheetMusicActivityInjector {
  void inject(MyFavoriteSheetMusicActivity activity);
}
