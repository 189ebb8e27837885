/*
 * Dagger factory for BaseVIPCenterPresenter. get() delegates to newInstance(), which constructs a
 * new presenter each time with no arguments, so nothing is cached.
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
public final class BaseVIPCenterPresenterFactory implements Factory<BaseVIPCenterPresenter> {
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

  /**
   * The holder class defers building the one shared factory until the JVM first initializes it, on
   * first use.
   */
  public static final class InstanceHolder {
    public static final BaseVIPCenterPresenterFactory INSTANCE = new BaseVIPCenterPresenterFactory();

    public static BaseVIPCenterPresenterFactory instance() {
      return INSTANCE;
    }
  }
}
