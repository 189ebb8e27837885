/*
 * Dagger factory for ExperienceVipPresenter. get() forwards to newInstance(), which calls the
 * no-argument constructor every time, so each request gets a distinct presenter.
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
public final class ExperienceVipPresenterFactory implements Factory<ExperienceVipPresenter> {
  @Override
  public ExperienceVipPresenter get() {
    return newInstance();
  }

  public static ExperienceVipPresenterFactory create() {
    return InstanceHolder.instance();
  }

  public static ExperienceVipPresenter newInstance() {
    return new ExperienceVipPresenter();
  }

  /**
   * The shared factory is built when the JVM first initializes this holder class, so it exists
   * only after first use.
   */
  public static final class InstanceHolder {
    public static final ExperienceVipPresenterFactory INSTANCE = new ExperienceVipPresenterFactory();

    public static ExperienceVipPresenterFactory instance() {
      return INSTANCE;
    }
  }
}
