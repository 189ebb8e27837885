/*
 * Shows a centered image popup that reports the user's choice through one Boolean callback.
 * Tapping the image sends true and leaves the popup open, while the cancel icon sends false and
 * then dismisses it. The image URL may be set before creation, because onCreate calls refreshImage
 * after binding.
 */
package com.elvivan.lib_vip.widget.dialog

import android.content.Context
import android.view.View
import com.elvivan.lib_vip.R
import com.elvivan.lib_vip.databinding.CsvipXpopupExperienceBinding
import com.lxj.xpopup.core.CenterPopupView
import me.charity.core.ext.loadImage

class ExperienceXpopup(context: Context) : CenterPopupView(context) {

    private var startPayClickListener: ((Boolean) -> Unit)? = null

    private var binding: CsvipXpopupExperienceBinding? = null
    private var imageUrl: String? = null

    override fun onCreate() {
        super.onCreate()
        val binding = CsvipXpopupExperienceBinding.bind(popupImplView).apply {
            image.setOnClickListener {
                onConfirmClick(it)
            }
            ivCancel.setOnClickListener {
                onCancelClick(it)
            }
        }
        this.binding = binding
        refreshImage()
    }

    private fun onConfirmClick(view: View) {
        startPayClickListener?.invoke(true)
    }

    private fun onCancelClick(view: View) {
        startPayClickListener?.invoke(false)
        dismiss()
    }

    /**
     * Does nothing until onCreate has stored the binding. setImageUrl and onCreate both call it,
     * so the last URL set is shown whichever runs first.
     */
    fun refreshImage() {
        binding?.apply {
            image.loadImage(this@ExperienceXpopup.imageUrl)
        }
    }

    override fun getImplLayoutId() = R.layout.csvip_xpopup_experience

    fun setImageUrl(imageUrl: String) {
        this.imageUrl = imageUrl
        refreshImage()
    }


    fun setStartPayClickBolck(block: ((Boolean) -> Unit)?) {
        this.startPayClickListener = block
    }

}
