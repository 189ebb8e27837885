/*
 * Fills SheetMusicDetailActivity's pagesAdapter field. create() wraps an adapter provider, and
 * injectMembers() takes one adapter from it and stores it through the static injectPagesAdapter,
 * which can also be called directly with any adapter.
 */
package com.fendavo.app.sheetmusic.detail;

import dagger.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class SheetMusicDetailActivityMembersInjector implements MembersInjector<SheetMusicDetailActivity> {
  public final Provider<SheetMusicDetailAdapter> adapterProvider;

  public SheetMusicDetailActivityMembersInjector(
      Provider<SheetMusicDetailAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<SheetMusicDetailActivity> create(
      Provider<SheetMusicDetailAdapter> adapterProvider) {
    return new SheetMusicDetailActivityMembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(SheetMusicDetailActivity instance) {
    injectPagesAdapter(instance, adapterProvider.get());
  }

  @InjectedFieldSignature("com.fendavo.app.sheetmusic.detail.SheetMusicDetailActivity.pagesAdapter")
  public static void injectPagesAdapter(SheetMusicDetailActivity instance,
      SheetMusicDetailAdapter pagesAdapter) {
    // A direct field store, so pagesAdapter must stay non-private and visible to this package; a
    // rename must also update the signature string above.
    instance.pagesAdapter = pagesAdapter;
  }
}
