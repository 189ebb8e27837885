package com.fendavo.app.sheetmusic.detail;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import ch.d_2;
import ch.i_2;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import me.charity.core.base.activity.BaseBindingActivity;

public abstract class Hilt_SheetMusicDetailActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> implements d_2 {
  public volatile tg.a_2 componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_SheetMusicDetailActivity() {
    super();
    registerContextListener();
  }

  /**
   * The listener is added in the constructor so injection happens when the context first becomes
   * available.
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
    // Double-checked locking: the volatile field makes the unlocked null check valid, and the
    // locked recheck keeps creation to a single manager.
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
    // Set before injecting, so later context callbacks leave the fields alone.
    if (!injected) {
      injected = true;
      ((SheetMusicDetailInjector) u0())
          .inject((SheetMusicDetailActivity) i_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Keeps the default factory as the fallback.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
