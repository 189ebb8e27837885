package com.fendavo.app.sheetmusic.favorite;

import nh.e_2;
import nh.h_2;
import nh.r_2;
import nh.s_2;

@e_2
@r_2
@s_2
public final class FavoritePresenterFactory implements h_2<MyFavoriteSheetMusicPresenter> {
  @Override
  public MyFavoriteSheetMusicPresenter get() {
    return newInstance();
  }

  public static FavoritePresenterFactory create() {
    return Holder.getInstance();
  }

  /**
   * Each call returns a new presenter. Nothing is shared.
   */
  public static MyFavoriteSheetMusicPresenter newInstance() {
    return new MyFavoriteSheetMusicPresenter();
  }

  /**
   * Holder creates the single stateless factory lazily, on the first call to create.
   */
  public static final class Holder {
    public static final FavoritePresenterFactory INSTANCE = new FavoritePresenterFactory();

    public static FavoritePresenterFactory getInstance() {
      return INSTANCE;
    }
  }
}
