package com.fendavo.app.sheetmusic.favorite;

import ah.a_2;
import ch.e_2;

/**
 * The activity base casts its component to this type and calls inject once.
 */
@a_2(
    topLevelClass = MyFavoriteSheetMusicActivity.class
)
@e_2
public interface MyFavoriteSheetMusicActivityInjector {
  void inject(MyFavoriteSheetMusicActivity activity);
}
