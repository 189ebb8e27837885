/*
 * Shows a centered popup holding an image loaded from a URL plus a close button, and reports
 * through one callback whether the image was tapped. When dismissal is allowed, the result is
 * reported once, from onDismiss. When it is turned off, an image tap reports true at once and the
 * popup stays open.
 */
package com.elvivan.module.ringring.widget.dialog

import android.content.Context
import com.elvivan.module.ringring.R
import com.elvivan.module.ringring.databinding.CsRrXpopupRingBinding
import com.lxj.xpopup.core.CenterPopupView
import me.charity.core.ext.loadImage

class CSRingXpopup(context: Context) : CenterPopupView(context) {

    private var imageUrl: String? = null
    private var binding: CsRrXpopupRingBinding? = null
    private var ringOpenBlock: ((Boolean) -> Unit)? = null
    private var dismissable = true
    /**
     * This is the value handed to the callback on dismissal: false unless the image was tapped,
     * and reset to false by close.
     */
    private var ringOpened = false

    private fun loadImage() {
        binding?.run {
            image.loadImage(imageUrl)
        }
    }

    override fun onCreate() {
        super.onCreate()
        binding = CsRrXpopupRingBinding.bind(popupImplView)
        binding?.run {
            image.setOnClickListener {
                ringOpened = true
                // If the popup is not dismissable, the callback gets true now and gets true again
                // on any later dismissal other than close.
                if (dismissable) dismiss()
                else ringOpenBlock?.invoke(true)
            }
            close.setOnClickListener {
                ringOpened = false
                dismiss()
            }
        }
        loadImage()
    }

    override fun onDismiss() {
        super.onDismiss()
        ringOpenBlock?.invoke(ringOpened)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.cs_rr_xpopup_ring
    }

    override fun getMaxWidth(): Int {
        return 0
    }

    override fun getMaxHeight(): Int {
        return 0
    }

    /**
     * Before onCreate the binding is null and nothing loads; onCreate then loads the stored URL.
     */
    fun setImageUrl(url: String?) {
        imageUrl = url
        loadImage()
    }

    fun setIsDismiss(dismiss: Boolean) {
        dismissable = dismiss
    }

    fun setRingOpenBlock(block: (Boolean) -> Unit) {
        ringOpenBlock = block
    }
}
