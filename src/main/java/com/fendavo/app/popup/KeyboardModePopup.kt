/*
 * Settings dialog for the keyboard mode: four switches and a key-count stepper read their state
 * from the shared "settings" preferences and write changes back, each under its own key. The key
 * count is clamped to MIN_KEY_COUNT..MAX_KEY_COUNT and defaults to the instrument's maximum
 * polyphony when unset. The settings row closes the dialog and hands control to the MainWindow
 * passed in.
 */
package com.fendavo.app.popup

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import com.elvivan.module.common.popup.BaseCenterPopup
import com.fendavo.app.BaseInstrumentActivity
import com.fendavo.app.R
import com.fendavo.app.keyboard.MainWindow
import com.fendavo.app.ui.AddAndSubPreference
import com.fendavo.app.ui.SwitchPreference

class KeyboardModePopup(
    context: Context,
    private val mainWindow: MainWindow
) : BaseCenterPopup(context) {

    private val preferences: SharedPreferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    /**
     * Assigned in initKeyCountView during onCreate; updateKeyCountTitle must not run before that.
     */
    private lateinit var keyCountView: AddAndSubPreference

    override fun getImplLayoutId(): Int = R.layout.popup_keyboard_mode

    override fun onCreate() {
        super.onCreate()
        // 键数
        initKeyCountView()
        // Reverb and sustain default to on when nothing is stored, while vibration and lock
        // default to off.
        findViewById<SwitchPreference>(R.id.menu_open_reverb).apply {
            setChecked(preferences.getBoolean(REVERB_PREF, true))
            setOnSwitchChangeListener { _, isChecked ->
                preferences.edit().putBoolean(REVERB_PREF, isChecked).apply()
            }
        }
        findViewById<SwitchPreference>(R.id.menu_open_sustain).apply {
            setChecked(preferences.getBoolean(SUSTAIN_PREF, true))
            setOnSwitchChangeListener { _, isChecked ->
                preferences.edit().putBoolean(SUSTAIN_PREF, isChecked).apply()
            }
        }
        findViewById<SwitchPreference>(R.id.menu_is_shake).apply {
            setChecked(preferences.getBoolean(VIBRATOR_PREF, false))
            setOnSwitchChangeListener { _, isChecked ->
                preferences.edit().putBoolean(VIBRATOR_PREF, isChecked).apply()
            }
        }
        findViewById<SwitchPreference>(R.id.menu_is_lock).apply {
            setChecked(preferences.getBoolean(KEYBOARD_LOCK_PREF, false))
            setOnSwitchChangeListener { _, isChecked ->
                preferences.edit().putBoolean(KEYBOARD_LOCK_PREF, isChecked).apply()
            }
        }
        // 设置
        findViewById<View>(R.id.menu_setting).setOnClickListener {
            dismiss()
            mainWindow.openSettings()
        }
    }

    private fun initKeyCountView() {
        keyCountView = findViewById(R.id.control_key_num)
        updateKeyCountTitle()
        keyCountView.setAddAndSubClickListener(object : AddAndSubPreference.AddAndSubListener {
            override fun onAddClick() = adjustKeyCount(1)
            override fun onSubClick() = adjustKeyCount(-1)
        })
    }

    private fun adjustKeyCount(delta: Int) {
        // Starts from the stored count, not the shown title. Example: stored 52 with delta +1
        // coerces to 52, equals current and returns without writing; stored 6 with -1 likewise
        // stays 6. An unset count whose polyphony default is above 52 is written as 52 on the
        // first click of either button.
        val current = preferences.getInt(KEY_NUMBER_PREF, defaultKeyCount())
        val next = (current + delta).coerceIn(MIN_KEY_COUNT, MAX_KEY_COUNT)
        if (next == current) return
        preferences.edit().putInt(KEY_NUMBER_PREF, next).apply()
        updateKeyCountTitle(next)
    }

    private fun defaultKeyCount(): Int = BaseInstrumentActivity.getMaxPolyphony(context)

    /**
     * The default argument rereads the stored count, so the call with no argument from
     * initKeyCountView shows the saved value or the polyphony default.
     */
    private fun updateKeyCountTitle(
        keysNumber: Int = preferences.getInt(KEY_NUMBER_PREF, defaultKeyCount())
    ) {
        val labelPrefix = context.getString(R.string.keyboard_mode_key_count)
        keyCountView.setTitle("$labelPrefix : $keysNumber")
    }

    companion object {
        const val KEY_NUMBER_PREF = "KEYSNUMBER"
        const val REVERB_PREF = "reverb"
        const val SUSTAIN_PREF = "fd_on"
        const val VIBRATOR_PREF = "VIBRATOR_STATE"
        const val KEYBOARD_LOCK_PREF = "keyboard_lock"
        /**
         * Inclusive bounds for the stored key count.
         */
        const val MIN_KEY_COUNT = 6
        const val MAX_KEY_COUNT = 52
    }
}
