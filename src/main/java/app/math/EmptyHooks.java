/*
 * Two static hooks, onPrepare and onRelease, whose bodies do nothing.
 */
package app.math;

import kotlin.SinceKotlin;

/**
 * 空实现的静态钩子方法。
 */
public class EmptyHooks {
    @SinceKotlin(version = "1.2")
    public static void onPrepare() {
    }

    @SinceKotlin(version = "1.2")
    public static void onRelease() {
    }
}
