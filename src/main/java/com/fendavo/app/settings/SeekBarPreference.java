/*
 * Dialog preference holding one value that the user edits as an int on a seek bar. With value_type
 * 0 or absent it works in ints between minIntValue and maxIntValue (defaults 0 and 100). Otherwise
 * it works in floats (defaults 0 and 1) and keeps an int copy scaled by 100, so the bar still sees
 * integers. The value is read from the "settings" file at construction with per-key defaults, and
 * SeekBarPreferenceDialogFragment edits it. The summary shows the value after the base text.
 */
package com.fendavo.app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.DialogPreference;

import com.fendavo.app.R;

/**
 * A dialog preference that lets the user choose a value with a seek bar.
 */
public final class SeekBarPreference extends DialogPreference {
    public final int minIntValue;
    public final int maxIntValue;
    public final float minFloatValue;
    public final float maxFloatValue;
    public int intValue;
    public float floatValue;
    public final boolean valueIsInt;

    public SeekBarPreference(@NonNull Context context,
                             @Nullable AttributeSet attrs) {
        super(context, attrs);
        // 0 selects int mode; any other value selects float mode.
        valueIsInt = 0 == attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto",
                                                     "value_type",
                                                     0);
        SharedPreferences hSP = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        String key = getKey();
        if (valueIsInt) {
            minIntValue = attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto",
                                                     "minIntValue",
                                                     0);
            maxIntValue = attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto",
                                                     "maxIntValue",
                                                     100);
            minFloatValue = 0.f;
            maxFloatValue = 0.f;
            intValue = getStoredInt(hSP, key);
        } else {
            minFloatValue = attrs.getAttributeFloatValue("http://schemas.android.com/apk/res-auto",
                                                         "minFloatValue",
                                                         0.f);
            maxFloatValue = attrs.getAttributeFloatValue("http://schemas.android.com/apk/res-auto",
                                                         "maxFloatValue",
                                                         1.f);
            // The float limits are scaled by 100 and truncated: 0.0 to 1.0 gives an int range of 0
            // to 100, with one step worth 0.01.
            minIntValue = (int) (minFloatValue * 100);
            maxIntValue = (int) (maxFloatValue * 100);
            floatValue = getStoredFloat(hSP, key);
            // E.g. a stored 0.5 gives an intValue of 50.
            intValue = (int) (floatValue * 100);
        }

        setDialogLayoutResource(R.layout.prefs_dialog_slider);
        setPositiveButtonText(android.R.string.ok);
        setNegativeButtonText(android.R.string.cancel);
    }

    public static int getStoredInt(@NonNull SharedPreferences hPreferences,
                                   String tKey) {
        // A preference without a key reads nothing and counts as 0.
        if (tKey == null) {
            return 0;
        }
        switch (tKey) {
            // The keys listed here get their own defaults when nothing is stored; any other key
            // defaults to 0.
            case "KEYSNUMBER": return hPreferences.getInt(tKey, 10);
            case "METRONOME_BMP":  return hPreferences.getInt(tKey, 88);
            case "fd_time":  return hPreferences.getInt(tKey, 90);
            case "reverb_va":  return hPreferences.getInt(tKey, 100);
        }
        return hPreferences.getInt(tKey, 0);
    }

    public static float getStoredFloat(@NonNull SharedPreferences hPreferences,
                                       String tKey) {
        if (tKey == null) {
            return 0.f;
        }
        switch (tKey) {
            case "PRESSURERATIO":  return hPreferences.getFloat(tKey, 0.19f);
        }
        return hPreferences.getFloat(tKey, 0.f);
    }

    public void persistFloatValue(float fValue) {
        // notifyChanged after persisting refreshes the shown summary, which getSummary builds from
        // the current field values.
        persistFloat(fValue);
        notifyChanged();
    }

    public void persistIntValue(int nValue) {
        persistInt(nValue);
        notifyChanged();
    }

    @Override
    public CharSequence getSummary() {
        CharSequence summary = super.getSummary();
        String sSummary = summary != null ? summary.toString() : "";
        // E.g. a summary of "Tempo" with intValue 88 gives "Tempo 88".
        return sSummary + " " +
                (valueIsInt ? Integer.toString(intValue) : Float.toString(floatValue));
    }
}
