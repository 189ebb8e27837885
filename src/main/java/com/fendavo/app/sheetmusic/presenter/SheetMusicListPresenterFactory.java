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
public final class SheetMusicListPresenterFactory implements h_2<SheetMusicListPresenter> {
  @Override
  public SheetMusicListPresenter get() {
    // Builds a new presenter on every call, so presenters are never shared.
    return newInstance();
  }

  public static SheetMusicListPresenterFactory create() {
    return InstanceHolder.instance();
  }

  public static SheetMusicListPresenter newInstance() {
    return new SheetMusicListPresenter();
  }

  public static final class InstanceHolder {
    public static final SheetMusicListPresenterFactory INSTANCE = new SheetMusicListPresenterFactory();

    public static SheetMusicListPresenterFactory instance() {
      return INSTANCE;
    }
  }
}
