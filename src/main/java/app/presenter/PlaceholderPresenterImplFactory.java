package app.presenter;

import nh.e_2;
import nh.h_2;
import nh.r_2;
import nh.s_2;

/**
 * Stateless provider: get() builds a new PlaceholderPresenterImpl on every call, and create()
 * always returns the one shared factory.
 */
@SuppressWarnings("unused")
@e_2
@r_2
@s_2
public final class PlaceholderPresenterImplFactory implements h_2<PlaceholderPresenterImpl> {
  @Override
  public PlaceholderPresenterImpl get() {
    return newInstance();
  }

  public static PlaceholderPresenterImplFactory create() {
    return InstanceHolder.instance();
  }

  public static PlaceholderPresenterImpl newInstance() {
    return new PlaceholderPresenterImpl();
  }

  public static final class InstanceHolder {
    public static final PlaceholderPresenterImplFactory INSTANCE = new PlaceholderPresenterImplFactory();

    public static PlaceholderPresenterImplFactory instance() {
      return INSTANCE;
    }
  }
}
