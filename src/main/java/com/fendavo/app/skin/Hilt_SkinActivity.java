package com.fendavo.app.skin;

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

import app.skin.SkinActivityInjector;

import tg.a_2;

/**
 * Base for SkinActivity. Injects it once through SkinActivityInjector, and the cast only succeeds
 * if i_2.a(this) yields a SkinActivity.
 */
public abstract class Hilt_SkinActivity<VB extends ViewBinding, V extends MvpView, P extends BasePresenter<V>> extends BaseMvpActivity<VB, V, P> implements d_2 {
  public volatile a_2 componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_SkinActivity() {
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
    // Double-checked locking on a volatile field: concurrent first calls still create only one
    // component manager.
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
    // The flag is set before injecting, so a repeated callback or a thrown injection never injects
    // twice.
    if (!injected) {
      injected = true;
      ((SkinActivityInjector) u0()).injectSkinActivity((SkinActivity) i_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory with Hilt's, keeping super's factory as the fallback.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
