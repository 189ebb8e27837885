/*
 * Wires Hilt member injection into CSSplashVipCenterActivity on top of
 * BaseSplashVipCenterMvpActivity. The constructor registers a context listener, and when the
 * context becomes available, inject() obtains the activity component through the lazily created
 * component manager. It then injects this object's members, cast to CSSplashVipCenterActivity. The
 * injected flag makes that happen at most once per instance. The inherited ViewModel factory is
 * wrapped by Hilt's activity factory.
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

public abstract class Hilt_CSSplashVipCenterActivity<VB extends ViewBinding, V extends MvpView, P extends BasePresenter<V>> extends BaseSplashVipCenterMvpActivity<VB, V, P> implements GeneratedComponentManagerHolder {
    /**
     * Created lazily by componentManager(). It is volatile so that readers outside the lock see a
     * fully built object.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Flipped to true before injectMembers is called, so later context callbacks skip injection,
     * and a failed injection is not retried.
     */
    public boolean injected = false;

    public Hilt_CSSplashVipCenterActivity() {
        super();
        // The listener is added here so that it is registered before any context becomes
        // available.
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
        // Hilt's activity factory gets first pick, and the inherited factory serves as its
        // fallback.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // The unlocked check is the fast path once the manager exists. The second check, under
        // componentManagerLock, keeps concurrent first callers from creating two managers.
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
            ((SplashVipCenterActivityInjector) generatedComponent()).injectMembers((CSSplashVipCenterActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        // Delegates to the manager, which creates the component when it is first asked.
        return componentManager().generatedComponent();
    }
}
