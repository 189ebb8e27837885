/*
 * Lets the user pick an auto-play mode in a radio group; the choice is stored as an int in the
 * "settings" preferences under KEY_AUTOPLAY_MODE. onCreate restores the saved choice, then any
 * change saves it, reports it to the optional callback and dismisses the popup.
 */
package com.fendavo.app.popup

import android.content.Context
import android.widget.RadioGroup
import com.elvivan.module.common.popup.BaseCenterPopup
import com.fendavo.app.R

class AutoPlayModePopup(
    context: Context,
    private val onModeSelected: ((Int) -> Unit)? = null,
) : BaseCenterPopup(context) {

    companion object {
        const val KEY_AUTOPLAY_MODE = "AUTOPLAY_S1"
    }

    override fun getImplLayoutId(): Int = R.layout.popup_auto_play_mode

    override fun onCreate() {
        super.onCreate()
        val pref = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
        val group = findViewById<RadioGroup>(R.id.auto_play_mode_group)
        // A missing or unknown stored value falls back to 0, which checks the only-outside option.
        group.check(modeToRadioId(pref.getInt(KEY_AUTOPLAY_MODE, 0)))
        // Registered after the initial check so that restoring the saved choice does not save and
        // dismiss at once.
        group.setOnCheckedChangeListener { _, checkedId ->
            val mode = radioIdToMode(checkedId)
            pref.edit().putInt(KEY_AUTOPLAY_MODE, mode).apply()
            onModeSelected?.invoke(mode)
            dismiss()
        }
    }

    private fun modeToRadioId(mode: Int): Int = when (mode) {
        1 -> R.id.auto_play_mode_play_all
        2 -> R.id.auto_play_mode_disable
        else -> R.id.auto_play_mode_only_outside
    }

    /**
     * Inverse of modeToRadioId; any unmatched id, including only-outside, yields 0.
     */
    private fun radioIdToMode(id: Int): Int = when (id) {
        R.id.auto_play_mode_play_all -> 1
        R.id.auto_play_mode_disable -> 2
        else -> 0
    }
}
