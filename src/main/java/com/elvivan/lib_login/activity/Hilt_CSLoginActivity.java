/*
 * Base for CSLoginActivity that adds dependency injection on top of BaseLoginActivity. The
 * constructor registers a listener that calls injectActivity once the activity has a context.
 * injectActivity gets the component through generatedComponent, which reads it from a manager
 * created lazily under componentLock, and passes the activity to that component's inject method.
 * The injected flag limits this to one injection per instance.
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

public abstract class Hilt_CSLoginActivity<VB extends ViewBinding> extends BaseLoginActivity<VB>
    implements GeneratedComponentManagerHolder {
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_CSLoginActivity() {
    super();
    // Registering in the constructor makes injection run as soon as a context is available during
    // creation, before subclass code that reads injected fields.
    registerContextListener();
  }

  public final void registerContextListener() {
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
    // Double-checked locking: the volatile field lets callers skip the lock once a manager exists,
    // and the second check inside the lock stops two racing threads from each creating one.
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

  public void injectActivity() {
    // Only the first call injects; a repeated context event or a direct call returns without
    // injecting again.
    if (!injected) {
      injected = true;
      ((CSLoginActivityInjector) generatedComponent()).inject((CSLoginActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Returns the injection framework's activity factory, with the superclass factory passed in as
    // its delegate.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }
}
