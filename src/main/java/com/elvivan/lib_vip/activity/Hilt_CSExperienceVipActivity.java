/*
 * Wires Hilt member injection into CSExperienceVipActivity on top of BaseMvpActivity. The
 * constructor registers a context listener. When the context becomes available, inject() gets the
 * activity component through the lazily built component manager and injects the members of this
 * object, cast to CSExperienceVipActivity. The injected flag limits that to one run per instance.
 * The class also wraps the inherited ViewModel factory in Hilt's activity factory.
 */
package com.elvivan.lib_vip.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import me.charity.core.base.activity.BaseMvpActivity;
import me.charity.core.base.mvp.BasePresenter;
import me.charity.core.base.mvp.MvpView;

public abstract class Hilt_CSExperienceVipActivity<VB extends ViewBinding, V extends MvpView, P extends BasePresenter<V>> extends BaseMvpActivity<VB, V, P> implements GeneratedComponentManagerHolder {
    /**
     * Built on first use by componentManager(). It is volatile so that a thread skipping the lock
     * still sees a fully published manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Set before injectMembers runs, so a repeated context callback does not inject twice. The
     * flag also stays true if injection throws.
     */
    public boolean injected = false;

    public Hilt_CSExperienceVipActivity() {
        super();
        // Registering in the constructor ensures the listener is in place before the activity's
        // context is attached.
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
        // Double-checked locking: the outer test avoids the lock once the manager exists, and the
        // inner test stops two racing threads from each creating one.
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

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is consulted first, and the inherited factory is passed in as its
        // fallback.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    /**
     * Hilt generated activity injector.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((ExperienceVipActivityInjector) generatedComponent()).injectMembers((CSExperienceVipActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        // Calling this makes the component manager build the component on first use.
        return componentManager().generatedComponent();
    }
}
