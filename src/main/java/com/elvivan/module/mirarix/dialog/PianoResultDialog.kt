/*
 * Centered popup that shows a final score, a best score and a level icon. One button dismisses and
 * then calls onRetry; another dismisses and then calls onClose. ResultLevel ties each level to a
 * drawable. Its fromScore picks a level from a float score through strict thresholds checked from
 * highest to lowest.
 */
package com.elvivan.module.mirarix.dialog

import android.content.Context
import androidx.annotation.DrawableRes
import com.elvivan.module.mirarix.R
import com.elvivan.module.mirarix.databinding.MirarixDialogResultBinding
import com.lxj.xpopup.core.CenterPopupView

class PianoResultDialog(
    context: Context,
    private val score: Int,
    private val highScore: Int,
    private val level: ResultLevel,
    private val listener: ResultListener,
) : CenterPopupView(context) {
    interface ResultListener {

        fun onRetry()

        fun onClose()
    }

    enum class ResultLevel(@DrawableRes private val iconRes: Int) {
        A(R.mipmap.ic_piano_game_result_level_a),
        B(R.mipmap.ic_piano_game_result_level_b),
        C(R.mipmap.ic_piano_game_result_level_c),
        D(R.mipmap.ic_piano_game_result_level_d),
        E(R.mipmap.ic_piano_game_result_level_e),
        ;

        @DrawableRes
        fun getIconRes(): Int = iconRes

        companion object {
            /**
             * Every check uses strict greater-than and the first match wins. So 92 gives B, 92.5
             * gives A, and exactly 60 falls to E.
             */
            fun fromScore(score: Float): ResultLevel {
                return when {
                    score > 92f -> A
                    score > 85f -> B
                    score > 70f -> C
                    score > 60f -> D
                    else -> E
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        val dialogBinding = MirarixDialogResultBinding.bind(getPopupImplView())
        // The level comes from the caller; the dialog does not derive it from the int score it
        // displays.
        dialogBinding.f.setImageResource(level.getIconRes())
        dialogBinding.g.text = score.toString()
        dialogBinding.d.text = context.getString(R.string.mirarix_result_high_score, highScore)
        dialogBinding.b.setOnClickListener { onRetryClick() }
        dialogBinding.e.setOnClickListener { onCloseClick() }
    }

    private fun onRetryClick() {
        // The listener runs only once the dismiss completes, inside the dismissWith callback.
        dismissWith {
            listener.onRetry()
        }
    }

    private fun onCloseClick() {
        dismissWith {
            listener.onClose()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.mirarix_dialog_result
}
