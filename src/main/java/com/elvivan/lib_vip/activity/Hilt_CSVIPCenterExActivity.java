/*
 * Wires Hilt member injection into CSVIPCenterExActivity on top of BaseVIPCenterExActivity. The
 * constructor registers a context listener. When the context becomes available, inject() gets the
 * activity component through the lazily created component manager and injects this object's
 * members, cast to CSVIPCenterExActivity. The injected flag keeps that to one run per instance.
 * The inherited ViewModel factory is wrapped by Hilt's activity factory.
 */
package com.elvivan.lib_vip.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import me.charity.core.base.mvp.BasePresenter;
import me.charity.core.base.mvp.MvpView;

public abstract class Hilt_CSVIPCenterExActivity<VB extends ViewBinding, V extends MvpView, P extends BasePresenter<V>> extends BaseVIPCenterExActivity<VB, V, P> implements GeneratedComponentManagerHolder {
    /**
     * Assigned lazily in componentManager(). It is volatile so that a thread reading it without
     * the lock sees a fully published manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Becomes true before injectMembers is called, so repeated callbacks skip injection. A failed
     * injection is not attempted again.
     */
    public boolean injected = false;

    public Hilt_CSVIPCenterExActivity() {
        super();
        // Adding the listener here ensures it is registered before the context is attached.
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
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory handles ViewModel creation first and falls back to the inherited
        // factory passed in.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // The outer null test skips the lock once the manager exists. The inner test under
        // componentManagerLock stops racing first callers from each building one.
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

    /**
     * Hilt generated activity injector.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((VipCenterExActivityInjector) generatedComponent()).injectMembers((CSVIPCenterExActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        // Delegates to the manager, which creates the component the first time it is asked.
        return componentManager().generatedComponent();
    }
}
