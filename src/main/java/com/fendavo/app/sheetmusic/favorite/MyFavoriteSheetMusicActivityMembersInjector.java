/*
 * Fills the favourite sheet music activity with a presenter and a list adapter. Each
 * injectMembers() call takes one value from each provider and writes it: the presenter through the
 * shared PresenterMembersInjector helper and the adapter through injectSheetMusicAdapter. Both
 * providers are fixed at construction, and create() is only a static shortcut for the constructor.
 */
package com.fendavo.app.sheetmusic.favorite;

import com.fendavo.app.sheetmusic.adapter.SheetMusicAdapter;

import dagger.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import presenterinjectors.PresenterMembersInjector;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class MyFavoriteSheetMusicActivityMembersInjector implements MembersInjector<MyFavoriteSheetMusicActivity> {
  public final Provider<MyFavoriteSheetMusicPresenter> presenterProvider;

  public final Provider<SheetMusicAdapter> sheetMusicAdapterProvider;

  public MyFavoriteSheetMusicActivityMembersInjector(
      Provider<MyFavoriteSheetMusicPresenter> presenterProvider,
      Provider<SheetMusicAdapter> sheetMusicAdapterProvider) {
    this.presenterProvider = presenterProvider;
    this.sheetMusicAdapterProvider = sheetMusicAdapterProvider;
  }

  public static MembersInjector<MyFavoriteSheetMusicActivity> create(
      Provider<MyFavoriteSheetMusicPresenter> presenterProvider,
      Provider<SheetMusicAdapter> sheetMusicAdapterProvider) {
    return new MyFavoriteSheetMusicActivityMembersInjector(presenterProvider, sheetMusicAdapterProvider);
  }

  @Override
  public void injectMembers(MyFavoriteSheetMusicActivity instance) {
    // The presenter is assigned before the adapter. Each get() call supplies the value for this
    // one activity instance only.
    PresenterMembersInjector.injectPresenter(instance, presenterProvider.get());
    injectSheetMusicAdapter(instance, sheetMusicAdapterProvider.get());
  }

  @InjectedFieldSignature("com.fendavo.app.sheetmusic.favorite.MyFavoriteSheetMusicActivity.sheetMusicAdapter")
  public static void injectSheetMusicAdapter(MyFavoriteSheetMusicActivity instance,
      SheetMusicAdapter sheetMusicAdapter) {
    // A plain field store with no null check, so the sheetMusicAdapter field must stay non-private
    // and visible to this package.
    instance.sheetMusicAdapter = sheetMusicAdapter;
  }
}
