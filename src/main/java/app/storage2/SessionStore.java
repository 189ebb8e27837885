/*
 * Keeps a single session token string under one key in AppPrefs' shared file, with operations to
 * check, read, save and remove it.
 */
package app.storage2;

import android.content.Context;

/**
 * 会话信息存储。
 * 负责存取会话令牌。
 */
public class SessionStore {

    /**
     * 检查是否已存储会话令牌。
     */
    public static boolean hasSessionToken(Context context) {
        // Tests whether the key is present without reading its value.
        return AppPrefs.getPrefs(context).contains("session_token");
    }

    /**
     * 获取会话令牌。
     */
    public static String getSessionToken(Context context) {
        // Returns null when no token has been saved or after clearSessionToken has run.
        return AppPrefs.getPrefs(context).getString("session_token", null);
    }

    /**
     * 保存会话令牌。
     */
    public static void saveSessionToken(Context context, String token) {
        // Passing null to putString acts as removal in SharedPreferences, so hasSessionToken then
        // returns false.
        AppPrefs.getPrefs(context).edit().putString("session_token", token).apply();
    }

    /**
     * 清除会话令牌。
     */
    public static void clearSessionToken(Context context) {
        // Removes only the token key; other preferences in the shared file are left untouched.
        AppPrefs.getPrefs(context).edit().remove("session_token").apply();
    }
}
