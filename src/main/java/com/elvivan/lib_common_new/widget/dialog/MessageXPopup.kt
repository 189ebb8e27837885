/*
 * A reusable centered confirm dialog with a title, a message and two buttons. It reports the
 * choice to one callback, false for cancel and true for submit, once the popup has dismissed.
 * Setters may be called before or after onCreate: they always store the value and write it to the
 * view only if the binding already exists. onCreate then replays the stored non-empty values onto
 * the freshly bound layout. Empty strings are stored but never shown, so the layout's own text
 * stays, and button emphasis and cancel visibility follow the same store-then-apply pattern.
 */
package com.elvivan.lib_common_new.widget.dialog

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.view.isGone
import com.elvivan.module.common_new.databinding.CsXpopupCommonMessageBinding
import com.lxj.xpopup.core.CenterPopupView
import com.noober.background.drawable.DrawableCreator
import me.charity.core.R
import me.charity.core.ext.viewColor
import me.charity.core.ext.viewDimen

class MessageXPopup(context: Context) : CenterPopupView(context) {

    override fun getMaxWidth(): Int = 0
    override fun getMaxHeight(): Int = 0

    override fun getImplLayoutId() = com.elvivan.module.common_new.R.layout.cs_xpopup_common_message

    /**
     * Null before onCreate, so setters called early only record their values.
     */
    private var binding: CsXpopupCommonMessageBinding? = null
    private var title: String? = null
    private var messageContent: String? = null
    private var cancelContent: String? = null
    private var submitContent: String? = null
    private var onMessageClickListener: ((Boolean) -> Unit)? = null

    /**
     * When true, cancel button c is hidden with isGone.
     */
    private var cancelGone = false
    /**
     * True gives c the gradient focus style with white text; false moves that style to d.
     */
    private var focusButton = true

    /**
     * Built once on the first styled pass after binding and reused; the isInitialized guards stop
     * every setFocusButton call from rebuilding them.
     */
    private lateinit var focusDrawable: Drawable
    private lateinit var normalDrawable: Drawable

    public override fun onCreate() {
        super.onCreate()

        binding = CsXpopupCommonMessageBinding.bind(popupImplView)
        title?.let { if (it.isNotEmpty()) binding?.e?.text = it }
        messageContent?.let { if (it.isNotEmpty()) binding?.b?.text = it }
        cancelContent?.let { if (it.isNotEmpty()) binding?.c?.text = it }
        submitContent?.let { if (it.isNotEmpty()) binding?.d?.text = it }

        // dismissWith defers the callback until the popup has dismissed, so the listener never
        // runs while the dialog is still on screen.
        binding?.c?.setOnClickListener { dismissWith { notifyCancel() } }
        binding?.d?.setOnClickListener { dismissWith { notifySubmit() } }

        // Applies the focus and visibility settings that were stored before the binding existed.
        updateButtonStyles()
        updateCancelVisibility()
    }

    override fun onDestroy() {
        super.onDestroy()
        setOnMessageClickListener(null)
    }

    private fun updateCancelVisibility() {
        binding?.c?.isGone = cancelGone
    }

    private fun updateButtonStyles() {
        // Before onCreate this returns early and builds no drawables; onCreate calls it again once
        // the binding exists.
        val binding = binding ?: return
        if (!::focusDrawable.isInitialized) {
            // Horizontal gradient (angle 0) from the theme start colour to the end colour, with
            // corners from the dp_22 dimension.
            focusDrawable = DrawableCreator.Builder()
                .setCornersRadius(viewDimen(R.dimen.dp_22))
                .setGradientColor(
                    viewColor(com.elvivan.module.common_new.R.color.cs_c_theme_start_color),
                    viewColor(com.elvivan.module.common_new.R.color.cs_c_theme_end_color)
                )
                .setGradientAngle(0)
                .build()
        }

        if (!::normalDrawable.isInitialized) {
            normalDrawable = DrawableCreator.Builder()
                .setCornersRadius(viewDimen(R.dimen.dp_22))
                .setSolidColor(viewColor(com.elvivan.module.common_new.R.color.c_f5f6fa))
                .build()
        }

        // For example, setFocusButton(false) gives d the gradient with white text and gives c the
        // plain c_f5f6fa fill with c_666666 text.
        if (focusButton){
            binding.c.background = focusDrawable
            binding.d.background = normalDrawable
            binding.c.setTextColor(viewColor(com.elvivan.module.common_new.R.color.white))
            binding.d.setTextColor(viewColor(com.elvivan.module.common_new.R.color.c_666666))
        } else {
            binding.c.background = normalDrawable
            binding.d.background = focusDrawable
            binding.c.setTextColor(viewColor(com.elvivan.module.common_new.R.color.c_666666))
            binding.d.setTextColor(viewColor(com.elvivan.module.common_new.R.color.white))
        }
    }

    fun setCancelContent(cancelContent: String) {
        this.cancelContent = cancelContent
        if (cancelContent.isNotEmpty()) binding?.c?.text = this.cancelContent
    }

    fun setCancelGone(cancelGone: Boolean) {
        this.cancelGone = cancelGone
        updateCancelVisibility()
    }

    fun setFocusButton(focusButton: Boolean) {
        this.focusButton = focusButton
        updateButtonStyles()
    }

    fun setMessageContent(message: String) {
        this.messageContent = message
        if (message.isNotEmpty()) binding?.b?.text = this.messageContent
    }

    /**
     * Passing null, as onDestroy does, means later clicks notify nobody.
     */
    fun setOnMessageClickListener(listener: ((Boolean) -> Unit)? = null) {
        onMessageClickListener = listener
    }

    fun setMessageTitle(title: String) {
        this.title = title
        if (title.isNotEmpty()) binding?.e?.text = this.title
    }

    fun setSubmitContent(submitContent: String) {
        this.submitContent = submitContent
        if (submitContent.isNotEmpty()) binding?.d?.text = this.submitContent
    }

    /**
     * Runs the four setters in order, so each empty argument keeps the current text of its view.
     */
    fun setContents(title: String, message: String, cancelContent: String, submitContent: String) {
        setMessageTitle(title)
        setMessageContent(message)
        setCancelContent(cancelContent)
        setSubmitContent(submitContent)
    }

    private fun notifyCancel() {
        onMessageClickListener?.invoke(false)
    }

    private fun notifySubmit() {
        onMessageClickListener?.invoke(true)
    }
}
