/*
 * Base activity that wires Hilt field injection into MiraRixActivity. The constructor registers a
 * context-available listener, so injectMembers runs once a context exists. injectMembers gets the
 * generated component from a lazily built ActivityComponentManager, casts it to
 * MiraRixActivityComponent and injects the activity. The default ViewModel factory is wrapped so
 * Hilt can supply view models.
 */
package com.elvivan.module.mirarix;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import me.charity.core.base.activity.BaseBindingActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_MiraRixActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> implements GeneratedComponentManagerHolder {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    
    public Hilt_MiraRixActivity() {
        super();
        registerContextListener();
    }
    
    // Field injection runs once the context becomes available.
    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_MiraRixActivity.this.injectMembers();
            }
        });
    }
    
    @java.lang.Override()
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: because the field is volatile, the first check skips the lock
        // once the manager is set, and the second check inside the lock stops two threads from
        // each creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
    
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }
    
    public void injectMembers() {
        // The flag limits injection to once per instance, even if the context listener fires
        // again.
        if (!injected) {
            injected = true;
            ((MiraRixActivityComponent) generatedComponent()).injectActivity((MiraRixActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
    
    @java.lang.Override()
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    /**
     * This is the component getter for this {@link Activity}.
     *
     * @return The component for this {@link Activity}.
     */
    @java.lang.Override()
    public final java.lang.Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
