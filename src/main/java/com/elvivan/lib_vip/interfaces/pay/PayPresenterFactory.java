package com.elvivan.lib_vip.interfaces.pay;

import nh.e_2;
import nh.h_2;
import nh.r_2;
import nh.s_2;

@e_2 @r_2 @s_2
public final class PayPresenterFactory<V extends PayStatusView> implements h_2<BasePayPresenter<V>> {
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

  /**
   * INSTANCE is created on the first getInstance call, and JVM class initialization makes that
   * happen only once.
   */
  public static final class SingletonHolder {
    public static final PayPresenterFactory INSTANCE = new PayPresenterFactory();

    public static PayPresenterFactory instance() {
      return INSTANCE;
    }
  }
}
