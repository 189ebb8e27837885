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
 * Hilt base for CSSplashVipCenterActivity. inject casts to that class, so no other subclass may
 * extend this.
 */
public abstract class Hilt_CSSplashVipCenterActivity<VB extends ViewBinding, V extends MvpView, P extends BasePresenter<V>> extends BaseSplashVipCenterMvpActivity<VB, V, P> implements d_2 {
    public volatile tg.a_2 componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_CSSplashVipCenterActivity() {
        super();
        // Registers injection for when the context becomes available. The activity is not attached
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
        // Double-checked locking on a volatile field creates exactly one component manager,
        // lazily, on first use.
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
        // The injected flag keeps a repeated context callback from injecting members twice.
        if (!injected) {
            injected = true;
            ((SplashVipCenterActivityInjector) u0()).injectMembers((CSSplashVipCenterActivity) i_2.a(this));
        }
    }

    @Override
    public final Object u0() {
        return P0().u0();
    }
}
