/*
 * Dagger factory for SetUpPresenter. One factory instance is shared through SingletonHolder, and
 * every get call constructs a new presenter with the no-argument constructor, so nothing is reused
 * between calls.
 */
package com.elvivan.module.basepage.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SetUpPresenterFactory implements Factory<SetUpPresenter> {
  @Override
  public SetUpPresenter get() {
    return createPresenter();
  }

  public static SetUpPresenterFactory getInstance() {
    return SetUpPresenterFactory.SingletonHolder.getInstance();
  }

  public static SetUpPresenter createPresenter() {
    // Static, so callers can build a presenter without a factory instance.
    return new SetUpPresenter();
  }

  public static final class SingletonHolder {
    public static final SetUpPresenterFactory INSTANCE = new SetUpPresenterFactory();

    public static SetUpPresenterFactory getInstance() {
      return INSTANCE;
    }
  }
}
