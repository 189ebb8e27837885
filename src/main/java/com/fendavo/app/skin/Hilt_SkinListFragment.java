package com.fendavo.app.skin;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import ch.d_2;
import ch.f_2;
import ch.i_2;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import me.charity.core.base.fragment.BaseMvpFragment;
import me.charity.core.base.mvp.BasePresenter;
import me.charity.core.base.mvp.MvpView;

import og.a_2;

import app.skin.SkinListFragmentInjector;

import tg.g_2;

/**
 * Base for SkinListFragment. Injects it once through SkinListFragmentInjector after attach, and
 * hands out a wrapped context.
 */
public abstract class Hilt_SkinListFragment<VB extends ViewBinding, V extends MvpView, P extends BasePresenter<V>> extends BaseMvpFragment<VB, V, P> implements d_2 {
  public ContextWrapper contextWrapper;

  public boolean disableGetContextFix;

  public volatile g_2 componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    inject();
   }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // On a second attach, the wrapper, if present, must come from this same activity instance; a
    // retained fragment would break this.
    f_2.d(wrapper == null || g_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    // Both onAttach overloads can run for one attach, so the injected flag limits injection to one
    // call.
    inject();
  }

  private void initializeContext() {
    // The wrapper is built once per fragment; later attaches reuse it.
    if (contextWrapper == null) {
      contextWrapper = g_2.b(super.getContext(), this);
      disableGetContextFix = a_2.a(super.getContext());
    }
   }

  @Override
  public Context getContext() {
    // Before attach this returns null, unless the flag set in initializeContext says otherwise.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here get the context from g_2.c, not the super inflater's context.
    return inflater.cloneInContext(g_2.c(inflater, this));
  }

  @Override
  public final g_2 P0() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public g_2 createComponentManager() {
    return new g_2(this);
  }

  @Override
  public final Object u0() {
    return P0().u0();
  }

  public void inject() {
    // Set before injecting, so a failed injection is never retried.
    if (!injected) {
      injected = true;
      ((SkinListFragmentInjector) u0()).injectSkinListFragment((SkinListFragment) i_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
