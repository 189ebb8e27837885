/*
 * Dagger members injector for BasePreloadFragment. Each injectMembers call requests one presenter
 * from the provider and passes it to injectInternalPresenter, which writes mInternalPresenter. The
 * fourth type parameter T only matches the fragment's own generic signature, and no code here
 * reads it.
 */
package mvp.fragment.inject;

import androidx.viewbinding.ViewBinding;

import dagger.MembersInjector;

import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import me.charity.core.base.fragment.BasePreloadFragment;
import me.charity.core.base.mvp.BasePresenter;
import me.charity.core.base.mvp.MvpView;

/**
 * Injects the internal presenter into {@link BasePreloadFragment}.
 */
@QualifierMetadata
@DaggerGenerated
public final class BasePreloadFragmentInjector<VB extends ViewBinding, V extends MvpView, P extends BasePresenter<V>, T> implements MembersInjector<BasePreloadFragment<VB, V, P, T>> {
   public final Provider<P> presenterProvider;

   public BasePreloadFragmentInjector(Provider<P> presenterProvider) {
     this.presenterProvider = presenterProvider;
   }

   /**
    * Builds an injector without touching the provider; the presenter is requested only when
    * injectMembers runs.
    */
   public static <VB extends ViewBinding, V extends MvpView, P extends BasePresenter<V>, T> MembersInjector<BasePreloadFragment<VB, V, P, T>> create(
           Provider<P> presenterProvider) {
     return new BasePreloadFragmentInjector<VB, V, P, T>(presenterProvider);
   }  

   @Override
   public void injectMembers(BasePreloadFragment<VB, V, P, T> instance) {
     injectInternalPresenter(instance, presenterProvider.get());
   }

   @InjectedFieldSignature("me.charity.core.base.fragment.BasePreloadFragment.mInternalPresenter")
   public static <VB extends ViewBinding, V extends MvpView, P extends BasePresenter<V>, T> void injectInternalPresenter(
           BasePreloadFragment<VB, V, P, T> instance, P internalPresenter) {
     // Assigns the field directly, so calling this again replaces the earlier presenter.
     instance.mInternalPresenter = internalPresenter;
   }
}
