package app.presenter;

import nh.e_2;
import nh.h_2;
import nh.r_2;
import nh.s_2;

/**
 * get() never caches: every call constructs a new VipGoodsListPresenter, while create() returns
 * the single holder instance.
 */
@SuppressWarnings("unused")
@e_2
@r_2
@s_2
public final class VipGoodsListPresenterFactory implements h_2<VipGoodsListPresenter> {
  @Override
  public VipGoodsListPresenter get() {
    return newInstance();
  }

  public static VipGoodsListPresenterFactory create() {
    return InstanceHolder.instance();
  }

  public static VipGoodsListPresenter newInstance() {
    return new VipGoodsListPresenter();
  }

  public static final class InstanceHolder {
    public static final VipGoodsListPresenterFactory INSTANCE = new VipGoodsListPresenterFactory();

    public static VipGoodsListPresenterFactory instance() {
      return INSTANCE;
    }
  }
}
