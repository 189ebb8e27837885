/*
 * Asks for a recording name in a centered popup prefilled with defaultName, then reports either
 * the trimmed name or a cancellation. Both buttons only dismiss. The confirm button first stores
 * the result in confirmed and pendingName, and onDismiss reads that state to pick the callback, so
 * any other way of closing counts as cancel.
 */
package com.fendavo.app.popup

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import com.elvivan.module.common.popup.BaseCenterPopup
import com.fendavo.app.R

class SaveRecordingPopup @JvmOverloads constructor(
    context: Context,
    private val defaultName: String,
    private val onConfirm: (String) -> Unit,
    private val onCancel: () -> Unit,
    @param:StringRes private val titleRes: Int = 0,
) : BaseCenterPopup(context) {

    /**
     * Set only by a confirm tap with a non-blank name and read in onDismiss.
     */
    private var confirmed = false
    private var pendingName: String? = null

    override fun getImplLayoutId(): Int = R.layout.popup_save_recording

    override fun onCreate() {
        super.onCreate()

        // A titleRes of 0 keeps whatever title the layout defines.
        if (titleRes != 0) {
            findViewById<TextView>(R.id.save_recording_title).setText(titleRes)
        }

        val nameEdit = findViewById<EditText>(R.id.save_recording_name_edit)
        nameEdit.setText(defaultName)
        // Puts the cursor after the prefilled name; a null Editable gives position 0.
        nameEdit.setSelection(nameEdit.text?.length ?: 0)

        findViewById<View>(R.id.save_recording_cancel).setOnClickListener {
            dismiss()
        }

        findViewById<View>(R.id.save_recording_confirm).setOnClickListener {
            val name = nameEdit.text?.toString()?.trim()
            // Whitespace-only input such as "  " trims to empty and is ignored, so the popup stays
            // open.
            if (name.isNullOrEmpty()) return@setOnClickListener
            confirmed = true
            pendingName = name
            dismiss()
        }
    }

    // Callbacks are delivered only once the popup has fully closed
    override fun onDismiss() {
        super.onDismiss()
        if (confirmed) {
            onConfirm.invoke(pendingName ?: "")
        } else {
            onCancel.invoke()
        }
    }
}
