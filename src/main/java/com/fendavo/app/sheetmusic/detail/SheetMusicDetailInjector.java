package com.fendavo.app.sheetmusic.detail;

import ah.a_2;
import ch.e_2;

/**
 * The activity base casts its component to this type and calls inject once.
 */
@a_2(
    topLevelClass = SheetMusicDetailActivity.class
)
@e_2
public interface SheetMusicDetailInjector {
  void inject(SheetMusicDetailActivity activity);
}
