package com.fendavo.app.sheetmusic.favorite;

import com.fendavo.app.sheetmusic.adapter.SheetMusicAdapter;

import jg.g_2;

import nh.e_2;
import nh.j_2;
import nh.r_2;

import presenterinjectors.PresenterMembersInjector;

import ui.c_2;

@e_2
@r_2
public final class MyFavoriteSheetMusicActivityMembersInjector implements g_2<MyFavoriteSheetMusicActivity> {
  public final c_2<MyFavoriteSheetMusicPresenter> presenterProvider;

  public final c_2<SheetMusicAdapter> sheetMusicAdapterProvider;

  public MyFavoriteSheetMusicActivityMembersInjector(
      c_2<MyFavoriteSheetMusicPresenter> presenterProvider,
      c_2<SheetMusicAdapter> sheetMusicAdapterProvider) {
    this.presenterProvider = presenterProvider;
    this.sheetMusicAdapterProvider = sheetMusicAdapterProvider;
  }

  public static g_2<MyFavoriteSheetMusicActivity> create(
      c_2<MyFavoriteSheetMusicPresenter> presenterProvider,
      c_2<SheetMusicAdapter> sheetMusicAdapterProvider) {
    return new MyFavoriteSheetMusicActivityMembersInjector(presenterProvider, sheetMusicAdapterProvider);
  }

  /**
   * The presenter is set first, then the adapter. Both values are read from their providers at
   * injection time.
   */
  @Override
  public void a(MyFavoriteSheetMusicActivity instance) {
    PresenterMembersInjector.injectPresenter(instance, presenterProvider.get());
    injectSheetMusicAdapter(instance, sheetMusicAdapterProvider.get());
  }

  /**
   * Writes the field directly, so sheetMusicAdapter must not be private.
   */
  @j_2("com.fendavo.app.sheetmusic.favorite.MyFavoriteSheetMusicActivity.sheetMusicAdapter")
  public static void injectSheetMusicAdapter(MyFavoriteSheetMusicActivity instance,
      SheetMusicAdapter sheetMusicAdapter) {
    instance.sheetMusicAdapter = sheetMusicAdapter;
  }
}
