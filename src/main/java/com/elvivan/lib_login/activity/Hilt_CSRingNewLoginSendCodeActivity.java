/*
 * Base for CSRingNewLoginSendCodeActivity that adds dependency injection on top of
 * BaseMvpActivity. The constructor registers a context-available listener that calls
 * injectActivity. That method fetches the component via generatedComponent, whose manager
 * componentManager builds once under componentLock, casts it to
 * CSRingNewLoginSendCodeActivityInjector and injects this activity. The injected flag keeps
 * repeated events from injecting twice.
 */
package com.elvivan.lib_login.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import me.charity.core.base.activity.BaseMvpActivity;
import me.charity.core.base.mvp.BasePresenter;
import me.charity.core.base.mvp.MvpView;

public abstract class Hilt_CSRingNewLoginSendCodeActivity<VB extends ViewBinding, V extends MvpView, P extends BasePresenter<V>> extends BaseMvpActivity<VB, V, P>
    implements GeneratedComponentManagerHolder {
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_CSRingNewLoginSendCodeActivity() {
    super();
    // The listener fires once the activity has a context during creation, so dependencies are in
    // place before subclass code that uses them runs.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            injectActivity();
          }
        });
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking on a volatile field: the outer check makes later calls cheap, and the
    // inner check under componentLock lets only one thread create the manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Creates the component manager. This method can be overridden to change the behavior. */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Supplies the injection framework's activity factory, with the superclass factory kept as its
    // delegate.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void injectActivity() {
    // Setting the flag first makes any later call, including a second context event, skip
    // injection.
    if (!injected) {
      injected = true;
      ((CSRingNewLoginSendCodeActivityInjector) generatedComponent()).inject((CSRingNewLoginSendCodeActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }
}
