/*
 * Dagger factory for MaterialPresenter. get() delegates to newInstance(), so every request
 * constructs a separate presenter with no arguments.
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
public final class MaterialPresenterFactory implements Factory<MaterialPresenter> {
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

  /**
   * The JVM initializes this holder on first use, building the one shared factory that every
   * create() call returns.
   */
  public static final class InstanceHolder {
    public static final MaterialPresenterFactory INSTANCE = new MaterialPresenterFactory();

    public static MaterialPresenterFactory instance() {
      return INSTANCE;
    }
  }
}
