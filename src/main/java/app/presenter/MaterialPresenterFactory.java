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
public final class MaterialPresenterFactory implements h_2<MaterialPresenter> {
  @Override
  public MaterialPresenter get() {
    return newInstance();
  }

  public static MaterialPresenterFactory create() {
    return InstanceHolder.instance();
  }

  public static MaterialPresenter newInstance() {
    return new MaterialPresenter();
  }

  public static final class InstanceHolder {
    public static final MaterialPresenterFactory INSTANCE = new MaterialPresenterFactory();

    public static MaterialPresenterFactory instance() {
      return INSTANCE;
    }
  }
}
