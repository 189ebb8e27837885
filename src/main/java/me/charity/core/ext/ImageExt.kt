package me.charity.core.ext

import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads a URL, file, Uri, drawable resource id or bitmap into this view with Glide. A null model
 * clears the view.
 */
fun ImageView.loadImage(model: Any?) {
    Glide.with(this).load(model).into(this)
}
