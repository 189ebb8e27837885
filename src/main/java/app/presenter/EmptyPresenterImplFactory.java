/*
 * Dagger factory for EmptyPresenterImpl. Each get() or newInstance() call yields a new presenter,
 * and create() returns one shared factory.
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
public final class EmptyPresenterImplFactory implements Factory<EmptyPresenterImpl> {
  @Override
  public EmptyPresenterImpl get() {
    return newInstance();
  }

  public static EmptyPresenterImplFactory create() {
    return InstanceHolder.instance();
  }

  public static EmptyPresenterImpl newInstance() {
    return new EmptyPresenterImpl();
  }

  /**
   * The JVM creates INSTANCE lazily when it first initializes this holder, so every create() call
   * sees the same factory.
   */
  public static final class InstanceHolder {
    public static final EmptyPresenterImplFactory INSTANCE = new EmptyPresenterImplFactory();

    public static EmptyPresenterImplFactory instance() {
      return INSTANCE;
    }
  }
}
