/*
 * Base activity that injects MemberCenterActivity's fields through a lazily built activity
 * component. The constructor registers a listener so inject runs once a context is available, and
 * the injected flag turns later calls into no-ops. componentManager is created once, using
 * double-checked locking on componentLock, and the volatile field makes the built manager visible
 * to other threads. generatedComponent and the default ViewModel factory both go through this
 * manager.
 */
package com.fendavo.app.member;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import com.elvivan.lib_vip.activity.BaseVIPCenterMVPActivity;

import me.charity.core.base.mvp.BasePresenter;
import me.charity.core.base.mvp.MvpView;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_MemberCenterActivity<VB extends ViewBinding, V extends MvpView, P extends BasePresenter<V>> extends BaseVIPCenterMVPActivity<VB, V, P> implements GeneratedComponentManagerHolder {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_MemberCenterActivity() {
        injectOnContextAvailableListener();
    }

    private void injectOnContextAvailableListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_MemberCenterActivity.this.inject();
            }
        });
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The first check skips the lock once the manager exists. The second check, under the
        // lock, stops two threads from each building one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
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

    public void inject() {
        if (!this.injected) {
            // The flag is set before injecting, so a repeated onContextAvailable call does not
            // inject twice.
            this.injected = true;
            ((MemberCenterComponent) generatedComponent()).injectMemberCenterActivity((MemberCenterActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
