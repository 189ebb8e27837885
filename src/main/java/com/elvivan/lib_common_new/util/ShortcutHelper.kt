/*
 * Turns ReloadingBean entries into launcher shortcuts and publishes or clears the app's dynamic
 * shortcuts through ShortcutManager. buildShortcut needs API 25 (N_MR1) and produces one
 * ShortcutInfo per bean. publishShortcuts then replaces the dynamic set with a list of such
 * shortcuts, and removeAllShortcuts empties it.
 */
package com.elvivan.lib_common_new.util

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.FileUtils
import com.elvivan.lib_common_new.bean.ReloadingBean
import kotlin.jvm.JvmStatic

object ShortcutHelper {

    @JvmStatic
    var dynamicShortcuts: MutableList<ShortcutInfo> =
        ArrayList<ShortcutInfo>()

    @JvmStatic
    fun init() {
    }

    /**
     * 发布一些快捷方式的方法
     *
     * @param context           上下文
     * @param shortCutInfoList  快捷方式集合
     */
    @JvmStatic
    fun publishShortcuts(context: Context, shortCutInfoList: MutableList<ShortcutInfo>) {
        // An empty list returns before ShortcutManager is reached, so it leaves the existing
        // shortcuts in place rather than clearing them.
        if (shortCutInfoList.isEmpty()) return
        // Below API 25 nothing happens, and any exception raised inside this block is swallowed,
        // so callers get no sign of failure.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                val shortcutManager = ContextCompat.getSystemService<ShortcutManager?>(
                    context,
                    ShortcutManager::class.java
                )
                shortcutManager?.setDynamicShortcuts(shortCutInfoList)
            }
        } catch (exception: Exception) {
            // 忽略异常
        }
    }

    /**
     * 新建快捷方式
     *
     * @param context    上下文
     * @param shortCutInfoBean
     * @return ShortCutInfo
     */
    @JvmStatic
    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
    fun buildShortcut(context: Context, shortCutInfoBean: ReloadingBean): ShortcutInfo {
        val shortcutInfoBuilder = ShortcutInfo.Builder(
            context, "short_cut_" + shortCutInfoBean.id
        )

        //快捷方式短标签
        shortcutInfoBuilder.setShortLabel(
            (if (shortCutInfoBean.content.isNullOrEmpty()) "大量优惠活动" else shortCutInfoBean.content)
        )

        // 设置快捷方式的图标
        if (!shortCutInfoBean.imageDesPath.isNullOrEmpty() && FileUtils.isFileExists(shortCutInfoBean.imageDesPath)) {
            // The icon is set only when imageDesPath is non-empty and passes FileUtils.isFileExists. Otherwise
            // the shortcut is built without one.
            shortcutInfoBuilder.setIcon(
                Icon.createWithBitmap(
                    ImageUtils.getBitmap(
                        shortCutInfoBean.imageDesPath
                    )
                )
            )
        }
        // 设置快捷方式的Intent
        shortcutInfoBuilder.setIntent(
            Intent(
                "android.intent.action.VIEW",
                Uri.parse("elvivan://" + context.packageName + "/push?" + "routePath=" + shortCutInfoBean.getRealRoutePath() + "&" + "isUninstall=1" + "&" + shortCutInfoBean.routeParamId)
            )
        )
        // 返回快捷方式
        return shortcutInfoBuilder.build()
    }

    /**
     * 移除所有的快捷方式
     */
    @JvmStatic
    fun removeAllShortcuts(context: Context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                val shortcutManager = ContextCompat.getSystemService<ShortcutManager?>(
                    context,
                    ShortcutManager::class.java
                )
                shortcutManager?.removeAllDynamicShortcuts()
            }
        } catch (exception: Exception) {
            // 忽略异常
        }
    }
}
