package app.presenter;

import nh.e_2;
import nh.h_2;
import nh.r_2;
import nh.s_2;

/**
 * Stateless provider: get() builds a new presenter on every call, and create() always returns the
 * one shared factory instance.
 */
@SuppressWarnings("unused")
@e_2
@r_2
@s_2
public final class BaseSplashVipCenterPresenterFactory implements h_2<BaseSplashVipCenterPresenter> {
  @Override
  public BaseSplashVipCenterPresenter get() {
    return newInstance();
  }

  public static BaseSplashVipCenterPresenterFactory create() {
    return InstanceHolder.instance();
  }

  public static BaseSplashVipCenterPresenter newInstance() {
    return new BaseSplashVipCenterPresenter();
  }

  public static final class InstanceHolder {
    public static final BaseSplashVipCenterPresenterFactory INSTANCE = new BaseSplashVipCenterPresenterFactory();

    public static BaseSplashVipCenterPresenterFactory instance() {
      return INSTANCE;
    }
  }
}
