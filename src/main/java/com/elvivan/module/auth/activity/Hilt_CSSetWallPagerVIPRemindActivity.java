/*
 * Base binding activity that wires field injection: the constructor registers a context-available
 * listener, and when that fires, inject() fetches the activity component through
 * componentManager() and passes the concrete CSSetWallPagerVIPRemindActivity to
 * CSSetWallPagerVIPRemindActivityInjector. One lazily built component manager is shared by
 * generatedComponent() and inject(). ViewModel creation is routed through Hilt's activity factory.
 */
package com.elvivan.module.auth.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import injector.CSSetWallPagerVIPRemindActivityInjector;

import me.charity.core.base.activity.BaseBindingActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_CSSetWallPagerVIPRemindActivity<VB extends ViewBinding> extends BaseBindingActivity<VB>
    implements GeneratedComponentManagerHolder {
  /**
   * Volatile because componentManager() reads it without holding the lock, and other threads must
   * see the manager only once it is fully built.
   */
  public volatile ActivityComponentManager manager;

  public final Object managerLock = new Object();

  /**
   * Flipped before the injector call, so injection happens at most once; a failed injector call is
   * not retried.
   */
  public boolean injected = false;

  public Hilt_CSSetWallPagerVIPRemindActivity() {
    // The listener, added here in the constructor, runs inject() once the activity's context
    // becomes available.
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
    // The inner null check under the lock stops two threads that both saw null from each creating
    // a manager.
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
      ((CSSetWallPagerVIPRemindActivityInjector) generatedComponent())
      .inject((CSSetWallPagerVIPRemindActivity) UnsafeCasts.unsafeCast(this));
    }
  }


  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory wraps the superclass factory, which it takes as its delegate, when
    // ViewModels are requested from this activity.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
