/*
 * Manages Android launcher dynamic shortcuts for Flutter. All three channel methods answer false
 * below API 25, where ShortcutManager does not exist, and turn any exception into false rather
 * than a channel error. Both create paths feed argument maps to buildShortcutInfo, which assembles
 * the label, an optional icon and a deep-link VIEW intent. batchCreateShortcuts clears the dynamic
 * set and publishes every built shortcut at once; createShortcut publishes one through
 * setDynamicShortcuts.
 */
package app.bridge

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import androidx.core.content.ContextCompat
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Android 端快捷方式通道处理器。
 *
 * 通过 MethodChannel lib_common/shortcut 处理
 * batchCreateShortcuts / createShortcut / removeAllShortcuts。
 */
class ShortcutChannelHandler(private val context: Context) : MethodChannel.MethodCallHandler {

    companion object {
        const val CHANNEL_NAME = "lib_common/shortcut"
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "batchCreateShortcuts" -> batchCreateShortcuts(call, result)
            "removeAllShortcuts" -> removeAllShortcuts(result)
            "createShortcut" -> createShortcut(call, result)
            else -> result.notImplemented()
        }
    }

    /** 构建单个 ShortcutInfo（不调用 setDynamicShortcuts） */
    private fun buildShortcutInfo(map: Map<String, Any?>): ShortcutInfo? {
        // Returns null below API 25 and also when id is missing or not a String, so callers treat
        // both cases as failure.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) return null
        val id = map["id"] as? String ?: return null
        // The label falls back to the default when it is absent, not a String, or empty.
        val label = (map["label"] as? String)?.takeIf { it.isNotEmpty() } ?: "大量优惠活动"
        val iconPath = map["iconPath"] as? String
        val routePath = map["routePath"] as? String ?: ""
        val routeParamId = map["routeParamId"] as? String ?: ""

        val builder: ShortcutInfo.Builder = ShortcutInfo.Builder(context, id).setShortLabel(label)

        if (!iconPath.isNullOrEmpty()) {
            // inSampleSize 2 decodes at half width and height, e.g. a 192x192 file becomes 96x96;
            // if decoding fails the shortcut is built without an icon.
            val options = BitmapFactory.Options().apply { inSampleSize = 2 }
            val bmp: Bitmap? = BitmapFactory.decodeFile(iconPath, options)
            if (bmp != null) builder.setIcon(Icon.createWithBitmap(bmp))
        }

        // 点击后以 elvivan://<包名>/push 深链打开，routeParamId 中以 & 分隔的键值对追加为查询参数
        val uriBuilder = Uri.Builder()
            .scheme("elvivan")
            .authority(context.packageName)
            .path("/push")
            .appendQueryParameter("routePath", routePath)
            .appendQueryParameter("isUninstall", "1")
        // Each pair splits at its first '=': "a=1&b=&c&=x" adds a=1 and b with an empty value,
        // while "c" (no '=') and "=x" (empty key) are skipped.
        if (routeParamId.isNotEmpty()) {
            routeParamId.split("&").forEach { pair ->
                val eq = pair.indexOf('=')
                if (eq > 0) uriBuilder.appendQueryParameter(pair.substring(0, eq), pair.substring(eq + 1))
            }
        }
        builder.setIntent(Intent(Intent.ACTION_VIEW, uriBuilder.build()))
        return builder.build()
    }

    /**
     * 批量创建快捷方式，先移除已有动态快捷方式，再一次 setDynamicShortcuts 提交全部。
     */
    private fun batchCreateShortcuts(call: MethodCall, result: MethodChannel.Result) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            result.success(false)
            return
        }

        try {
            @Suppress("UNCHECKED_CAST")
            val list = call.argument<List<Map<String, Any?>>>("shortcuts")
            if (list.isNullOrEmpty()) {
                result.success(false)
                return
            }

            // Entries without a usable id are dropped one by one; the call fails only when none
            // remain.
            val shortcuts = list.mapNotNull { buildShortcutInfo(it) }
            if (shortcuts.isEmpty()) {
                result.success(false)
                return
            }

            val shortcutManager = ContextCompat.getSystemService(context, ShortcutManager::class.java)
            shortcutManager?.apply {
                // Clearing first means shortcuts from earlier calls that are not in this list
                // disappear.
                removeAllDynamicShortcuts()
                setDynamicShortcuts(shortcuts)
            }
            result.success(true)
        } catch (e: Exception) {
            result.success(false)
        }
    }

    /**
     * 创建动态快捷方式。
     *
     * @param call   参数：id、label、iconPath、routePath、routeParamId
     * @param result 调用结果回调（true 表示创建成功）
     */
    private fun createShortcut(call: MethodCall, result: MethodChannel.Result) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            result.success(false)
            return
        }

        try {
            // Arguments are read as Any?, so a value of the wrong type is turned into null or a
            // default by the builder's safe casts instead of failing here.
            val map = mapOf(
                "id" to call.argument<Any?>("id"),
                "label" to call.argument<Any?>("label"),
                "iconPath" to call.argument<Any?>("iconPath"),
                "routePath" to call.argument<Any?>("routePath"),
                "routeParamId" to call.argument<Any?>("routeParamId"),
            )
            val info = buildShortcutInfo(map) ?: run {
                result.success(false)
                return
            }

            val shortcutManager = ContextCompat.getSystemService(context, ShortcutManager::class.java)
            // setDynamicShortcuts replaces the whole dynamic set, so this one shortcut becomes the
            // only dynamic shortcut.
            shortcutManager?.setDynamicShortcuts(listOf(info))
            result.success(true)
        } catch (e: Exception) {
            result.success(false)
        }
    }

    /**
     * 移除所有动态快捷方式。
     */
    private fun removeAllShortcuts(result: MethodChannel.Result) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            result.success(false)
            return
        }

        try {
            val shortcutManager = ContextCompat.getSystemService(context, ShortcutManager::class.java)
            shortcutManager?.removeAllDynamicShortcuts()
            result.success(true)
        } catch (e: Exception) {
            result.success(false)
        }
    }
}
