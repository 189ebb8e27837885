package app.callback;

import android.os.Bundle;

import com.elvivan.module.auth.bean.AuthCommonBean;

import fn.m_2;

/**
 * Two result forms with the same id, int tag, strings and extras; onAuthBeanResult passes an
 * AuthCommonBean where onAuthResult passes a String.
 */
public abstract interface AuthResultCallback {
    
    public abstract void onAuthBeanResult(long crashBeanId, int viewTag, @m_2
    AuthCommonBean auth, @m_2
    java.lang.String savePath, @m_2
    java.lang.String originUrl, @m_2
    java.lang.String tertiaryTag, @m_2
    java.lang.String quaternaryTag, @m_2
    Bundle extras);
    
    public abstract void onAuthResult(long crashBeanId, int viewTag, @m_2
    java.lang.String auth, @m_2
    java.lang.String savePath, @m_2
    java.lang.String originUrl, @m_2
    java.lang.String tertiaryTag, @m_2
    java.lang.String quaternaryTag, @m_2
    Bundle extras);
    
    public abstract void onCancel();
}
