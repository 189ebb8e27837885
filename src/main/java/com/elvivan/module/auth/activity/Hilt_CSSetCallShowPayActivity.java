/*
 * Base MVP activity that wires field injection: the constructor registers a context-available
 * listener, and when that fires, inject() fetches the activity component through
 * componentManager() and passes the concrete CSSetCallShowPayActivity to
 * CSSetCallShowPayActivityInjector. The component manager is built lazily once and shared by
 * generatedComponent() and inject(). ViewModel creation is routed through Hilt's activity factory.
 */
package com.elvivan.module.auth.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import injector.CSSetCallShowPayActivityInjector;

import me.charity.core.base.activity.BaseMutableMvpActivity;
import me.charity.core.base.mvp.MvpView;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_CSSetCallShowPayActivity<VB extends ViewBinding,V extends MvpView>
    extends BaseMutableMvpActivity<VB,V> implements GeneratedComponentManagerHolder {
  /**
   * Read outside the lock on the fast path of componentManager(), so it is volatile to make a
   * fully built manager visible to other threads.
   */
  public volatile ActivityComponentManager manager;

  public final Object managerLock = new Object();

  /**
   * Set to true before the injector is called, so injection runs at most once; if the injector
   * throws, it is not retried.
   */
  public boolean injected = false;

  public Hilt_CSSetCallShowPayActivity() {
    // Registering in the constructor ties inject() to the moment the activity's context becomes
    // available.
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the second null test inside the lock keeps two threads that both saw
    // null from creating two managers.
    if (manager == null) {
      synchronized (managerLock) {
        if (manager == null) {
          manager = createComponentManager();
        }
      }
    }
    return manager;
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((CSSetCallShowPayActivityInjector) generatedComponent())
      .inject((CSSetCallShowPayActivity) UnsafeCasts.unsafeCast(this));
    }
  }


  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory, passed in as the delegate, so ViewModels requested from this
    // activity go through Hilt's activity-level factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
