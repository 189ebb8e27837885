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
public final class EmptyPresenterImplFactory implements h_2<EmptyPresenterImpl> {
  @Override
  public EmptyPresenterImpl get() {
    return newInstance();
  }

  public static EmptyPresenterImplFactory create() {
    return InstanceHolder.instance();
  }

  public static EmptyPresenterImpl newInstance() {
    return new EmptyPresenterImpl();
  }

  public static final class InstanceHolder {
    public static final EmptyPresenterImplFactory INSTANCE = new EmptyPresenterImplFactory();

    public static EmptyPresenterImplFactory instance() {
      return INSTANCE;
    }
  }
}
