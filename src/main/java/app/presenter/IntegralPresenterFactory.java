/*
 * Dagger factory for IntegralPresenter. Each get() or newInstance() call builds a new presenter
 * with no arguments, and create() returns one shared factory.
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
public final class IntegralPresenterFactory implements Factory<IntegralPresenter> {
  @Override
  public IntegralPresenter get() {
    return newInstance();
  }

  public static IntegralPresenterFactory create() {
    return InstanceHolder.instance();
  }

  public static IntegralPresenter newInstance() {
    return new IntegralPresenter();
  }

  /**
   * INSTANCE appears lazily when the JVM first initializes this holder, so every create() call
   * returns the same object.
   */
  public static final class InstanceHolder {
    public static final IntegralPresenterFactory INSTANCE = new IntegralPresenterFactory();

    public static IntegralPresenterFactory instance() {
      return INSTANCE;
    }
  }
}
