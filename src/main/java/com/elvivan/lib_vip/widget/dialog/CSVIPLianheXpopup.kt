/*
 * Shows a bottom popup with one background image, and its back and close icons both dismiss it.
 * The image URL can be given before or after the popup is created: onCreate loads a stored URL,
 * and setImageUrl loads it at once when the binding already exists.
 */
package com.elvivan.lib_vip.widget.dialog

import android.content.Context
import com.elvivan.lib_vip.R
import com.elvivan.lib_vip.databinding.CsVipLianhePopupLayoutBinding
import com.lxj.xpopup.core.BottomPopupView
import me.charity.core.ext.loadImage

class CSVIPLianheXpopup(context: Context) : BottomPopupView(context) {

    private var binding: CsVipLianhePopupLayoutBinding? = null

    private var imageUrl: String? = null

    override fun getMaxWidth(): Int {
        return 0
    }

    override fun getMaxHeight(): Int {
        return 0
    }

    override fun onCreate() {
        super.onCreate()
        val binding = CsVipLianhePopupLayoutBinding.bind(popupImplView)
        this.binding = binding
        imageUrl?.takeIf { it.isNotEmpty() }?.let {
            binding.imageBg.loadImage(it)
        }
        binding.ivBack.setOnClickListener {
            dismiss()
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    fun setImageUrl(imageUrl: String?) {
        // A null or empty URL is ignored, so the image that was set before stays.
        if (!imageUrl.isNullOrEmpty()) {
            this.imageUrl = imageUrl
            binding?.let {
                it.imageBg.loadImage(imageUrl)
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.cs_vip_lianhe_popup_layout
    }
}
