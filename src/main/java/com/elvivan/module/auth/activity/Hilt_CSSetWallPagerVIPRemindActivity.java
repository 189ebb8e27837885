package com.elvivan.module.auth.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import ch.d_2;
import ch.i_2;

import injector.CSSetWallPagerVIPRemindActivityInjector;

import me.charity.core.base.activity.BaseBindingActivity;

import tg.a_2;

public abstract class Hilt_CSSetWallPagerVIPRemindActivity<VB extends ViewBinding> extends BaseBindingActivity<VB>
    implements d_2 {
  /**
   * This is built on first P0 call. Volatile plus the second null check under managerLock keep one
   * instance visible to all threads.
   */
  public volatile a_2 manager;

  public final Object managerLock = new Object();

  public boolean injected = false;

  /**
   * Injection is deferred to the context-available callback rather than done here.
   */
  public Hilt_CSSetWallPagerVIPRemindActivity() {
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
      // Setting the flag first makes later callbacks skip injection.
      injected = true;
      ((CSSetWallPagerVIPRemindActivityInjector) u0())
      .inject((CSSetWallPagerVIPRemindActivity) i_2.a(this));
    }
  }


  @Override
  public final Object u0() {
    return P0().u0();
  }

  /**
   * ViewModels come from Hilt's activity factory, with the default factory as fallback.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
