/*
 * Adds Hilt injection to the favourite sheet music activity, which sits on a preload MVP base with
 * an extra item type T. The constructor installs a context-available listener whose only job is to
 * call inject(). inject() reaches the component through componentManager(), which creates an
 * ActivityComponentManager once and caches it, then passes this activity to
 * MyFavoriteSheetMusicActivityInjector. generatedComponent() and the ViewModel factory both go
 * through the same manager.
 */
package com.fendavo.app.sheetmusic.favorite;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import me.charity.core.base.activity.BasePreloadActivity;
import me.charity.core.base.mvp.BasePresenter;
import me.charity.core.base.mvp.MvpView;

public abstract class Hilt_MyFavoriteSheetMusicActivity<VB extends ViewBinding, V extends MvpView, P extends BasePresenter<V>, T> extends BasePreloadActivity<VB, V, P, T> implements GeneratedComponentManagerHolder {
  /**
   * Null until componentManager() first runs; volatile lets the unlocked check see the manager
   * stored under the lock.
   */
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_MyFavoriteSheetMusicActivity() {
    super();
    // The listener must exist before the context is attached, because inject() runs only from this
    // callback unless a subclass calls it itself.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    // Example: if two threads both see null, only the one that enters the lock first creates the
    // manager, and the second finds it set at the inner check.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public void inject() {
    if (!injected) {
      // Marked before injecting, so a repeated callback cannot inject twice; the cast only
      // succeeds if this object is a MyFavoriteSheetMusicActivity.
      injected = true;
      ((MyFavoriteSheetMusicActivityInjector) generatedComponent())
          .inject((MyFavoriteSheetMusicActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory becomes the delegate of Hilt's activity factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
