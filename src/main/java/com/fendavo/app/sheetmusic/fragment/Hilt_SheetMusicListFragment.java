/*
 * Adds Hilt injection to the sheet music list fragment, which sits on a preload MVP fragment base.
 * Attaching drives everything: onAttach builds a ContextWrapper around the host context and calls
 * inject(). inject() fetches the fragment component through the lazily created
 * FragmentComponentManager and passes this fragment to SheetMusicListFragmentInjector. The
 * wrapper, the manager and the injected flag are shared by getContext(), onGetLayoutInflater() and
 * inject(). Injection happens once per instance.
 */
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

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import fragmentinjectors.SheetMusicListFragmentInjector;

import me.charity.core.base.fragment.BasePreloadFragment;
import me.charity.core.base.mvp.BasePresenter;
import me.charity.core.base.mvp.MvpView;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_SheetMusicListFragment<VB extends ViewBinding, V extends MvpView, P extends BasePresenter<V>, T> extends BasePreloadFragment<VB, V, P, T> implements GeneratedComponentManagerHolder {
  /**
   * Stays null until the first attach; after that it is never replaced, so every later
   * getContext() call returns the same wrapper.
   */
  public ContextWrapper contextWrapper;

  /**
   * Captured together with the wrapper. A true value lets getContext() keep returning the wrapper
   * even when the fragment has no context.
   */
  public boolean disableGetContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Reattaching to the same activity passes this check, but attaching to another activity after
    // the first wrapper exists throws an IllegalStateException with the message shown.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // When the host is an activity, androidx Fragment's onAttach(Context) also reaches
    // onAttach(Activity), so inject() is called twice and the flag stops the second call.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a wrapper around the inflater's context, so views created here
    // see the fragment component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  // Wraps the host context once so injection sees the fragment's component.
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before attach, or after detach with the flag false, this returns null rather than building a
    // wrapper around a missing context.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The outer check avoids locking on every call, and the inner check ensures only one
    // FragmentComponentManager is ever stored.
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
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public void inject() {
    // Checked and set without a lock, which relies on attach callbacks arriving on the main
    // thread; the cast requires a SheetMusicListFragment.
    if (!injected) {
      injected = true;
      ((SheetMusicListFragmentInjector) generatedComponent())
          .inject((SheetMusicListFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is handed to Hilt's fragment factory as its fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
