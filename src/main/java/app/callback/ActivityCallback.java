/*
 * Callback for a load and authorization flow keyed by a long id: the caller reports load start,
 * back, authorization success or failure with an optional reloading bean, and reload success or
 * failure, and must expose a non-null Activity.
 */
package app.callback;

import android.app.Activity;

import app.model.IntegralInfoBean;

import com.elvivan.lib_common_new.bean.ReloadingBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract interface ActivityCallback {
    
    public abstract void onLoadStart(long crashBeanId);
    
    public abstract void onBack();
    
    public abstract void onAuthSuccess(long crashBeanId, @Nullable
    ReloadingBean makeAuthAfter);
    
    /**
     * Unlike success, failure also carries a non-null IntegralInfoBean alongside the optional
     * reloading bean.
     */
    public abstract void onAuthFailure(long crashBeanId, @NotNull
    IntegralInfoBean errorCode, @Nullable
    ReloadingBean makeAuthAfter);
    
    public abstract void onReloadSuccess(long crashBeanId, @Nullable
    ReloadingBean pageLoadingBean);
    
    public abstract void onReloadFailure(long crashBeanId, @Nullable
    ReloadingBean crashBean);
    
    @NotNull
    public abstract Activity getActivity();
}
