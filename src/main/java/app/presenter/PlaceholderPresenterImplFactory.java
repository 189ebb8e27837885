/*
 * Dagger factory for PlaceholderPresenterImpl. get() forwards to newInstance(), which constructs a
 * separate presenter on every call, so no instance is cached.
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
public final class PlaceholderPresenterImplFactory implements Factory<PlaceholderPresenterImpl> {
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

  /**
   * The JVM builds the shared factory when it first initializes this holder class, and every
   * create() call then returns it.
   */
  public static final class InstanceHolder {
    public static final PlaceholderPresenterImplFactory INSTANCE = new PlaceholderPresenterImplFactory();

    public static PlaceholderPresenterImplFactory instance() {
      return INSTANCE;
    }
  }
}
