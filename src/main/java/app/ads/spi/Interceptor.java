package app.ads.spi;

import com.therouter.inject.Singleton;

/**
 * 开屏路由拦截接口
 * 决定启动页之后是否先走登录/收银台路由
 */
@Singleton
public interface Interceptor {
    /**
     * 是否需要先登录
     *
     * @return true 需要先走登录/收银台路由
     */
    boolean isLoginRequired();
}
