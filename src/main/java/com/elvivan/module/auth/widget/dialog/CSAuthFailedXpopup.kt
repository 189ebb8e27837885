/*
 * A centered popup that shows one image and a close button: tapping the image dismisses the popup
 * and then runs the caller's block, while tapping close only dismisses it. The image URL may be
 * given before or after the view exists, because setImageUrl stores it and tries to load it, and
 * onCreate loads it again once the binding is bound.
 */
package com.elvivan.module.auth.widget.dialog

import android.content.Context
import android.view.View
import com.elvivan.module.auth.R
import com.elvivan.module.auth.databinding.CsAuthXpopupFailedWindowBinding
import com.lxj.xpopup.core.CenterPopupView
import me.charity.core.ext.loadImage

class CSAuthFailedXpopup(context: Context) : CenterPopupView(context) {
    /**
     * Stays null until onCreate binds the layout, so loadImage called before then does nothing;
     * the stored URL is applied later.
     */
    private var binding: CsAuthXpopupFailedWindowBinding? = null
    private var jumpBlock: (() -> Unit)? = null

    private var imageUrl: String? = null

    fun setImageUrl(imageUrl: String) {
        this.imageUrl = imageUrl
        loadImage()
    }

    fun setJumpBlock(block: () -> Unit) {
        jumpBlock = block
    }

    // 处理图片点击
    fun onJumpClick(view: View) {
        // Dismissal happens before the block runs, so the block never sees this popup still
        // showing.
        dismiss()
        jumpBlock?.invoke()
    }

    // 处理关闭点击
    fun onCloseClick(view: View) {
        dismiss()
    }

    // 加载图片
    private fun loadImage() {
        binding?.image?.loadImage(imageUrl)
    }

    override fun getImplLayoutId(): Int = R.layout.cs_auth_xpopup_failed_window

    override fun onCreate() {
        super.onCreate()
        binding = CsAuthXpopupFailedWindowBinding.bind(popupImplView).apply {
            image.setOnClickListener { onJumpClick(it) }
            close.setOnClickListener { onCloseClick(it) }
        }
        loadImage()
    }

    override fun getMaxHeight(): Int = 0

    override fun getMaxWidth(): Int = 0
}
