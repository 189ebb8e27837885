/*
 * Applies a bundled typeface to a text view, loading it from the app's assets once per process and
 * sharing it across every instance. The first path that loads is used. If no path loads, nothing
 * is cached, so a later instance tries again and this view keeps its default typeface.
 */
package com.fendavo.app.sheetmusic.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class FengYaSongTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : androidx.appcompat.widget.AppCompatTextView(context, attrs, defStyleAttr) {

    companion object {
        @Volatile
        private var cachedTypeface: Typeface? = null

        private fun loadTypeface(context: Context): Typeface? {
            // Fast path: reads the volatile field without locking once a typeface has been cached.
            cachedTypeface?.let { return it }
            synchronized(Companion) {
                // Re-checks inside the lock so that two threads racing past the fast path load the
                // font only once.
                if (cachedTypeface != null) return cachedTypeface
                val loaded = fontPaths
                    .asSequence()
                    .mapNotNull { path ->
                        runCatching {
                            // A path that throws, for example a missing asset, yields null and the
                            // next path is tried.
                            Typeface.createFromAsset(context.applicationContext.assets, path)
                        }.getOrNull()
                    }
                    .firstOrNull()
                if (loaded != null) {
                    cachedTypeface = loaded
                }
                return loaded
            }
        }

        private val fontPaths = arrayOf(
            "FengYaSong.ttf",
            "flutter_assets/packages/elnovia_center/assets/fonts/FengYaSong.ttf",
        )
    }

    init {
        loadTypeface(context)?.let(::setTypeface)
    }
}
