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
 * Hilt base for CSVIPCenterExActivity. The cast in inject means only that class may extend this.
 */
public abstract class Hilt_CSVIPCenterExActivity<VB extends ViewBinding, V extends MvpView, P extends BasePresenter<V>> extends BaseVIPCenterExActivity<VB, V, P> implements d_2 {
    public volatile tg.a_2 componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_CSVIPCenterExActivity() {
        super();
        // Injection waits for the context-available callback, because the activity has no context
        // while the constructor runs.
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
        return dagger.hilt.android.internal.lifecycle.a_2.a(this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final tg.a_2 P0() {
        // Double-checked locking: volatile plus a locked recheck ensures a single component
        // manager, built on first request.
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
        // The injected flag stops members from being injected a second time.
        if (!injected) {
            injected = true;
            ((VipCenterExActivityInjector) u0()).injectMembers((CSVIPCenterExActivity) i_2.a(this));
        }
    }

    @Override
    public final Object u0() {
        return P0().u0();
    }
}
