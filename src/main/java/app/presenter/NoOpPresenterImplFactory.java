/*
 * Dagger factory for NoOpPresenterImpl. Each get() or newInstance() call builds a new presenter,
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
public final class NoOpPresenterImplFactory implements Factory<NoOpPresenterImpl> {
  @Override
  public NoOpPresenterImpl get() {
    return newInstance();
  }

  public static NoOpPresenterImplFactory create() {
    return InstanceHolder.instance();
  }

  public static NoOpPresenterImpl newInstance() {
    return new NoOpPresenterImpl();
  }

  /**
   * INSTANCE is created when the JVM first initializes this holder, so the single factory exists
   * only after first use.
   */
  public static final class InstanceHolder {
    public static final NoOpPresenterImplFactory INSTANCE = new NoOpPresenterImplFactory();

    public static NoOpPresenterImplFactory instance() {
      return INSTANCE;
    }
  }
}
