/*
 * Supplies MyFavoriteSheetMusicPresenter objects that need no arguments. get() delegates to
 * newInstance(), which builds a new presenter on each call, and create() hands out the one factory
 * kept in Holder.
 */
package com.fendavo.app.sheetmusic.favorite;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FavoritePresenterFactory implements Factory<MyFavoriteSheetMusicPresenter> {
  @Override
  public MyFavoriteSheetMusicPresenter get() {
    return newInstance();
  }

  public static FavoritePresenterFactory create() {
    return Holder.getInstance();
  }

  public static MyFavoriteSheetMusicPresenter newInstance() {
    return new MyFavoriteSheetMusicPresenter();
  }

  public static final class Holder {
    /**
     * Initialized on the first use of Holder, so there is one factory per class loader, with no
     * locking needed here.
     */
    public static final FavoritePresenterFactory INSTANCE = new FavoritePresenterFactory();

    public static FavoritePresenterFactory getInstance() {
      return INSTANCE;
    }
  }
}
