/*
 * Overlays a white band along the bottom of the splash screen and, when a Flutter asset path is
 * given, a slogan image centred on that band. onMethodCall maps "attach" to showSlogan and
 * "detach" to removeSloganViews; both find the overlay container with findContentLayout and the
 * added views by their tags. loadBitmapFromAsset resolves the Flutter asset name through the
 * Flutter loader before decoding it. The handler's context must be an Activity for anything to be
 * shown or removed.
 */
package app.bridge

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import io.flutter.FlutterInjector
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * 开屏 slogan 插件。
 *
 * 在内容层 FrameLayout 中叠加：
 *   - 底部白色底栏 (band)
 *   - 底栏上水平居中的 slogan 图片（来自 Flutter asset）
 */
class SplashSloganHandler(
    private val context: Context,
) : MethodChannel.MethodCallHandler {

    companion object {
        const val CHANNEL_NAME = "cs/splash_slogan"

        const val VIEW_NAME = "SplashSlogan"

        /**
         * Separate tags let the image and the band be removed one by one; only the band tag guards
         * against a second attach.
         */
        const val SLOGAN_TAG = "cs_splash_slogan"
        const val BAND_TAG = "cs_splash_slogan_band"

        /** slogan 区白色底栏高度 134dp。 */
        const val SLOGAN_AREA_HEIGHT_DP = 134

        /** slogan 图片距底部 50dp。 */
        const val BOTTOM_MARGIN_DP = 50
    }

    override fun onMethodCall(
        call: MethodCall,
        result: MethodChannel.Result,
    ) {
        when (call.method) {
            "attach" -> {
                // A missing argument leaves sloganAssetPath null, and then only the band is shown.
                val sloganAssetPath: String? = call.argument("sloganAssetPath")
                result.success(showSlogan(sloganAssetPath))
            }
            "detach" -> {
                removeSloganViews()
                result.success(null)
            }
            else -> result.notImplemented()
        }
    }

    /**
     * Returns true once the band is in place, whether or not the image loads; false only without
     * an Activity or container.
     */
    fun showSlogan(sloganAssetPath: String?): Boolean {
        val activity = context as? Activity ?: return false
        val contentLayout = findContentLayout(activity) ?: return false
        // Only the band is checked: if it exists, the call returns true without adding anything,
        // even when no image was shown earlier.
        if (contentLayout.findViewWithTag<View>(BAND_TAG) != null) return true

        val density = activity.resources.displayMetrics.density
        // Example: at density 2.0 the band is 134 × 2 = 268 px tall and the image sits 100 px
        // above the bottom, inside the band.
        val bottomMarginPx = (BOTTOM_MARGIN_DP * density).toInt()

        // band：白色底栏，贴在屏幕底部
        val bandView = View(activity).apply {
            tag = BAND_TAG
            setBackgroundColor(0xFFFFFFFF.toInt())
        }
        // The band is added before the image so the image draws on top of it, since FrameLayout
        // draws later children above earlier ones.
        contentLayout.addView(
            bandView,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                (SLOGAN_AREA_HEIGHT_DP * density).toInt(),
            ).apply { gravity = Gravity.BOTTOM },
        )

        // assetPath → Bitmap
        val bitmap: Bitmap? = if (!sloganAssetPath.isNullOrEmpty()) {
            loadBitmapFromAsset(activity, sloganAssetPath)
        } else null

        // A failed load leaves the band without an image and is not reported to Dart.
        if (bitmap != null) {
            val sloganView = ImageView(activity).apply {
                tag = SLOGAN_TAG
                setImageBitmap(bitmap)
            }
            contentLayout.addView(
                sloganView,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                ).apply {
                    gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                    bottomMargin = bottomMarginPx
                },
            )
        }
        return true
    }

    /**
     * A tag that is not present is simply skipped, so detach also works when attach never added
     * the image.
     */
    private fun removeSloganViews() {
        val activity = context as? Activity ?: return
        val contentLayout = findContentLayout(activity) ?: return
        contentLayout.findViewWithTag<View>(SLOGAN_TAG)?.let(contentLayout::removeView)
        contentLayout.findViewWithTag<View>(BAND_TAG)?.let(contentLayout::removeView)
    }

    /** 从 decorView 最上层往下找第一个宽高均为 MATCH_PARENT 的 FrameLayout。 */
    private fun findContentLayout(activity: Activity): FrameLayout? {
        // Scans the children from last to first and returns the topmost full-size FrameLayout, or
        // null when none matches or there is no window.
        val decorView = activity.window?.decorView as? ViewGroup ?: return null
        for (i in decorView.childCount - 1 downTo 0) {
            val child = decorView.getChildAt(i)
            if (
                child is FrameLayout &&
                child.layoutParams?.width == ViewGroup.LayoutParams.MATCH_PARENT &&
                child.layoutParams?.height == ViewGroup.LayoutParams.MATCH_PARENT
            ) return child
        }
        return null
    }

    fun loadBitmapFromAsset(activity: Activity, flutterAssetPath: String): Bitmap? {
        return runCatching {
            // Flutter assets are packaged under the loader's own path, so the Dart-side path must
            // be mapped to the Android asset key before it is opened.
            val lookupKey = FlutterInjector.instance().flutterLoader()
                .getLookupKeyForAsset(flutterAssetPath)
            // use closes the stream after decoding; decodeStream returns null for data it cannot
            // decode, and runCatching turns a missing asset or any other exception into null as
            // well.
            activity.assets.open(lookupKey).use { BitmapFactory.decodeStream(it) }
        }.getOrNull()
    }
}
