/*
 * Supplies BaseSplashAiticiPresenter instances to Dagger. get and the static createPresenter each
 * build a new presenter on every call, while getInstance returns one shared factory held by
 * SingletonHolder.
 */
package com.elvivan.module.basepage.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BaseSplashAiticiPresenterFactory implements Factory<BaseSplashAiticiPresenter> {
  @Override
  public BaseSplashAiticiPresenter get() {
    return createPresenter();
  }

  public static BaseSplashAiticiPresenterFactory getInstance() {
    return BaseSplashAiticiPresenterFactory.SingletonHolder.getInstance();
  }

  public static BaseSplashAiticiPresenter createPresenter() {
    return new BaseSplashAiticiPresenter();
  }

  /**
   * The holder class is initialised on first access, so the single factory is created lazily
   * without explicit locking.
   */
  public static final class SingletonHolder {
    public static final BaseSplashAiticiPresenterFactory INSTANCE = new BaseSplashAiticiPresenterFactory();

    public static BaseSplashAiticiPresenterFactory getInstance() {
      return INSTANCE;
    }
  }
}
