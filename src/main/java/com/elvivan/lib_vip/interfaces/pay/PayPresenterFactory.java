/*
 * Supplies BasePayPresenter instances: get() and newPresenter() build a new presenter on every
 * call, while getInstance() hands out the one shared factory held in SingletonHolder.
 */
package com.elvivan.lib_vip.interfaces.pay;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated @QualifierMetadata @ScopeMetadata
public final class PayPresenterFactory<V extends PayStatusView> implements Factory<BasePayPresenter<V>> {
  @Override
  public BasePayPresenter<V> get() {
    return newPresenter();
  }
  
  public static <V extends PayStatusView> PayPresenterFactory<V> getInstance() {
    return SingletonHolder.instance();
  }
  
  public static <V extends PayStatusView> BasePayPresenter<V> newPresenter() {
    return new BasePayPresenter<V>();
  }

  public static final class SingletonHolder {
    /**
     * Declared with the raw type so a single instance can serve every V; getInstance() returns it
     * to callers through an unchecked conversion to their own type parameter.
     */
    public static final PayPresenterFactory INSTANCE = new PayPresenterFactory();

    public static PayPresenterFactory instance() {
      return INSTANCE;
    }
  }
}
