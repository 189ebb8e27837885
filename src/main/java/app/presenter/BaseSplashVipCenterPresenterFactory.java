/*
 * Dagger factory for BaseSplashVipCenterPresenter. Every get() or newInstance() call builds a new
 * presenter through its no-argument constructor, so none is reused. create() returns one shared
 * factory.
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
public final class BaseSplashVipCenterPresenterFactory implements Factory<BaseSplashVipCenterPresenter> {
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

  /**
   * INSTANCE is built when the JVM first initializes this holder, so the single factory appears
   * lazily on first use.
   */
  public static final class InstanceHolder {
    public static final BaseSplashVipCenterPresenterFactory INSTANCE = new BaseSplashVipCenterPresenterFactory();

    public static BaseSplashVipCenterPresenterFactory instance() {
      return INSTANCE;
    }
  }
}
