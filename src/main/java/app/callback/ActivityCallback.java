package app.callback;

import android.app.Activity;

import app.model.IntegralInfo;

import com.elvivan.lib_common_new.bean.ReloadingBean;

import fn.l_2;
import fn.m_2;

/**
 * Every outcome method receives the long id first; the failure path also carries an IntegralInfo
 * alongside the bean.
 */
public abstract interface ActivityCallback {
    
    public abstract void onLoadStart(long crashBeanId);
    
    public abstract void onBack();
    
    public abstract void onAuthSuccess(long crashBeanId, @m_2
    ReloadingBean makeAuthAfter);
    
    public abstract void onAuthFailure(long crashBeanId, @l_2
    IntegralInfo errorCode, @m_2
    ReloadingBean makeAuthAfter);
    
    public abstract void onReloadSuccess(long crashBeanId, @m_2
    ReloadingBean pageLoadingBean);
    
    public abstract void onReloadFailure(long crashBeanId, @m_2
    ReloadingBean crashBean);
    
    @l_2
    public abstract Activity getActivity();
}
