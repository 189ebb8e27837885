/*
 * The activity component must implement this entry point: Hilt_SheetMusicDetailActivity casts its
 * component to this type and calls inject(activity) to fill the injected fields.
 */
package com.fendavo.app.sheetmusic.detail;

import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SheetMusicDetailActivity.class
)
@GeneratedEntryPoint
public interface SheetMusicDetailInjector {
  void inject(SheetMusicDetailActivity activity);
}
