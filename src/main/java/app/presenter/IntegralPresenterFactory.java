package app.presenter;

import nh.e_2;
import nh.h_2;
import nh.r_2;
import nh.s_2;

/**
 * No state is held here, so the single InstanceHolder factory can be shared; each get() makes a
 * new presenter.
 */
@SuppressWarnings("unused")
@e_2
@r_2
@s_2
public final class IntegralPresenterFactory implements h_2<IntegralPresenter> {
  @Override
  public IntegralPresenter get() {
    return newInstance();
  }

  public static IntegralPresenterFactory create() {
    return InstanceHolder.instance();
  }

  public static IntegralPresenter newInstance() {
    return new IntegralPresenter();
  }

  public static final class InstanceHolder {
    public static final IntegralPresenterFactory INSTANCE = new IntegralPresenterFactory();

    public static IntegralPresenterFactory instance() {
      return INSTANCE;
    }
  }
}
