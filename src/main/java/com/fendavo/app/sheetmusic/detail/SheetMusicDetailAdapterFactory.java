package com.fendavo.app.sheetmusic.detail;

import nh.e_2;
import nh.h_2;
import nh.r_2;
import nh.s_2;

@e_2
@r_2
@s_2
public final class SheetMusicDetailAdapterFactory implements h_2<SheetMusicDetailAdapter> {
  @Override
  public SheetMusicDetailAdapter get() {
    return provideAdapter();
  }

  public static SheetMusicDetailAdapterFactory create() {
    return Holder.getInstance();
  }

  /**
   * Each call builds a new adapter. Nothing is cached.
   */
  public static SheetMusicDetailAdapter provideAdapter() {
    return new SheetMusicDetailAdapter();
  }

  /**
   * Holder delays creating the single stateless factory until create is first called.
   */
  public static final class Holder {
    public static final SheetMusicDetailAdapterFactory INSTANCE = new SheetMusicDetailAdapterFactory();

    public static SheetMusicDetailAdapterFactory getInstance() {
      return INSTANCE;
    }
  }
}
