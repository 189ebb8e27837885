/*
 * Centered popup that shows a progress fraction three ways: as a whole percent, as a filled bar,
 * and as a bubble over the fill's end. Tapping the confirm view dismisses the popup, and the
 * listener's onResume runs after that.
 */
package com.elvivan.module.mirarix.dialog

import android.content.Context
import android.view.View
import com.elvivan.module.mirarix.R
import com.elvivan.module.mirarix.databinding.MirarixDialogProgressBinding
import com.lxj.xpopup.core.CenterPopupView

class PianoProgressDialog(
    context: Context, private val progress: Float, private val listener: ProgressListener
) : CenterPopupView(context) {
    fun interface ProgressListener {

        fun onResume()
    }

    override fun onCreate() {
        super.onCreate()
        val dialogBinding = MirarixDialogProgressBinding.bind(getPopupImplView())
        // Progress is a fraction, so 0.456 becomes 45; values outside 0..1 clamp to 0 or 100.
        val progressPercent = (progress * 100).toInt().coerceIn(0, 100)
        dialogBinding.e.text = context.getString(R.string.mirarix_progress_percent_format, progressPercent)
        dialogBinding.f.setOnClickListener { onConfirmClick() }

        // Posted so the bar has been laid out and reports a real width.
        dialogBinding.b.post {
            updateProgressBar(dialogBinding)
        }
    }

    private fun onConfirmClick() {
        dismissWith {
            listener.onResume()
        }
    }

    private fun updateProgressBar(dialogBinding: MirarixDialogProgressBinding) {
        val progressWidth = dialogBinding.b.width
        // Before layout the width is zero, and the method returns without touching the fill or the
        // bubble.
        if (progressWidth <= 0) {
            return
        }
        val fillWidth = (progressWidth * progress).toInt().coerceIn(0, progressWidth)
        dialogBinding.d.apply {
            visibility = if (fillWidth > 0) View.VISIBLE else View.GONE
            layoutParams = layoutParams.apply { width = fillWidth }
        }
        // 气泡中心对齐填充末端，并限制在根布局范围内
        val localLeft = fillWidth.toFloat() + (dialogBinding.root.width - progressWidth) / 2f - dialogBinding.c.width / 2f
        dialogBinding.c.translationX = localLeft.coerceIn(0f, (dialogBinding.root.width - dialogBinding.c.width).toFloat())
        dialogBinding.c.visibility = View.VISIBLE
    }

    override fun getImplLayoutId(): Int = R.layout.mirarix_dialog_progress
}
