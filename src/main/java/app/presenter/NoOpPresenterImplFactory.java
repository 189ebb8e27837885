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
public final class NoOpPresenterImplFactory implements h_2<NoOpPresenterImpl> {
  @Override
  public NoOpPresenterImpl get() {
    return newInstance();
  }

  public static NoOpPresenterImplFactory create() {
    return InstanceHolder.instance();
  }

  public static NoOpPresenterImpl newInstance() {
    return new NoOpPresenterImpl();
  }

  public static final class InstanceHolder {
    public static final NoOpPresenterImplFactory INSTANCE = new NoOpPresenterImplFactory();

    public static NoOpPresenterImplFactory instance() {
      return INSTANCE;
    }
  }
}
