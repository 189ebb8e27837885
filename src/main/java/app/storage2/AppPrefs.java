/*
 * Static accessors over one private SharedPreferences file. Each getter returns a fixed default
 * when its key is absent. Each setter writes through apply(), so the in-memory value changes at
 * once and the disk write happens asynchronously. The file is looked up by name on every call,
 * from whatever Context the caller passes.
 */
package app.storage2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用偏好设置仓库
 * 集中管理所有SharedPreferences的存取逻辑。
 */
public class AppPrefs {
    /**
     * SessionStore reaches the same file through getPrefs, so renaming this constant would leave
     * every stored value behind in the old file.
     */
    public static final String PREFS_NAME = "perfect_piano_prefs";

    /** 获取SharedPreferences实例 */
    public static SharedPreferences getPrefs(Context context) {
        // MODE_PRIVATE keeps the file accessible only to this app.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // ========== 隐私政策相关 ==========

    /** 检查隐私政策是否已被接受 */
    public static boolean isPrivacyAccepted(Context context) {
        // Defaults to false, so a fresh install counts as not accepted until
        // setPrivacyAccepted(context, true) runs.
        return getPrefs(context).getBoolean("privacy_accepted", false);
    }

    /** 设置隐私政策接受状态 */
    public static void setPrivacyAccepted(Context context, boolean accepted) {
        getPrefs(context).edit().putBoolean("privacy_accepted", accepted).apply();
    }

    // ========== 应用评分相关 ==========

    /** 获取应用已启动次数 */
    public static int getAppLaunchTime(Context context) {
        // Returns 0 when the key has never been written.
        return getPrefs(context).getInt("app_launch_time", 0);
    }

    /** 增加应用启动次数 */
    public static void incrementAppLaunchTime(Context context) {
        // Reads the stored count, or 0 if absent, and writes back one more, so the first launch
        // stores 1 and the next stores 2.
        int launchTime = getAppLaunchTime(context);
        getPrefs(context).edit().putInt("app_launch_time", launchTime + 1).apply();
    }

    /** 检查是否已评分 */
    public static boolean isRatedApp(Context context) {
        // Defaults to false when the key was never written.
        return getPrefs(context).getBoolean("rated_app", false);
    }

    /** 检查是否已提示过评分 */
    public static boolean isRatePrompt(Context context) {
        return getPrefs(context).getBoolean("rate_prompt", false);
    }

    /** 设置已提示过评分 */
    public static void setRatePrompt(Context context) {
        // Always writes true, so from then on isRatePrompt returns true.
        getPrefs(context).edit().putBoolean("rate_prompt", true).apply();
    }

    // ========== 应用设置相关 ==========

    /** 获取pop_delta值 */
    public static int getPopDelay(Context context) {
        // Reads the key pop_delta and returns 600 when it is absent.
        return getPrefs(context).getInt("pop_delta", 600);
    }

    /** 获取pop_delta_2值 */
    public static int getPopDelay2(Context context) {
        // Reads the key pop_delta_2 and returns 30 when it is absent.
        return getPrefs(context).getInt("pop_delta_2", 30);
    }

    /** 获取上次使用的乐器 */
    public static int getLastInstrument(Context context) {
        // Returns 257 until an instrument has been saved with setLastInstrument.
        return getPrefs(context).getInt("last_instrument", 257);
    }

    /** 设置上次使用的乐器 */
    public static void setLastInstrument(Context context, int instrument) {
        getPrefs(context).edit().putInt("last_instrument", instrument).apply();
    }

    /** 获取绘制标签类型 */
    public static int getDrawLabelType(Context context) {
        SharedPreferences prefs = getPrefs(context);
        try {
            // The value is normally a string. An absent key yields "0" and so 0. If the key holds
            // an int, getString throws ClassCastException and control moves to the catch block.
            return Integer.parseInt(prefs.getString("DRAWLABELTYPE", "0"));
        } catch (ClassCastException e) {
            // 旧值以int存储时转存为字符串
            int labelType = prefs.getInt("DRAWLABELTYPE", 0);
            // Rewrites the int as a string under the same key, so later calls take the parse path;
            // for example, a stored int 2 becomes "2" and 2 is returned.
            prefs.edit().putString("DRAWLABELTYPE", String.valueOf(labelType)).apply();
            return labelType;
        }
    }

    /** 获取l_r_a_s_c计数值 */
    public static int getLoadRetryCount(Context context) {
        // Reads the key l_r_a_s_c and returns 10 when it is absent.
        return getPrefs(context).getInt("l_r_a_s_c", 10);
    }

    // ========== 用户相关 ==========

    /** 检查是否为VIP用户 */
    public static boolean isVip(Context context) {
        // Defaults to false; setVip overwrites it with whatever boolean it is given.
        return getPrefs(context).getBoolean("is_vip", false);
    }

    /** 设置用户VIP状态 */
    public static void setVip(Context context, boolean vip) {
        getPrefs(context).edit().putBoolean("is_vip", vip).apply();
    }

    /** 检查是否进入过音乐广场 */
    public static boolean isEnterMusicSquare(Context context) {
        return getPrefs(context).getBoolean("IsEnterMusicSquare", false);
    }

    /** 设置已进入音乐广场 */
    public static void setEnterMusicSquare(Context context) {
        // Writes true only, so isEnterMusicSquare returns true from then on.
        getPrefs(context).edit().putBoolean("IsEnterMusicSquare", true).apply();
    }

    // ========== 存储迁移相关 ==========

    /** 检查是否已迁移分区存储 */
    public static boolean isMigrateScopedStorage(Context context) {
        // False until setMigrateScopedStorage runs, and that method only ever writes true.
        return getPrefs(context).getBoolean("migrate_scoped_storage", false);
    }

    /** 设置已迁移分区存储 */
    public static void setMigrateScopedStorage(Context context) {
        getPrefs(context).edit().putBoolean("migrate_scoped_storage", true).apply();
    }
}
