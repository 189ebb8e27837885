/*
 * Dagger factory for MinePresenter. getInstance hands out one shared factory, and each get call
 * creates a new MinePresenter through createPresenter.
 */
package com.elvivan.module.basepage.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PresenterFactory implements Factory<MinePresenter> {
  @Override
  public MinePresenter get() {
    return createPresenter();
  }

  public static PresenterFactory getInstance() {
    return PresenterFactory.SingletonHolder.getInstance();
  }

  public static MinePresenter createPresenter() {
    return new MinePresenter();
  }

  public static final class SingletonHolder {
    /**
     * Holds the only factory instance, built when the holder class is first used.
     */
    public static final PresenterFactory INSTANCE = new PresenterFactory();

    public static PresenterFactory getInstance() {
      return INSTANCE;
    }
  }
}
