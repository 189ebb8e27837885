/*
 * Opens the app store on the device so the user can rate this app, choosing the store by
 * Build.BRAND. rateApp tries a brand-specific launcher first and, when that fails or the brand is
 * not listed, falls back to openBrandMarket's details-page intent. Each launcher reports success
 * as startActivity returning without throwing, not as the user rating anything. The object holds
 * no state, so the methods can be called in any order.
 */
package com.elvivan.lib_common_new.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import java.util.Locale

object AppStoreRater {
    /**
     * 引导用户去对应品牌应用商场评价本应用
     * @param context Android 上下文
     * @return true 表示已尝试启动商场页面（不保证用户完成评价），false 表示启动失败
     */
    fun rateApp(context: Context): Boolean {
        // Kotlin's lowercase() uses the invariant locale, so "HUAWEI" always becomes "huawei"
        // whatever the device language.
        val brand = Build.BRAND.lowercase()
        // Brands not listed, such as "xiaomi", give false here and go straight to openBrandMarket,
        // which does map them.
        val opened = when (brand) {
            "huawei" -> {
                openHuaweiStore(context)
            }
            "honor" -> {
                openHonorStore(context)
            }
            "oppo", "oneplus", "realme" -> {
                // OPPO, OnePlus and realme use the OPPO market
                openOppoStore(context)
            }
            "vivo" -> {
                openVivoStore(context)
            }
            else -> false
        }
        // Fall back to the brand's market details page
        if (!opened) {
            // For huawei this tries the store again with a details URI after the AppDetail action
            // failed.
            return openBrandMarket(context)
        }
        return opened
    }

    /**
     * Check if the current device brand is in the supported list
     */
    fun isSupportedBrand(context: Context): Boolean {
        return when (Build.BRAND.lowercase()) {
            "huawei", "honor", "oppo", "oneplus", "realme", "vivo" -> true
            else -> false
        }
    }

    /**
     * Open brand-specific app store for rating
     */
    fun openBrandMarket(context: Context): Boolean {
        val packageName = context.packageName
        val uriString: String
        val pkg: String
        var handled = false
        try {
            // Every branch assigns both vals exactly once, which lets them be declared above
            // without initial values.
            when (Build.BRAND.lowercase()) {
                "xiaomi", "redmi" -> {
                    uriString = "mimarket://details?id="
                    pkg = "com.xiaomi.market"
                }
                "huawei" -> {
                    uriString = "appmarket://details?id="
                    pkg = "com.huawei.appmarket"
                }
                "honor" -> {
                    uriString = "market://details?id="
                    pkg = "com.hihonor.appmarket"
                }
                "oppo", "oneplus", "realme" -> {
                    uriString = "oppomarket://details?packagename="
                    // SDK 29 or later picks com.heytap.market, so an SDK 28 device targets
                    // com.oppo.market instead.
                    pkg = if (Build.VERSION.SDK_INT >= 29) "com.heytap.market" else "com.oppo.market"
                }
                "vivo" -> {
                    uriString = "vivoMarket://details?id="
                    pkg = "com.bbk.appstore"
                }
                else -> {
                    uriString = ""
                    pkg = ""
                }
            }
            val finalUriString: String = if (uriString.isNotEmpty()) {
                uriString
            } else {
                "market://details?id="
            }

            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(finalUriString + packageName)).apply {
                // The new-task flag lets the intent start from a non-activity Context such as the
                // application.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Unknown brands leave the choice of market to the system
                if (pkg.isNotEmpty()) setPackage(pkg)
            }
            // startActivity throws ActivityNotFoundException when nothing resolves the intent, and
            // the catch turns that into false.
            context.startActivity(intent)
            handled = true
        } catch (e: Exception) {
            e.printStackTrace()
            handled = false
        }
        return handled
    }

    fun openXiaomiStore(context: Context): Boolean {
        return try {
            // Unlike the details URIs above, this one uses the comments path with the browsable
            // category.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("mimarket://comments?id=" + context.packageName)).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addCategory(Intent.CATEGORY_BROWSABLE)
                setPackage("com.xiaomi.market")
            }
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }
    }

    fun openHuaweiStore(context: Context): Boolean {
        return try {
            val packageName = context.packageName
            // The explicit action and package target only the Huawei market, and the app's package
            // is sent as an extra rather than in a URI.
            val intent = Intent("com.huawei.appmarket.intent.action.AppDetail").apply {
                setPackage("com.huawei.appmarket")
                putExtra("APP_PACKAGENAME", packageName)
            }
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    // Honor market
    fun openHonorStore(context: Context): Boolean {
        // Honor first tries the Huawei market intent and only reaches its own host_market URI if
        // that one throws.
        if (openHuaweiStore(context)) {
            return true
        }
        return try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("host_market://details?id=" + context.packageName)).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addCategory(Intent.CATEGORY_BROWSABLE)
                setPackage("com.hihonor.appmarket")
            }
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
    fun openOppoStore(context: Context): Boolean {
        return try {
            // No package is set, so the system picks whichever app handles the oaps scheme, or
            // throws if none does.
            val uri = Uri.parse("oaps://mk/developer/comment?pkg=" + context.packageName)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun openVivoStore(context: Context): Boolean {
        return try {
            // The th_name query parameter is added to the usual details URI and sent only to
            // com.bbk.appstore.
            val uri = Uri.parse("market://details?id=" + context.packageName + "&th_name=need_comment")
            val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                setPackage("com.bbk.appstore")
            }
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

}
