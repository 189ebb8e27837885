/*
 * Supplies SheetMusicListPresenter objects to Dagger. get() and the static newInstance() each
 * construct a new presenter with no arguments, while create() hands out the single factory kept in
 * InstanceHolder.
 */
package com.fendavo.app.sheetmusic.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SheetMusicListPresenterFactory implements Factory<SheetMusicListPresenter> {
  @Override
  public SheetMusicListPresenter get() {
    return newInstance();
  }

  public static SheetMusicListPresenterFactory create() {
    return InstanceHolder.instance();
  }

  public static SheetMusicListPresenter newInstance() {
    return new SheetMusicListPresenter();
  }

  public static final class InstanceHolder {
    /**
     * Built once, when InstanceHolder is first loaded, so every create() call yields this same
     * factory.
     */
    public static final SheetMusicListPresenterFactory INSTANCE = new SheetMusicListPresenterFactory();

    public static SheetMusicListPresenterFactory instance() {
      return INSTANCE;
    }
  }
}
