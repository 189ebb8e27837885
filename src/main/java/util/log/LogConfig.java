package util.log;

/**
 * 日志配置类
 */
public class LogConfig {
    public static boolean enableDebug;
    public static boolean enableVerbose;
    public static boolean enableTrace;

    /**
     * 日志（空实现）
     * @param tag 标签
     * @param msg 消息
     */
    @Deprecated
    public static void log(final String tag, final String msg){
    }
}
