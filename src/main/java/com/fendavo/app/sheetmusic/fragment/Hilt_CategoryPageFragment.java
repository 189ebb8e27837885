package com.fendavo.app.sheetmusic.fragment;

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

import fragmentinjectors.CategoryPageFragmentInjector;

import me.charity.core.base.fragment.BaseBindingFragment;

import og.a_2;

import tg.g_2;

public abstract class Hilt_CategoryPageFragment<VB extends ViewBinding> extends BaseBindingFragment<VB> implements d_2 {
  public ContextWrapper contextWrapper;

  public boolean disableGetContext;

  public volatile g_2 componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A re-attach must come from the same activity the wrapper was built around. A retained
    // fragment would keep a wrapper around an old activity.
    f_2.d(contextWrapper == null || g_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // The wrapper must exist before inject, so injection resolves through this fragment.
    ensureContextWrapper();
    inject();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflation uses a clone built for this fragment rather than the host's inflater unchanged.
    return inflater.cloneInContext(g_2.c(inflater, this));
  }

  // Wraps the host context once so injection sees the fragment's component.
  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = g_2.b(super.getContext(), this);
      // Computed once, together with the wrapper. It decides whether getContext still answers once
      // the host context is gone.
      disableGetContext = a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // When the host context is null and the flag is unset, return null as a plain fragment does,
    // rather than the cached wrapper.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  public g_2 createComponentManager() {
    return new g_2(this);
  }

  @Override
  public final g_2 P0() {
    // Double-checked locking: the volatile field makes the fast path valid, and the recheck under
    // the lock allows only one manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object u0() {
    return P0().u0();
  }

  public void inject() {
    // Both onAttach overloads call this. The flag keeps injection to the first attach.
    if (!injected) {
      injected = true;
      ((CategoryPageFragmentInjector) u0())
          .inject((CategoryPageFragment) i_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory stays as the fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
