/*
 * Wires Hilt member injection into CSVIPCenterActivity on top of BaseVIPCenterMVPActivity. The
 * constructor registers a context listener. When the context becomes available, inject() fetches
 * the activity component through the lazily built component manager and injects this object's
 * members, cast to CSVIPCenterActivity. The injected flag limits this to a single run per
 * instance. getDefaultViewModelProviderFactory wraps the inherited factory in Hilt's activity
 * factory.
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

public abstract class Hilt_CSVIPCenterActivity<VB extends ViewBinding, V extends MvpView, P extends BasePresenter<V>> extends BaseVIPCenterMVPActivity<VB, V, P> implements GeneratedComponentManagerHolder {
    /**
     * Filled on first call to componentManager(). It is volatile so that the unlocked read sees a
     * completely constructed manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Set before injectMembers runs, so a second context callback does nothing. A throw during
     * injection still leaves the flag true.
     */
    public boolean injected = false;

    public Hilt_CSVIPCenterActivity() {
        super();
        // Registered in the constructor so that the listener exists before the activity's context
        // arrives.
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
        // Double-checked locking: the outer check avoids locking after creation, and the inner
        // check under componentManagerLock allows only one manager to be created.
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
            ((VipCenterActivityInjector) generatedComponent()).injectMembers((CSVIPCenterActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory is tried first, with the inherited factory as its fallback.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Delegates to the manager, which builds the component on first request.
        return componentManager().generatedComponent();
    }
}
