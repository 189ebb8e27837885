package app.presenter;

import nh.e_2;
import nh.h_2;
import nh.r_2;
import nh.s_2;

/**
 * Each get() returns a fresh presenter; the factory holds no state, so one shared instance serves
 * every caller.
 */
@SuppressWarnings("unused")
@e_2
@r_2
@s_2
public final class BaseVIPCenterPresenterFactory implements h_2<BaseVIPCenterPresenter> {
  @Override
  public BaseVIPCenterPresenter get() {
    return newInstance();
  }

  public static BaseVIPCenterPresenterFactory create() {
    return InstanceHolder.instance();
  }

  public static BaseVIPCenterPresenter newInstance() {
    return new BaseVIPCenterPresenter();
  }

  public static final class InstanceHolder {
    public static final BaseVIPCenterPresenterFactory INSTANCE = new BaseVIPCenterPresenterFactory();

    public static BaseVIPCenterPresenterFactory instance() {
      return INSTANCE;
    }
  }
}
