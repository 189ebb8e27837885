/*
 * Injects the sheet music detail activity, which is built on a view-binding base rather than an
 * MVP base. A listener added in the constructor calls inject() once the context exists. inject()
 * asks componentManager() for the lazily created ActivityComponentManager, takes its component and
 * hands this activity to SheetMusicDetailInjector. The component is cast to that interface, so it
 * must implement it.
 */
package com.fendavo.app.sheetmusic.detail;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import me.charity.core.base.activity.BaseBindingActivity;

public abstract class Hilt_SheetMusicDetailActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> implements GeneratedComponentManagerHolder {
  /**
   * Written only inside the synchronized block of componentManager(); volatile makes that write
   * visible to the unlocked first check.
   */
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_SheetMusicDetailActivity() {
    super();
    // Runs during construction, so injection is bound to the first context event rather than to
    // any later lifecycle method.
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
    // The flag is set before the component call, so a repeated context event or a direct call
    // returns at once and fields are assigned only once.
    if (!injected) {
      injected = true;
      ((SheetMusicDetailInjector) generatedComponent())
          .inject((SheetMusicDetailActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
