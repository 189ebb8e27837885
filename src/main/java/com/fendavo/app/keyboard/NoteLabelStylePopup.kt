/*
 * Centered popup for picking one of five note label styles, kept as a string index under
 * DRAWLABELTYPE in the private "settings" preferences. On create it reads the stored index, checks
 * the matching radio button, then listens for a new choice. A choice is saved, the listener is
 * told, and the popup dismisses itself.
 */
package com.fendavo.app.keyboard

import android.content.Context
import android.content.SharedPreferences
import android.widget.RadioGroup
import com.elvivan.module.common.popup.BaseCenterPopup
import com.fendavo.app.R

class NoteLabelStylePopup(
    context: Context,
    private val onLabelChanged: LabelChangedListener
) : BaseCenterPopup(context) {

    fun interface LabelChangedListener {
        fun onLabelChanged()
    }

    private val preferences: SharedPreferences =
        context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    override fun onCreate() {
        super.onCreate()
        val radioGroup = findViewById<RadioGroup>(R.id.note_label_group)
        radioGroup.check(getLabelViewId(loadLabelType()))
        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            val labelType = getLabelTypeIndex(checkedId)
            // Saved before the listener runs; apply updates the in-memory preferences at once, so
            // the listener already reads the new index.
            preferences.edit().putString(LABEL_TYPE_KEY, labelType.toString()).apply()
            onLabelChanged.onLabelChanged()
            dismiss()
        }
    }

    private fun loadLabelType(): Int {
        return try {
            // A missing key or a non-numeric string both come out as 0.
            preferences.getString(LABEL_TYPE_KEY, "0")?.toIntOrNull() ?: 0
        } catch (e: ClassCastException) {
            val oldValue = preferences.getInt(LABEL_TYPE_KEY, 0)
            preferences.edit().putString(LABEL_TYPE_KEY, oldValue.toString()).apply()
            oldValue
        }
    }

    private fun getLabelViewId(labelType: Int): Int {
        return when (labelType) {
            0 -> R.id.note_label_c4
            1 -> R.id.note_label_do
            2 -> R.id.note_label_123
            3 -> R.id.note_label_c
            4 -> R.id.note_label_disable
            else ->  R.id.note_label_c4
        }
    }

    private fun getLabelTypeIndex(viewId: Int): Int {
        return when (viewId) {
            R.id.note_label_c4 -> 0
            R.id.note_label_do -> 1
            R.id.note_label_123 -> 2
            R.id.note_label_c -> 3
            R.id.note_label_disable -> 4
            else -> 0
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_note_label_style
    }

    companion object {
        const val LABEL_TYPE_KEY = "DRAWLABELTYPE"
    }
}
