/*
 * Shows a centered confirmation popup with cancel and confirm buttons; confirm runs the caller's
 * block and both buttons dismiss. XPopup inflates popupImplView from getImplLayoutId, and onCreate
 * binds that view, wires the two handlers and paints the confirm button with a lazily built
 * gradient.
 */
package com.elvivan.module.basepage.widget.dialog

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import com.elvivan.module.basepage.R
import com.elvivan.module.basepage.databinding.CsBasepageXpopupLoginoffBinding
import com.lxj.xpopup.core.CenterPopupView
import com.noober.background.drawable.DrawableCreator
import analytics.AnalyticsHelper
import me.charity.core.ext.viewDimen

class CSLoginOffXpopup(context: Context) : CenterPopupView(context) {
    private var binding: CsBasepageXpopupLoginoffBinding? = null

    /**
     * Built on first access in onCreate, so the bridge colors are read then and not at
     * construction; the bridge and its config must be present by that point or the !! asserts
     * throw.
     */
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

    var block: (() -> Unit)? = null

    private fun onCancelClick(v: View) {
        dismiss()
    }

    private fun onConfirmClick(v: View) {
        // The block runs before dismiss, while the popup is still showing, and is skipped when
        // null.
        block?.invoke()
        dismiss()
    }

    override fun getImplLayoutId() = R.layout.cs_basepage_xpopup_loginoff

    override fun onCreate() {
        super.onCreate()

        val binding = CsBasepageXpopupLoginoffBinding.bind(popupImplView)

        binding.popupCancel.setOnClickListener { v ->
            onCancelClick(v)
        }

        binding.popupConfirm.setOnClickListener { v ->
            onConfirmClick(v)
        }

        binding.popupConfirm.background = loginBtnColorDrawable

        this.binding = binding
    }

    override fun getMaxHeight(): Int {
        return 0
    }

    override fun getMaxWidth(): Int {
        return 0
    }

}
