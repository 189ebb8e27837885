package com.fendavo.app.sheetmusic;

import activityinjectors.SheetMusicActivityInjector;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import ch.d_2;
import ch.i_2;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import me.charity.core.base.activity.BaseMvpActivity;
import me.charity.core.base.mvp.BasePresenter;
import me.charity.core.base.mvp.MvpView;

public abstract class Hilt_SheetMusicActivity<VB extends ViewBinding, V extends MvpView, P extends BasePresenter<V>> extends BaseMvpActivity<VB, V, P> implements d_2 {
  public volatile tg.a_2 componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_SheetMusicActivity() {
    super();
    registerContextListener();
  }

  /**
   * Registered from the constructor so inject runs as soon as the activity's context is available,
   * ahead of setup that uses injected fields.
   */
  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final tg.a_2 P0() {
    // Double-checked locking: the volatile read skips the lock once a manager exists, and the
    // second check under the lock stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public tg.a_2 createComponentManager() {
    return new tg.a_2(this);
  }

  @Override
  public final Object u0() {
    return P0().u0();
  }

  public void inject() {
    // One-shot. The flag is set before the call, so a repeated callback never injects twice.
    if (!injected) {
      injected = true;
      ((SheetMusicActivityInjector) u0())
          .inject((SheetMusicActivity) i_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed in so Hilt can fall back to it.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
