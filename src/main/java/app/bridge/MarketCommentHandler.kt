/*
 * Opens a market listing for this app when Flutter calls "openMarketComment". It replies true if
 * startActivity returned and false if it threw. Candidate markets are checked in list order by
 * asking the package manager whether each market package is installed. The first installed one is
 * tried and its outcome is final. If none is installed, a generic market URI is launched for
 * whatever app can handle it.
 */
package app.bridge

import android.content.Context
import android.content.Intent
import android.net.Uri
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * 应用市场评分方法通道处理器。
 * 方法：openMarketComment（无参）—— 跳转各主流市场详情页。
 *
 * 市场检测顺序（按优先级）：
 *   1. vivo  com.bbk.appstore
 *   2. OPPO  com.oppo.market
 *   3. Huawei com.huawei.appmarket
 *   4. Honor  com.hihonor.appmarket
 *   5. 兜底   market://details（Android 系统选择器）
 */
class MarketCommentHandler(
    private val context: Context
) : MethodChannel.MethodCallHandler {

    companion object {
        const val CHANNEL_NAME = "com.elvivan.flutter/market_comment"
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "openMarketComment" -> {
                result.success(openMarketComment())
            }
            else -> result.notImplemented()
        }
    }

    private fun openMarketComment(): Boolean {
        val pkgName = context.packageName
        // Each pair holds a market package name and the URI to view when that package is
        // installed. The intent does not target the package itself, and every URI carries this
        // app's package name as the id.
        val candidates = listOf(
            Pair("com.bbk.appstore", "vivoMarket://details?id=$pkgName"),
            Pair("com.oppo.market", "market://details?id=$pkgName"),
            Pair("com.huawei.appmarket", "appmarket://details?id=$pkgName"),
            Pair("com.hihonor.appmarket", "market://details?id=$pkgName"),
        )

        for ((pkg, uri) in candidates) {
            if (!isPackageInstalled(pkg)) continue
            // The first installed market decides the answer. If its launch throws, the method
            // returns false without trying later markets or the generic fallback.
            return try {
                // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a context that is not
                // an Activity.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
                true
            } catch (_: Exception) {
                false
            }
        }

        // 兜底：通用 market:// 让系统选择可打开的市场
        return try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkgName"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            true
        } catch (_: Exception) {
            false
        }
    }

    private fun isPackageInstalled(packageName: String): Boolean {
        return try {
            // Any exception, not only a missing-package error, counts as not installed.
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (_: Exception) {
            false
        }
    }
}
