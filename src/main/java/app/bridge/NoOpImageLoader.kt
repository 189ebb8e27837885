/*
 * Satisfies Unicorn's image loader interface by doing nothing: loadImage never calls its listener,
 * and loadImageSync always returns null.
 */
package app.bridge

import android.graphics.Bitmap
import com.qiyukf.unicorn.api.ImageLoaderListener
import com.qiyukf.unicorn.api.UnicornImageLoader

/**
 * 空实现图片加载器。
 */
class NoOpImageLoader : UnicornImageLoader {
    override fun loadImage(url: String?, width: Int, height: Int, listener: ImageLoaderListener?) {
    }

    override fun loadImageSync(url: String?, width: Int, height: Int): Bitmap? = null
}
