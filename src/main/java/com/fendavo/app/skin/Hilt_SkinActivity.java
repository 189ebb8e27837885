/*
 * Hooks SkinActivity into Hilt. The constructor registers a listener, so injection waits until the
 * activity's Context is available. Injection then fetches the generated component from a lazily
 * built ActivityComponentManager. That manager is created at most once under a double-checked
 * lock, and ViewModel creation goes through Hilt's activity factory.
 */
package com.fendavo.app.skin;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import me.charity.core.base.activity.BaseMvpActivity;
import me.charity.core.base.mvp.BasePresenter;
import me.charity.core.base.mvp.MvpView;

import app.skin.SkinActivityInjector;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Base for SkinActivity. Injects it once through SkinActivityInjector, and the cast only succeeds
 * if UnsafeCasts.unsafeCast(this) yields a SkinActivity.
 */
public abstract class Hilt_SkinActivity<VB extends ViewBinding, V extends MvpView, P extends BasePresenter<V>> extends BaseMvpActivity<VB, V, P> implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so the unlocked null check in componentManager() sees a manager that another thread
   * published under the lock.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set to true before the inject call, so any later context callback finds it true and does
   * nothing.
   */
  public boolean injected = false;

  public Hilt_SkinActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Defers injection from construction to the moment the activity has a Context.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        _initInjection();
      }
    });
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // First check without the lock keeps later calls cheap. The second check inside the lock stops
    // two racing threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public void _initInjection() {
    if (!injected) {
      injected = true;
      ((SkinActivityInjector) generatedComponent()).injectSkinActivity((SkinActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass factory to Hilt, which builds the factory this activity hands out for
    // its ViewModels.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
