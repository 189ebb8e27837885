/*
 * A Dagger members injector for BaseMvpActivity. It holds a Provider of the presenter; when
 * injectMembers runs, it takes one presenter from the provider and writes it into the activity's
 * mInternalPresenter field through the static injectPresenter. create is the factory that builds
 * an injector from the provider.
 */
package mvp.activity.inject;

import androidx.viewbinding.ViewBinding;

import dagger.MembersInjector;

import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import me.charity.core.base.activity.BaseMvpActivity;
import me.charity.core.base.mvp.BasePresenter;
import me.charity.core.base.mvp.MvpView;

/**
 * Injects the internal presenter into {@link BaseMvpActivity}.
 */
@QualifierMetadata
@DaggerGenerated
public final class BaseMvpActivityInjector<VB extends ViewBinding, V extends MvpView, P extends BasePresenter<V>> implements MembersInjector<BaseMvpActivity<VB, V, P>> {
   public final Provider<P> presenterProvider;

   public BaseMvpActivityInjector(Provider<P> presenterProvider) {
     this.presenterProvider = presenterProvider;
   }

   public static <VB extends ViewBinding, V extends MvpView, P extends BasePresenter<V>> MembersInjector<BaseMvpActivity<VB, V, P>> create(
           Provider<P> presenterProvider) {
     return new BaseMvpActivityInjector<VB, V, P>(presenterProvider);
   }

   @Override
   public void injectMembers(BaseMvpActivity<VB, V, P> instance) {
     // There is one provider call per injection; whether it yields a fresh or a shared presenter
     // depends on the provider's binding.
     injectPresenter(instance, presenterProvider.get());
   }

   @InjectedFieldSignature("me.charity.core.base.activity.BaseMvpActivity.mInternalPresenter")
   public static <VB extends ViewBinding, V extends MvpView, P extends BasePresenter<V>> void injectPresenter(
           BaseMvpActivity<VB, V, P> instance, P presenter) {
     // The field is written directly, so it must be accessible from this class.
     instance.mInternalPresenter = presenter;
   }
}
