/*
 * Builds a side panel of settings controls that mirror values in the "settings" SharedPreferences
 * file and write changes back to it. initViews must run after construction. It inflates the
 * layout, loads each control's state through SidebarSettings, attaches this view as listener and
 * registers for preference changes. User actions flow one way into the preferences through the
 * switch and add/sub callbacks. onSharedPreferenceChanged then brings the matching control back in
 * line whenever one of those keys changes, whoever wrote it. mainWindow is set only when the
 * context is a MainWindow, and nearly every method dereferences it.
 */
package com.fendavo.app.keyboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fendavo.app.BaseInstrumentActivity;
import com.fendavo.app.R;
import com.fendavo.app.ui.AddAndSubPreference;
import com.fendavo.app.ui.SwitchPreference;
import com.fendavo.app.ui.TextPreference;

/**
 * Slide-in panel (keyboard_sidebar_layout): lets user open the settings, change the keys count
 * and toggle keyboard lock, reverb, sustain and vibration.
 */
public class FendaVoSidebar extends LinearLayout implements View.OnClickListener, SwitchPreference.OnSwitchChangeListener, AddAndSubPreference.AddAndSubListener, SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Stays null unless the constructor's context is a MainWindow; initViews, the click callbacks
     * and the preference listener all use it, so the sidebar has to be built with one.
     */
    public MainWindow mainWindow;
    public TextPreference recordListItem;
    public TextPreference settingItem;
    public SwitchPreference reverbSwitch;
    public SwitchPreference vibratorSwitch;
    public SwitchPreference sustainSwitch;
    public SwitchPreference lockSwitch;
    /**
     * Its title is always rebuilt as the keys_num string, " : ", then the stored count, in three
     * places that must stay in the same format.
     */
    public AddAndSubPreference keysNumItem;

    public FendaVoSidebar(Context context) {
        super(context);
        if (context instanceof MainWindow) {
            mainWindow = (MainWindow) context;
        }

    }

    /** Increment visible key count (max 52) and persist via SidebarSettings */
    @Override
    public void onAddClick() {
        // Reads the stored count, which falls back to the maximum polyphony when never set. For
        // example, 51 becomes 52 and the title reads 52; at 52 the click is ignored, so the stored
        // value never passes 52 from here.
        int num = SidebarSettings.getKeysNumber(mainWindow);
        if (num < 52) {
            SidebarSettings.setKeysNumber(mainWindow, num + 1);
            keysNumItem.setTitle(mainWindow.getResources().getString(R.string.keys_num) + " : " + (num + 1));
        }
    }

    /** Decrement visible key count (min 6) */
    @Override
    public void onSubClick() {
        // Lower bound of 6: a stored 7 becomes 6, while a click at 6 does nothing.
        int num = SidebarSettings.getKeysNumber(mainWindow);
        if (num > 6) {
            SidebarSettings.setKeysNumber(mainWindow, num - 1);
            keysNumItem.setTitle(mainWindow.getResources().getString(R.string.keys_num) + " : " + (num - 1));
        }
    }

    @Override
    public void onSwitchChanged(SwitchPreference view, boolean isOn) {
        // Matches on the preference id each SwitchPreference reports, not the view id; a switch
        // with any other id is ignored and nothing is stored.
        if (view.getPrefId() == R.id.menu_is_lock) {
            SidebarSettings.setKeyboardLock(mainWindow, isOn);
        } else if (view.getPrefId() == R.id.menu_is_shake) {
            SidebarSettings.setVibrator(mainWindow, isOn);
        } else if (view.getPrefId() == R.id.menu_open_reverb) {
            SidebarSettings.setReverb(mainWindow, isOn);
        } else if (view.getPrefId() == R.id.menu_open_sustain) {
            SidebarSettings.setSustain(mainWindow, isOn);
        }
    }

    /** Inflates layout and binds switches/listeners from SharedPreferences */
    public void initViews() {
        // Fills its parent and stacks the inflated rows vertically.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOrientation(LinearLayout.VERTICAL);
        // Inflating with this as root attaches the rows as children, which the findViewById calls
        // below rely on.
        LayoutInflater.from(getContext()).inflate(R.layout.keyboard_sidebar_layout, this);
        recordListItem = (TextPreference) findViewById(R.id.menu_record_list);
        settingItem = (TextPreference) findViewById(R.id.menu_setting);
        reverbSwitch = (SwitchPreference) findViewById(R.id.menu_open_reverb);
        vibratorSwitch = (SwitchPreference) findViewById(R.id.menu_is_shake);
        sustainSwitch = (SwitchPreference) findViewById(R.id.menu_open_sustain);
        lockSwitch = (SwitchPreference) findViewById(R.id.menu_is_lock);
        keysNumItem = (AddAndSubPreference) findViewById(R.id.control_key_num);
        // States are loaded before any listener is attached further down, so nothing is listening
        // while they are set.
        reverbSwitch.setChecked(SidebarSettings.isReverbOn(mainWindow));
        vibratorSwitch.setChecked(SidebarSettings.isVibratorOn(mainWindow));
        sustainSwitch.setChecked(SidebarSettings.isSustainOn(mainWindow));
        lockSwitch.setChecked(SidebarSettings.isKeyboardLocked(mainWindow));

        // The record list row is hidden and its click listener removed, leaving the settings row
        // as the only one wired to onClick.
        recordListItem.setVisibility(View.GONE);
        recordListItem.setOnClickListener(null);
        settingItem.setOnClickListener(this);
        reverbSwitch.setOnSwitchChangeListener(this);
        sustainSwitch.setOnSwitchChangeListener(this);
        vibratorSwitch.setOnSwitchChangeListener(this);
        lockSwitch.setOnSwitchChangeListener(this);
        keysNumItem.setAddAndSubClickListener(this);

        keysNumItem.setTitle(mainWindow.getResources().getString(R.string.keys_num) + " : " + SidebarSettings.getKeysNumber(mainWindow));
        // The file name must match SidebarSettings.getPrefs, or this listener would watch a
        // different file from the one the callbacks write.
        mainWindow.getSharedPreferences("settings", Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(this);
    }

    /** Opens the record list or the settings screen. */
    @Override
    public void onClick(View v) {
        // Both branches close the sidebar before opening the new screen.
        if (v.getId() == R.id.menu_record_list) {
            mainWindow.closeSidebar(true);
            mainWindow.openMyWork();
        } else if (v.getId() == R.id.menu_setting) {
            mainWindow.closeSidebar(true);
            mainWindow.openSettings();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While the sidebar is closed, every touch is intercepted so its rows never receive one;
        // once open, normal LinearLayout dispatch applies.
        if (mainWindow.sidebarOpen) {
            return super.onInterceptTouchEvent(ev);
        }
        return true;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // A null key is ignored rather than passed to the switch.
        if (key == null) {
            return;
        }
        // The case labels must match the keys used in SidebarSettings; any other key leaves the
        // controls untouched.
        switch (key) {

            case "KEYSNUMBER":
                keysNumItem.setTitle(mainWindow.getResources().getString(R.string.keys_num) + " : " + SidebarSettings.getKeysNumber(mainWindow));
                break;
            case "fd_on":
                sustainSwitch.setChecked(SidebarSettings.isSustainOn(mainWindow));
                break;
            case "reverb":
                reverbSwitch.setChecked(SidebarSettings.isReverbOn(mainWindow));
                break;
            case "VIBRATOR_STATE":
                vibratorSwitch.setChecked(SidebarSettings.isVibratorOn(mainWindow));
                break;

            case "keyboard_lock":
                lockSwitch.setChecked(SidebarSettings.isKeyboardLocked(mainWindow));
                break;
        }
    }

    /**
     * Reads and writes the sidebar settings in SharedPreferences
     */
    public static class SidebarSettings {
        /**
         * Every getter and setter goes through this one file, so the sidebar and its listener
         * share the same data.
         */
        public static SharedPreferences getPrefs(Context context) {
            return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        }

        public static int getKeysNumber(Context context) {
            // When the count was never stored, it defaults to the maximum polyphony rather than a
            // fixed number.
            return getPrefs(context).getInt("KEYSNUMBER", BaseInstrumentActivity.getMaxPolyphony(context));
        }

        // lock keyboard
        public static boolean isKeyboardLocked(Context sidebar) {
            return getPrefs(sidebar).getBoolean("keyboard_lock", false);
        }

        // reverb
        public static boolean isReverbOn(Context sidebar) {
            // Defaults differ per key: reverb and sustain read as on, while lock and vibration
            // read as off until stored.
            return getPrefs(sidebar).getBoolean("reverb", true);
        }

        public static boolean isSustainOn(Context sidebar) {
            return getPrefs(sidebar).getBoolean("fd_on", true);
        }

        // vibrator
        public static boolean isVibratorOn(Context sidebar) {
            return getPrefs(sidebar).getBoolean("VIBRATOR_STATE", false);
        }

        public static void setKeysNumber(Context sidebar, int num) {
            // apply() updates the in-memory values at once and writes to disk in the background,
            // and the listener registered in initViews is then notified of the key.
            getPrefs(sidebar).edit().putInt("KEYSNUMBER", num).apply();
        }

        public static void setKeyboardLock(Context sidebar, boolean lock) {
            getPrefs(sidebar).edit().putBoolean("keyboard_lock", lock).apply();
        }

        // reverb
        public static void setReverb(Context sidebar, boolean isOn) {
            getPrefs(sidebar).edit().putBoolean("reverb", isOn).apply();
        }

        public static void setSustain(Context sidebar, boolean isOn) {
            getPrefs(sidebar).edit().putBoolean("fd_on", isOn).apply();
        }

        // vibrator
        public static void setVibrator(Context sidebar, boolean isOn) {
            getPrefs(sidebar).edit().putBoolean("VIBRATOR_STATE", isOn).apply();
        }
    }
}
