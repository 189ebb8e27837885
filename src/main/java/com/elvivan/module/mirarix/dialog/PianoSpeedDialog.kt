/*
 * Centered popup with five speed options, numbered 1 to 5. The option equal to selectedIndex gets
 * the selected background. Tapping an option sets the selected flag, dismisses, and then reports
 * that number. Any other dismissal reaches onDismiss with the flag unset and reports onCancel
 * instead.
 */
package com.elvivan.module.mirarix.dialog

import android.content.Context
import com.elvivan.module.mirarix.R
import com.elvivan.module.mirarix.databinding.MirarixDialogSpeedBinding
import com.lxj.xpopup.core.CenterPopupView

class PianoSpeedDialog(
    context: Context, private val selectedIndex: Int, private val listener: SpeedSelectListener
) : CenterPopupView(context) {
    interface SpeedSelectListener {

        fun onSpeedSelected(speedIndex: Int)

        /** 弹窗在未选中速度的情况下关闭时回调。 */
        fun onCancel()
    }

    override fun onCreate() {
        super.onCreate()
        val dialogBinding = MirarixDialogSpeedBinding.bind(getPopupImplView())
        val speedItems = listOf(
            dialogBinding.b,
            dialogBinding.c,
            dialogBinding.d,
            dialogBinding.e,
            dialogBinding.f,
        )
        speedItems.forEachIndexed { index, item ->
            val speedIndex = index + 1
            val selectedBg = R.drawable.ic_piano_game_difficulty_selected
            val unselectedBg = R.drawable.ic_piano_game_difficulty_unselected
            val bg = if (speedIndex == selectedIndex) selectedBg else unselectedBg
            item.setBackgroundResource(bg)
            item.setOnClickListener { selectSpeed(speedIndex) }
        }
    }

    private var selected = false

    /**
     * 弹窗关闭时触发。
     * 如果用户未选中速度就关闭了弹窗，通知调用方取消。
     */
    override fun onDismiss() {
        super.onDismiss()
        if (!selected) {
            listener.onCancel()
        }
    }

    private fun selectSpeed(speedIndex: Int) {
        // Must be set before dismissWith, because onDismiss reads it to skip onCancel.
        selected = true
        dismissWith { listener.onSpeedSelected(speedIndex) }
    }

    override fun getImplLayoutId(): Int = R.layout.mirarix_dialog_speed
}
