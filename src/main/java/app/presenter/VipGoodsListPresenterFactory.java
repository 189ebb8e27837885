/*
 * Dagger factory for VipGoodsListPresenter. Each get() or newInstance() call constructs a new
 * presenter with no arguments, so no presenter is reused.
 */
package app.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@SuppressWarnings("unused")
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VipGoodsListPresenterFactory implements Factory<VipGoodsListPresenter> {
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

  /**
   * INSTANCE is created when the JVM first initializes this holder class, giving one factory that
   * every create() call shares.
   */
  public static final class InstanceHolder {
    public static final VipGoodsListPresenterFactory INSTANCE = new VipGoodsListPresenterFactory();

    public static VipGoodsListPresenterFactory instance() {
      return INSTANCE;
    }
  }
}
