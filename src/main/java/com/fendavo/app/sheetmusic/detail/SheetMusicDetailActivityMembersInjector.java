package com.fendavo.app.sheetmusic.detail;

import jg.g_2;

import nh.e_2;
import nh.j_2;
import nh.r_2;

import ui.c_2;

@e_2
@r_2
public final class SheetMusicDetailActivityMembersInjector implements g_2<SheetMusicDetailActivity> {
  public final c_2<SheetMusicDetailAdapter> adapterProvider;

  public SheetMusicDetailActivityMembersInjector(
      c_2<SheetMusicDetailAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static g_2<SheetMusicDetailActivity> create(
      c_2<SheetMusicDetailAdapter> adapterProvider) {
    return new SheetMusicDetailActivityMembersInjector(adapterProvider);
  }

  /**
   * The adapter is read from the provider at injection time, not when this injector is built.
   */
  @Override
  public void a(SheetMusicDetailActivity instance) {
    injectPagesAdapter(instance, adapterProvider.get());
  }

  /**
   * Assigns the field directly, so pagesAdapter must stay non-private.
   */
  @j_2("com.fendavo.app.sheetmusic.detail.SheetMusicDetailActivity.pagesAdapter")
  public static void injectPagesAdapter(SheetMusicDetailActivity instance,
      SheetMusicDetailAdapter pagesAdapter) {
    instance.pagesAdapter = pagesAdapter;
  }
}
