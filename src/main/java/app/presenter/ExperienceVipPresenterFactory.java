package app.presenter;

import nh.e_2;
import nh.h_2;
import nh.r_2;
import nh.s_2;

/**
 * get() never caches: each call constructs a new ExperienceVipPresenter, and create() always
 * returns the single holder instance.
 */
@SuppressWarnings("unused")
@e_2
@r_2
@s_2
public final class ExperienceVipPresenterFactory implements h_2<ExperienceVipPresenter> {
  @Override
  public ExperienceVipPresenter get() {
    return newInstance();
  }

  public static ExperienceVipPresenterFactory create() {
    return InstanceHolder.instance();
  }

  public static ExperienceVipPresenter newInstance() {
    return new ExperienceVipPresenter();
  }

  public static final class InstanceHolder {
    public static final ExperienceVipPresenterFactory INSTANCE = new ExperienceVipPresenterFactory();

    public static ExperienceVipPresenterFactory instance() {
      return INSTANCE;
    }
  }
}
