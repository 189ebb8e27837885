/*
 * Dagger members injector for BaseMvpFragment. On each injectMembers call it takes one presenter
 * from its provider and stores it in mInternalPresenter through the static injectInternalPresenter
 * method. The generic parameters carry the fragment's binding, view and presenter types so that
 * the provider and the field agree on P.
 */
package mvp.fragment.inject;

import androidx.viewbinding.ViewBinding;

import dagger.MembersInjector;

import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import me.charity.core.base.fragment.BaseMvpFragment;
import me.charity.core.base.mvp.BasePresenter;
import me.charity.core.base.mvp.MvpView;

/**
 * Injects the internal presenter into {@link BaseMvpFragment}.
 */
@QualifierMetadata
@DaggerGenerated
public final class BaseMvpFragmentInjector<VB extends ViewBinding, V extends MvpView, P extends BasePresenter<V>> implements MembersInjector<BaseMvpFragment<VB, V, P>> {
   public final Provider<P> presenterProvider;

   public BaseMvpFragmentInjector(Provider<P> presenterProvider) {
     this.presenterProvider = presenterProvider;
   }

   /**
    * Builds an injector without touching the provider; the presenter is requested only when
    * injectMembers runs.
    */
   public static <VB extends ViewBinding, V extends MvpView, P extends BasePresenter<V>> MembersInjector<BaseMvpFragment<VB, V, P>> create(
           Provider<P> presenterProvider) {
     return new BaseMvpFragmentInjector<VB, V, P>(presenterProvider);
   }  

   @Override
   public void injectMembers(BaseMvpFragment<VB, V, P> instance) {
     injectInternalPresenter(instance, presenterProvider.get());
   }

   @InjectedFieldSignature("me.charity.core.base.fragment.BaseMvpFragment.mInternalPresenter")
   public static <VB extends ViewBinding, V extends MvpView, P extends BasePresenter<V>> void injectInternalPresenter(
           BaseMvpFragment<VB, V, P> instance, P internalPresenter) {
     // Assigns the field directly, so calling this again replaces the earlier presenter.
     instance.mInternalPresenter = internalPresenter;
   }
}
