package com.fendavo.app.tracklist;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import ch.d_2;
import ch.i_2;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import me.charity.core.base.activity.BaseBindingActivity;

import tg.a_2;

import trackinjector.TrackContentActivityInjector;

/**
 * Base for TrackContentActivity. Injects it once through TrackContentActivityInjector, with no MVP
 * presenter type.
 */
public abstract class Hilt_TrackContentActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> implements d_2 {
  public volatile a_2 componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_TrackContentActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection is deferred until the activity has a context.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        _initInjection();
      }
    });
  }

  @Override
  public final a_2 P0() {
    // Double-checked locking on a volatile field: only one component manager is ever created.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public a_2 createComponentManager() {
    return new a_2(this);
  }

  @Override
  public final Object u0() {
    return P0().u0();
  }

  public void _initInjection() {
    // The flag is set first, so repeated callbacks or a thrown injection never inject twice.
    if (!injected) {
      injected = true;
      ((TrackContentActivityInjector) u0()).injectTrackContentActivity((TrackContentActivity) i_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps super's default factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
