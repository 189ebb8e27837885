/*
 * Adds Hilt field injection to the category page binding fragment. Each onAttach overload first
 * wraps the host context, then calls inject(), which gets the fragment component through
 * componentManager() and passes this fragment to CategoryPageFragmentInjector. getContext() and
 * onGetLayoutInflater() both return wrapped contexts, so lookups and inflated views see this
 * fragment's component. The injected flag limits injection to one pass per instance.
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

import fragmentinjectors.CategoryPageFragmentInjector;

import me.charity.core.base.fragment.BaseBindingFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_CategoryPageFragment<VB extends ViewBinding> extends BaseBindingFragment<VB> implements GeneratedComponentManagerHolder {
  /**
   * Built on the first attach and then reused; getContext() returns it instead of the raw host
   * context.
   */
  public ContextWrapper contextWrapper;

  /**
   * Holds the result of FragmentGetContextFix, read once when the wrapper is built; getContext()
   * uses it to decide what to return after detach.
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
    // Rejects a second attach to a different activity: the wrapper from the first attach is kept,
    // so reusing it would tie this fragment to the old activity.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    // super.onAttach runs first so super.getContext() is non-null when ensureContextWrapper()
    // builds the wrapper that injection then relies on.
    inject();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // androidx Fragment's onAttach(Context) also calls onAttach(Activity) when the host is an
    // activity, so inject() can run twice per attach; the injected flag makes the second call a
    // no-op.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a wrapped context, so views inflated for this fragment resolve
    // against its component and not only the activity's.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  // Wraps the host context once so injection sees the fragment's component.
  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Example: after detach, super.getContext() is null. If disableGetContext is false, this
    // returns null; if it is true, the wrapper from the earlier attach keeps being returned.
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
    // Double-checked locking on componentManagerLock: the manager is created once, even if two
    // threads call this together.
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
    // The flag is set first, so the nested onAttach calls inject only once; the cast requires this
    // object to be a CategoryPageFragment.
    if (!injected) {
      injected = true;
      ((CategoryPageFragmentInjector) generatedComponent())
          .inject((CategoryPageFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory wraps the superclass factory and falls back to it.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
