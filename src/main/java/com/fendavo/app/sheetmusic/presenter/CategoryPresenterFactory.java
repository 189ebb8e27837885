/*
 * Supplies SheetMusicCategoryPresenter objects to Dagger. get() and the static newInstance() each
 * build a new presenter with no arguments, while create() returns one factory shared through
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
public final class CategoryPresenterFactory implements Factory<SheetMusicCategoryPresenter> {
  @Override
  public SheetMusicCategoryPresenter get() {
    return newInstance();
  }

  public static CategoryPresenterFactory create() {
    return InstanceHolder.instance();
  }

  public static SheetMusicCategoryPresenter newInstance() {
    return new SheetMusicCategoryPresenter();
  }

  public static final class InstanceHolder {
    /**
     * Created once, when InstanceHolder is first loaded, so every create() call returns this same
     * factory.
     */
    public static final CategoryPresenterFactory INSTANCE = new CategoryPresenterFactory();

    public static CategoryPresenterFactory instance() {
      return INSTANCE;
    }
  }
}
