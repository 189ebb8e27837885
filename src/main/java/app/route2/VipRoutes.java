/*
 * Route path strings for the VIP module's screens, each in /vip/Name form, so navigation code can
 * name a screen by string.
 */
package app.route2;

import org.jetbrains.annotations.NotNull;

/**
 * VIP模块路由地址
 */
public final class VipRoutes {

    // 会员中心 界面
    public static final @NotNull String VIP_CENTER_PATH = "/vip/VipCenterActivity";
    public static final @NotNull String SPLASH_VIP_CENTER_PATH = "/vip/SplashVipCenterActivity";
    public static final @NotNull String EXPERIENCE_VIP_PATH = "/vip/ExperienceVipActivity";
    // H5页面
    public static final @NotNull String CS_VIP_H5_PATH = "/vip/CSVipH5Activity";
    public static final @NotNull String CS_VIP_CENTER_EX_PATH = "/vip/CSVIPCenterExActivity";
    /**
     * This path names a fragment, while the other paths here name activities.
     */
    public static final @NotNull String CS_VIP_CENTER_FRAGMENT_PATH = "/vip/CSVipCenterFragment";

    /**
     * Single shared instance; it holds no state beyond the static paths.
     */
    public static final @NotNull VipRoutes INSTANCE = new VipRoutes();

}
