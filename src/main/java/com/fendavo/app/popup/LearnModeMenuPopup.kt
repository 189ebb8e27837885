/*
 * Menu dialog for learn mode that ties four switches, a key-count stepper and two action rows to
 * the "settings" preferences and to the LearnModeActivity passed in. Each switch is restored from
 * its preference and saves its changes, and the lock and assist-line switches also push the new
 * state to the activity at once. Unlike KeyboardModePopup, the stepper does not write the count
 * itself: it asks the activity to shift it and then rereads LM_KEY_NUMBER_PREF to build the title.
 */
package com.fendavo.app.popup

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.widget.LinearLayout
import com.elvivan.module.common.popup.BaseCenterPopup
import com.fendavo.app.BaseInstrumentActivity
import com.fendavo.app.R
import com.fendavo.app.learn.LearnModeActivity
import com.fendavo.app.settings.PreferenceSettings
import com.fendavo.app.ui.AddAndSubPreference
import com.fendavo.app.ui.SwitchPreference

class LearnModeMenuPopup(
    context: Context,
    private val activity: LearnModeActivity
) : BaseCenterPopup(context) {

    /**
     * Assigned in initKeyCountView, which onCreate calls before anything reads it.
     */
    private lateinit var keyCountView: AddAndSubPreference
    private val preferences: SharedPreferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    private lateinit var lockSwitch: SwitchPreference
    private lateinit var shakeSwitch: SwitchPreference
    private lateinit var sheetScrollSwitch: SwitchPreference
    private lateinit var assistLineSwitch: SwitchPreference

    override fun getImplLayoutId(): Int = R.layout.popup_learn_mode_menu

    override fun onCreate() {
        super.onCreate()
        initKeyCountView()
        // 键盘锁定切换
        bindLockSwitch()
        // 震动切换
        bindShakeSwitch()
        // 谱面滚动切换
        bindSheetScrollSwitch()
        // 显示辅助线切换
        bindAssistLineSwitch()
        // 标签
        bindChooseLabel()
        // 设置
        bindSettingsClick()
    }

    private fun bindLockSwitch() {
        lockSwitch = findViewById(R.id.menu_is_lock)
        // The lock state is stored separately for sheet mode and plain learn mode; the key is
        // chosen once in onCreate, and the listener keeps writing to that same key.
        val lockKey = if (activity.isSheetMode()) SHEET_KEYBOARD_LOCK_PREF else LM_KEYBOARD_LOCK_PREF
        lockSwitch.setChecked(preferences.getBoolean(lockKey, false))
        lockSwitch.setOnSwitchChangeListener { _, isChecked ->
            preferences.edit().putBoolean(lockKey, isChecked).apply()
            // Passes the checked flag straight to setNavigatorVisibility.
            activity.setNavigatorVisibility(isChecked)
        }
    }

    private fun bindShakeSwitch() {
        shakeSwitch = findViewById(R.id.menu_is_shake)
        // Uses the same VIBRATOR_STATE key as KeyboardModePopup, so both dialogs toggle one shared
        // setting.
        shakeSwitch.setChecked(preferences.getBoolean(VIBRATOR_PREF, false))
        shakeSwitch.setOnSwitchChangeListener { _, isChecked ->
            preferences.edit().putBoolean(VIBRATOR_PREF, isChecked).apply()
        }
    }

    private fun bindSheetScrollSwitch() {
        sheetScrollSwitch = findViewById(R.id.menu_sheet_ver_scroll)
        sheetScrollSwitch.setChecked(preferences.getBoolean(SHEET_VER_SCROLL_PREF, false))
        sheetScrollSwitch.setOnSwitchChangeListener { _, isChecked ->
            preferences.edit().putBoolean(SHEET_VER_SCROLL_PREF, isChecked).apply()
        }
    }

    private fun bindAssistLineSwitch() {
        assistLineSwitch = findViewById(R.id.menu_assist_line)
        assistLineSwitch.setChecked(preferences.getBoolean(SHOW_ASSIST_LINE_PREF, false))
        assistLineSwitch.setOnSwitchChangeListener { _, isChecked ->
            preferences.edit().putBoolean(SHOW_ASSIST_LINE_PREF, isChecked).apply()
            activity.setAssistLine(isChecked)
        }
    }

    private fun bindChooseLabel() {
        findViewById<LinearLayout>(R.id.menu_choose_label).setOnClickListener {
            // Forwards action code 6 to the activity, then dismisses.
            activity.onActionBarItem(6)
            dismiss()
        }
    }

    private fun bindSettingsClick() {
        findViewById<LinearLayout>(R.id.menu_setting).setOnClickListener {
            // Opens PreferenceSettings as a new activity, started from the learn-mode activity.
            dismiss()
            activity.startActivity(Intent(activity, PreferenceSettings::class.java))
        }
    }

    private fun initKeyCountView() {
        keyCountView = findViewById(R.id.control_key_num)
        updateKeyCountTitle()
        keyCountView.setAddAndSubClickListener(object : AddAndSubPreference.AddAndSubListener {
            override fun onAddClick() {
                activity.shiftKeysNumber(1)
                // The title is rebuilt from the preference, so it changes only if shiftKeysNumber
                // has stored the new count under LM_KEY_NUMBER_PREF.
                updateKeyCountTitle()
            }

            override fun onSubClick() {
                activity.shiftKeysNumber(-1)
                updateKeyCountTitle()
            }
        })
    }

    private fun updateKeyCountTitle() {
        // Falls back to the instrument's maximum polyphony when no learn-mode count is stored.
        val defaultKeyNum = BaseInstrumentActivity.getMaxPolyphony(context)
        val keysNumber = preferences.getInt(LM_KEY_NUMBER_PREF, defaultKeyNum)
        keyCountView.setTitle("${context.getString(R.string.keys_num)} : $keysNumber")
    }

    companion object {
        /**
         * Kept apart from KeyboardModePopup's KEYSNUMBER, so learn mode has its own key count.
         */
        const val LM_KEY_NUMBER_PREF = "LM_KEYSNUMBER"
        const val SHEET_KEYBOARD_LOCK_PREF = "sheet_keyboard_lock"
        const val LM_KEYBOARD_LOCK_PREF = "lm_keyboard_lock"
        const val VIBRATOR_PREF = "VIBRATOR_STATE"
        const val SHEET_VER_SCROLL_PREF = "sheet_ver_scroll"
        const val SHOW_ASSIST_LINE_PREF = "menu_show_assist_line"
    }
}
