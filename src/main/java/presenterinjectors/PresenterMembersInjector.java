/*
 * Writes a presenter supplied by dependency injection into BasePreloadActivity's
 * mInternalPresenter field through a single static helper.
 */
package presenterinjectors;

import androidx.viewbinding.ViewBinding;

import dagger.internal.InjectedFieldSignature;

import me.charity.core.base.activity.BasePreloadActivity;
import me.charity.core.base.mvp.BasePresenter;
import me.charity.core.base.mvp.MvpView;

/**
 * Injects the internal presenter into {@link BasePreloadActivity}.
 */
public final class PresenterMembersInjector {
   private PresenterMembersInjector() {
   }

   /**
    * The annotation names the target field by its full path, and the helper assigns that field
    * directly, so the field must stay accessible from this package.
    */
   @InjectedFieldSignature("me.charity.core.base.activity.BasePreloadActivity.mInternalPresenter")
   public static <VB extends ViewBinding, V extends MvpView, P extends BasePresenter<V>, T> void injectPresenter(
           BasePreloadActivity<VB, V, P, T> instance, P presenter) {
     instance.mInternalPresenter = presenter;
   }
}
