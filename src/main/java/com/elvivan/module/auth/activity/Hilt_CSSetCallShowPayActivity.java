package com.elvivan.module.auth.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import ch.d_2;
import ch.i_2;

import injector.CSSetCallShowPayActivityInjector;

import me.charity.core.base.activity.BaseMutableMvpActivity;
import me.charity.core.base.mvp.MvpView;

import tg.a_2;

public abstract class Hilt_CSSetCallShowPayActivity<VB extends ViewBinding,V extends MvpView>
    extends BaseMutableMvpActivity<VB,V> implements d_2 {
  /**
   * This is created lazily in P0 under double-checked locking. Volatile makes the fully built
   * manager visible to other threads.
   */
  public volatile a_2 manager;

  public final Object managerLock = new Object();

  public boolean injected = false;

  /**
   * Injection waits for the context-available callback instead of running in the constructor.
   */
  public Hilt_CSSetCallShowPayActivity() {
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
  public final a_2 P0() {
    if (manager == null) {
      synchronized (managerLock) {
        if (manager == null) {
          manager = createComponentManager();
        }
      }
    }
    return manager;
  }

  public a_2 createComponentManager() {
    return new a_2(this);
  }

  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so a repeated callback does not inject a second time.
      injected = true;
      ((CSSetCallShowPayActivityInjector) u0())
      .inject((CSSetCallShowPayActivity) i_2.a(this));
    }
  }


  @Override
  public final Object u0() {
    return P0().u0();
  }

  /**
   * This wraps the default factory in Hilt's activity factory and keeps the default as fallback.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
