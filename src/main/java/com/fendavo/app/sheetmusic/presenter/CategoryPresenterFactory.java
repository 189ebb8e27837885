package com.fendavo.app.sheetmusic.presenter;

import nh.e_2;
import nh.h_2;
import nh.r_2;
import nh.s_2;

/**
 * Stateless factory: create() always returns one shared instance from InstanceHolder.
 */
@e_2
@r_2
@s_2
public final class CategoryPresenterFactory implements h_2<SheetMusicCategoryPresenter> {
  @Override
  public SheetMusicCategoryPresenter get() {
    // Builds a new presenter on every call, so presenters are never shared.
    return newInstance();
  }

  public static CategoryPresenterFactory create() {
    return InstanceHolder.instance();
  }

  public static SheetMusicCategoryPresenter newInstance() {
    return new SheetMusicCategoryPresenter();
  }

  public static final class InstanceHolder {
    public static final CategoryPresenterFactory INSTANCE = new CategoryPresenterFactory();

    public static CategoryPresenterFactory instance() {
      return INSTANCE;
    }
  }
}
