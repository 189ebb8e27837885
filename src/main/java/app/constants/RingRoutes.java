/*
 * Holds path strings under "/ring/" for four screens of the ring module. Each value is one
 * slash-separated path, and all four share the "/ring" first segment.
 */
package app.constants;

import org.jetbrains.annotations.NotNull;

/**
 * 铃声模块路由常量。
 */
public final class RingRoutes {
    private RingRoutes() {}


    /**
     * 订阅页面路由
     */
    @NotNull
    public static final String ringSubscribeActivity = "/ring/RingSubscribeActivity";



    /**
     * 音乐铃声页面路由
     */
    @NotNull
    public static final String musicRingActivity = "/ring/MusicRingActivity";

    /**
     * 铃声业务页面路由
     */
    @NotNull
    public static final String ringBusinessActivity = "/ring/RingBusinessActivity";




    /**
     * 铃声秀（CS）公共模块页面路由
     */
    @NotNull
    public static final String csPublicModuleActivity = "/ring/CSPublicModuleActivity";

    @NotNull
    public static final RingRoutes INSTANCE = new RingRoutes();
}
