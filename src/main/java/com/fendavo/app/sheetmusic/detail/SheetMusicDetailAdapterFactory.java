/*
 * Supplies SheetMusicDetailAdapter objects that need no dependencies. get() and provideAdapter()
 * construct a new adapter on every call, while create() returns the one factory kept in Holder.
 */
package com.fendavo.app.sheetmusic.detail;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SheetMusicDetailAdapterFactory implements Factory<SheetMusicDetailAdapter> {
  @Override
  public SheetMusicDetailAdapter get() {
    return provideAdapter();
  }

  public static SheetMusicDetailAdapterFactory create() {
    return Holder.getInstance();
  }

  public static SheetMusicDetailAdapter provideAdapter() {
    return new SheetMusicDetailAdapter();
  }

  public static final class Holder {
    /**
     * Created when Holder is first initialized, so the JVM's class-initialization locking yields
     * one shared factory without explicit synchronization.
     */
    public static final SheetMusicDetailAdapterFactory INSTANCE = new SheetMusicDetailAdapterFactory();

    public static SheetMusicDetailAdapterFactory getInstance() {
      return INSTANCE;
    }
  }
}
