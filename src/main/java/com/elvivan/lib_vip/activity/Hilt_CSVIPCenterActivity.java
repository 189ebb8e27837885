package com.elvivan.lib_vip.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import ch.d_2;
import ch.i_2;

import me.charity.core.base.mvp.BasePresenter;
import me.charity.core.base.mvp.MvpView;

/**
 * Hilt base for CSVIPCenterActivity. The cast in inject requires the runtime class to be
 * CSVIPCenterActivity.
 */
public abstract class Hilt_CSVIPCenterActivity<VB extends ViewBinding, V extends MvpView, P extends BasePresenter<V>> extends BaseVIPCenterMVPActivity<VB, V, P> implements d_2 {
    public volatile tg.a_2 componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_CSVIPCenterActivity() {
        super();
        // Injection is deferred to the context-available callback, since no context exists during
        // construction.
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
    public final tg.a_2 P0() {
        // Double-checked locking: volatile read, then a locked recheck, so only one manager is
        // created across threads.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public tg.a_2 createComponentManager() {
        return new tg.a_2(this);
    }

    /**
     * Hilt generated activity injector.
     */
    public void inject() {
        // The injected flag keeps injection idempotent if the callback runs again.
        if (!injected) {
            injected = true;
            ((VipCenterActivityInjector) u0()).injectMembers((CSVIPCenterActivity) i_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a_2.a(this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object u0() {
        return P0().u0();
    }
}
