/*
 * Loads images for the picture selector library through Glide, fitting each load to its use: small
 * rounded album covers, square grid thumbnails or full images. Each load method first checks
 * whether the context, or the activity it wraps, is finishing or destroyed, and skips the load if
 * so. Pause and resume pass straight to Glide's request manager. A single shared instance comes
 * from getInstance.
 */
package com.elvivan.lib_common_new.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.elvivan.module.common_new.R
import com.luck.picture.lib.engine.ImageEngine
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class GlideImageEngine : ImageEngine {
    
    /**
     * Glide.with throws on a destroyed activity, so loads for such contexts are dropped instead.
     */
    private fun isContextValid(context: Context?): Boolean {
        return when (context) {
            is Activity -> !isActivityDestroyed(context)
            is ContextWrapper -> if (context.baseContext is Activity) {
                // Only one wrapper level is unwrapped; a wrapper around another wrapper counts as
                // valid.
                !isActivityDestroyed(context.baseContext as Activity?)
            } else true
            else -> true
        }
    }
    
    private fun isActivityDestroyed(activity: Activity?): Boolean {
        return activity == null || activity.isFinishing || activity.isDestroyed
    }
    
    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
        if (!isContextValid(context)) return
        // With a 180x180 override and a 0.5 size multiplier, Glide decodes at about 90x90 before
        // the center crop and 8 px corner rounding.
        Glide.with(context)
            .asBitmap()
            .load(url)
            .override(180, 180)
            .sizeMultiplier(0.5f)
            .transform(CenterCrop(), RoundedCorners(8))
            .placeholder(R.drawable.cs_ps_image_placeholder)
            .into(imageView)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        if (!isContextValid(context)) return
        // Grid cells get a fixed 200x200 request and a center crop, so every thumbnail fills a
        // square.
        Glide.with(context)
            .load(url)
            .override(200, 200)
            .centerCrop()
            .placeholder(R.drawable.cs_ps_image_placeholder)
            .into(imageView)
    }

    override fun loadImage(context: Context?, view: ImageView?, url: String?, width: Int, height: Int) {
        if (!isContextValid(context)) return
        Glide.with(context!!)
            .load(url)
            .override(width, height)
            .into(view!!)
    }

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        if (!isContextValid(context)) return
        Glide.with(context)
            .load(url)
            .into(imageView)
    }

    override fun pauseRequests(context: Context?) {
        Glide.with(context!!).pauseRequests()
    }

    override fun resumeRequests(context: Context?) {
        Glide.with(context!!).resumeRequests()
    }
    companion object {
        @Volatile
        private var INSTANCE: GlideImageEngine? = null
        fun getInstance(): GlideImageEngine? {
            if (INSTANCE == null) {
                synchronized(GlideImageEngine::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE = GlideImageEngine()
                    }
                }
            }
            return INSTANCE
        }
    }

}
