/*
 * Receives the outcome of an authorization step for a long id and an int view tag, either as a
 * parsed AuthCommonBean or as a raw string, together with optional paths, tags and a Bundle of
 * extras; onCancel carries none of these values.
 */
package app.callback;

import android.os.Bundle;

import com.elvivan.module.auth.bean.AuthCommonBean;

import org.jetbrains.annotations.Nullable;

public abstract interface AuthResultCallback {
    
    public abstract void onAuthBeanResult(long crashBeanId, int viewTag, @Nullable
    AuthCommonBean auth, @Nullable
    java.lang.String savePath, @Nullable
    java.lang.String originUrl, @Nullable
    java.lang.String tertiaryTag, @Nullable
    java.lang.String quaternaryTag, @Nullable
    Bundle extras);
    
    public abstract void onAuthResult(long crashBeanId, int viewTag, @Nullable
    java.lang.String auth, @Nullable
    java.lang.String savePath, @Nullable
    java.lang.String originUrl, @Nullable
    java.lang.String tertiaryTag, @Nullable
    java.lang.String quaternaryTag, @Nullable
    Bundle extras);
    
    public abstract void onCancel();
}
