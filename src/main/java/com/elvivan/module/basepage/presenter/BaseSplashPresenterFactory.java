/*
 * Provides BaseSplashPresenter objects to Dagger. The factory itself is one shared instance from
 * getInstance, but every get or createPresenter call returns a fresh, unscoped presenter.
 */
package com.elvivan.module.basepage.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BaseSplashPresenterFactory implements Factory<BaseSplashPresenter> {
  /**
   * Delegates to createPresenter, so no instance is cached here.
   */
  @Override
  public BaseSplashPresenter get() {
    return createPresenter();
  }

  public static BaseSplashPresenterFactory getInstance() {
    return BaseSplashPresenterFactory.SingletonHolder.getInstance();
  }

  public static BaseSplashPresenter createPresenter() {
    return new BaseSplashPresenter();
  }

  public static final class SingletonHolder {
    public static final BaseSplashPresenterFactory INSTANCE = new BaseSplashPresenterFactory();

    public static BaseSplashPresenterFactory getInstance() {
      return INSTANCE;
    }
  }
}
