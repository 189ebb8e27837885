/*
 * Hooks TrackListActivity into Hilt. The constructor registers a listener so that, once the
 * activity's Context is available, _initInjection pulls the generated component from an
 * ActivityComponentManager and injects the activity. The manager is created lazily under a
 * double-checked lock. getDefaultViewModelProviderFactory routes ViewModel creation through Hilt's
 * activity factory.
 */
package com.fendavo.app.tracklist;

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

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import trackinjector.TrackListActivityInjector;

/**
 * Base for TrackListActivity. Injects it once through TrackListActivityInjector, and the cast
 * requires UnsafeCasts.unsafeCast(this) to yield a TrackListActivity.
 */
public abstract class Hilt_TrackListActivity<VB extends ViewBinding, V extends MvpView, P extends BasePresenter<V>> extends BaseMvpActivity<VB, V, P> implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so the lock-free read in componentManager() sees the fully constructed manager
   * another thread stored.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set before injecting, so later context callbacks find it true and return without injecting
   * again.
   */
  public boolean injected = false;

  public Hilt_TrackListActivity() {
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
    // Checked once without the lock for speed, then again inside it, so only one manager is ever
    // stored even when threads race.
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
    // Each call goes through componentManager(), so the manager is created on first use if it
    // doesn't exist yet.
    return componentManager().generatedComponent();
  }

  public void _initInjection() {
    if (!injected) {
      injected = true;
      ((TrackListActivityInjector) generatedComponent()).injectTrackListActivity((TrackListActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass factory to Hilt's activity-level factory, which is returned for this
    // activity's ViewModels.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
