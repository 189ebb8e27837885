package com.elvivan.lib_vip.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import me.charity.core.base.mvp.BasePresenter;
import me.charity.core.base.mvp.MvpView;

public abstract class Hilt_CSVipH5Activity<VB extends ViewBinding, V extends MvpView, P extends BasePresenter<V>> extends BaseVIPCenterMVPActivity<VB, V, P> implements GeneratedComponentManagerHolder {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_CSVipH5Activity() {
        // Registering the listener here means injection runs as soon as the activity has a
        // context, before subclass code reads any injected fields.
        registerOnContextAvailableListener();
    }

    /**
     * Sets up a one-time hand-off: when the context becomes available, the listener calls
     * injectIfNecessary on this instance.
     */
    private void registerOnContextAvailableListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_CSVipH5Activity.this.injectIfNecessary();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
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

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void injectIfNecessary() {
        // The flag is set before injecting, so repeated calls do nothing and fields are injected
        // at most once per instance.
        if (!this.injected) {
            this.injected = true;
            ((VipH5ActivityInjector) generatedComponent()).injectMembers((CSVipH5Activity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models that Hilt does not provide fall back to the superclass factory passed in
        // here.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
