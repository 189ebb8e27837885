/*
 * Caches the OAID and Android ID in one private SharedPreferences file opened through the
 * application context, so every caller shares the same values whatever Context it passes. Saves
 * skip empty strings and values equal to what is already stored. Getters return "" instead of null
 * when nothing has been saved.
 */
package app.bridge

import android.content.Context
import android.content.SharedPreferences

/**
 * 设备标识持久化存储。
 * 负责将 OAID / AndroidId 写入 SharedPreferences 并读取缓存。
 * 供 DeviceIdHandler、CsttgySdkHandler 共用。
 */
object DeviceIdStore {

    private const val PREFS_NAME = "flutter_bridge_device_id"
    private const val OAID_KEY = "oaid"
    private const val ANDROID_ID_KEY = "androidId"

    fun getPrefs(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun saveOaid(context: Context, value: String) {
        if (value.isEmpty()) return
        val prefs = getPrefs(context)
        if (prefs.getString(OAID_KEY, "") == value) return
        // apply writes to disk asynchronously, but the in-memory preferences already hold the new
        // value, so an immediate getOaid sees it.
        prefs.edit().putString(OAID_KEY, value).apply()
    }

    fun saveAndroidId(context: Context, value: String) {
        if (value.isEmpty()) return
        val prefs = getPrefs(context)
        if (prefs.getString(ANDROID_ID_KEY, "") == value) return
        prefs.edit().putString(ANDROID_ID_KEY, value).apply()
    }

    fun getOaid(context: Context): String =
        getPrefs(context).getString(OAID_KEY, "") ?: ""

    fun getAndroidId(context: Context): String =
        getPrefs(context).getString(ANDROID_ID_KEY, "") ?: ""
}
