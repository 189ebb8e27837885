/*
 * Hooks TrackContentActivity into Hilt. The constructor registers a context-available listener
 * that injects the activity once through TrackContentActivityInjector. The generated component
 * comes from an ActivityComponentManager built lazily under a double-checked lock. The default
 * ViewModel factory is replaced by the one Hilt builds for this activity.
 */
package com.fendavo.app.tracklist;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import me.charity.core.base.activity.BaseBindingActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import trackinjector.TrackContentActivityInjector;

public abstract class Hilt_TrackContentActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so the lock-free null check in componentManager() sees a manager fully published by
   * another thread.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set before the inject call, so repeated context callbacks skip injection after the first.
   */
  public boolean injected = false;

  public Hilt_TrackContentActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Defers injection from the constructor until the activity's Context is available.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        _initInjection();
      }
    });
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The outer check avoids locking once a manager exists. The inner check, under
    // componentManagerLock, keeps racing threads from each creating one.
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
      ((TrackContentActivityInjector) generatedComponent()).injectTrackContentActivity((TrackContentActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the superclass factory to Hilt, which builds the factory this activity returns for its
    // ViewModels.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
