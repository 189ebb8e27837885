package app.ads.spi;

import android.app.Application;
import android.content.Context;

import app.config.AppConfig;

import com.therouter.inject.Singleton;

import androidx.annotation.NonNull;

/**
 * SDK桥接接口
 */
@Singleton
public interface SdkBridge {
    
    /**
     * 初始化SDK平台
     * 
     * @param application 应用程序上下文
     */
    void initSdk(@NonNull Application application);
    
    /**
     * 使用密钥初始化SDK平台
     * 
     * @param application 应用程序上下文
     * @param appKey 应用密钥
     */
    void initSdkWithKey(@NonNull Application application, @NonNull String appKey);
    
    /**
     * 设置应用配置
     * 
     * @param config 应用配置对象
     */
    void setConfig(@NonNull AppConfig config);
    
    /**
     * 获取应用配置
     * 
     * @return 当前的应用配置
     */
    @NonNull
    AppConfig getConfig();
    
    /**
     * 获取应用ID
     * 
     * @return 应用ID
     */
    @NonNull
    String getAppId();
    
    /**
     * 获取应用名称
     * 
     * @return 应用名称
     */
    @NonNull
    String getAppName();
    
    /**
     * 获取应用密钥
     * 
     * @return 应用密钥
     */
    @NonNull
    String getAppKey();
    
    /**
     * 获取渠道标识
     * 
     * @return 渠道标识
     */
    @NonNull
    String getChannel();
    
    /**
     * 释放资源
     */
    void release();
    
    /**
     * 应用进入前台时调用
     * 
     * @param context 上下文
     */
    void onForeground(@NonNull Context context);
    
    /**
     * 应用进入后台时调用
     * 
     * @param context 上下文
     */
    void onBackground(@NonNull Context context);
    
    /**
     * 获取设备标识
     * 
     * @return 设备标识
     */
    @NonNull
    String getDeviceId();
}
