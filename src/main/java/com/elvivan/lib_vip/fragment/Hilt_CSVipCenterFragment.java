/*
 * Base class that wires Hilt injection into CSVipCenterFragment. On attach it wraps the host
 * context in a component-aware ContextWrapper. It then injects the concrete fragment once through
 * CSVipCenterFragmentInjector, using the lazily built FragmentComponentManager. getContext and
 * onGetLayoutInflater hand out the wrapped context, so views and lookups see the fragment
 * component. The default ViewModel factory is wrapped for Hilt view models.
 */
package com.elvivan.lib_vip.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import me.charity.core.base.mvp.BasePresenter;
import me.charity.core.base.mvp.MvpView;

public abstract class Hilt_CSVipCenterFragment<VB extends ViewBinding, V extends MvpView, P extends BasePresenter<V>> extends BaseVipCenterFragment<VB, V, P> implements GeneratedComponentManagerHolder {
    /**
     * Cached wrapper around the context from the first attach. It is reused on later attaches, and
     * onAttach(Activity) checks that it still points to the same activity.
     */
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    /**
     * Read from Hilt's flag when the wrapper is first built. When true, getContext keeps returning
     * the cached wrapper even after super.getContext() becomes null.
     */
    public boolean disableGetContext;
    public boolean injected = false;
    public final Object componentManagerLock = new Object();

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Lazily created with double-checked locking.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    private void ensureComponentContext() {
        // Only the first call builds the wrapper and reads the flag; later calls keep both as they
        // are.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void injectIfNecessary() {
        if (!this.injected) {
            this.injected = true;
            ((CSVipCenterFragmentInjector) generatedComponent()).injectMembers((CSVipCenterFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Before attachment there is no context unless the get-context fix flag is set.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        // Both onAttach overloads run this same pair of calls, and the injected flag turns the
        // second injection into a no-op.
        injectIfNecessary();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a fragment wrapper gives views inflated here a context tied to
        // the fragment component.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = this.componentContext;
        // Example: a retained fragment first attached to activity A and then reattached to
        // activity B still has a wrapper that resolves to A, so this check fails with the message
        // shown.
        Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectIfNecessary();
    }
}
