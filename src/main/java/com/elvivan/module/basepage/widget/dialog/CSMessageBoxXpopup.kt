/*
 * Shows a centered message box whose cancel and confirm buttons report false or true to the block
 * and then dismiss. A message set before creation is only stored, because binding is still null
 * then. onCreate binds the inflated layout, wires both buttons, applies the gradient background
 * and copies a non-empty stored message into popupMessage. Once binding is set, later message
 * changes go straight to the view.
 */
package com.elvivan.module.basepage.widget.dialog

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import com.elvivan.module.basepage.R
import com.elvivan.module.basepage.databinding.CsBasepageXpopupMessageBoxBinding
import com.lxj.xpopup.core.CenterPopupView
import com.noober.background.drawable.DrawableCreator
import analytics.AnalyticsHelper
import me.charity.core.ext.viewDimen

class CSMessageBoxXpopup(context: Context) : CenterPopupView(context) {
    private var binding: CsBasepageXpopupMessageBoxBinding? = null

    private val loginBtnColorDrawable: Drawable by lazy {
        DrawableCreator.Builder()
            .setCornersRadius(viewDimen(me.charity.core.R.dimen.dp_26))
            .setGradientAngle(0)
            .setGradientColor(
                AnalyticsHelper.getSdkBridge()?.config?.primaryColor!!,
                AnalyticsHelper.getSdkBridge()?.config?.secondaryColor!!,
            )
            .build()
    }

    var block: ((Boolean) -> Unit)? = null

    /**
     * Null or empty values are stored but never written to the view, so the old text stays; e.g.
     * setting "" while the popup is showing leaves the previous message visible.
     */
    var message: String? = null
        set(value) {
            field = value
            if (!value.isNullOrEmpty()){
                binding?.popupMessage?.text = field
            }
        }

    private fun onCancelClick(v: View) {
        block?.invoke(false)
        dismiss()
    }

    private fun onConfirmClick(v: View) {
        // Confirm reports true and cancel reports false, each before dismissing; a null block is
        // skipped and the popup still closes.
        block?.invoke(true)
        dismiss()
    }

    override fun getImplLayoutId() = R.layout.cs_basepage_xpopup_message_box

    override fun onCreate() {
        super.onCreate()

        val binding = CsBasepageXpopupMessageBoxBinding.bind(popupImplView)

        binding.popupCancel.setOnClickListener { v ->
            onCancelClick(v)
        }

        binding.popupConfirm.setOnClickListener { v ->
            onConfirmClick(v)
        }

        binding.popupConfirm.background = loginBtnColorDrawable

        if (!message.isNullOrEmpty()){
            binding.popupMessage.text = message
        }

        this.binding = binding
    }

    override fun getMaxHeight(): Int {
        return 0
    }

    override fun getMaxWidth(): Int {
        return 0
    }

}
