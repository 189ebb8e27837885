/*
 * Dialog for SeekBarPreference. newInstance stores the key under ARG_KEY so the base class can
 * find the preference. onBindDialogView copies the range and value into fields and sets up the
 * bar, and onProgressChanged keeps the working value and its label in step. onDialogClosed writes
 * back only after OK and only if the change listener accepts the value; cancelling leaves the
 * preference unchanged.
 */
package com.fendavo.app.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.preference.PreferenceDialogFragmentCompat;

import com.fendavo.app.R;

public class SeekBarPreferenceDialogFragment extends PreferenceDialogFragmentCompat
                                             implements SeekBar.OnSeekBarChangeListener {
    public TextView tvValue_;
    public boolean bValueIsInt_;
    public int currentIntValue_;
    public float currentFloatValue_;
    public int minIntValue_;
    public float minFloatValue_;
    public int maxIntValue_;
    public float maxFloatValue_;

    public static SeekBarPreferenceDialogFragment newInstance(String sKey) {
        SeekBarPreferenceDialogFragment result = new SeekBarPreferenceDialogFragment();
        Bundle args = new Bundle(1);
        args.putString(ARG_KEY, sKey);
        result.setArguments(args);
        return result;
    }

    @Override
    public void onBindDialogView(View view) {
        super.onBindDialogView(view);
         SeekBarPreference hPreference = (SeekBarPreference) getPreference();
         bValueIsInt_ = hPreference.valueIsInt;
         minIntValue_ = hPreference.minIntValue;
         maxIntValue_ = hPreference.maxIntValue;
         currentIntValue_ = hPreference.intValue;
         minFloatValue_ = hPreference.minFloatValue;
         maxFloatValue_ = hPreference.maxFloatValue;
         currentFloatValue_ = hPreference.floatValue;
        TextView tvMinValue = view.findViewById(R.id.min_value);
        TextView tvMaxValue = view.findViewById(R.id.max_value);
        tvMinValue.setText( bValueIsInt_ ? Integer.toString(minIntValue_) : Float.toString(minFloatValue_));
        tvMaxValue.setText( bValueIsInt_ ? Integer.toString(maxIntValue_) : Float.toString(maxFloatValue_));
        SeekBar seekBar = view.findViewById(R.id.seek_bar);
        // The bar starts at 0 and is offset by the minimum: with ints 40 to 200 and a value of 88,
        // the max is 160 and the progress is 48.
        seekBar.setMax(maxIntValue_ - minIntValue_);
        seekBar.setProgress(currentIntValue_ - minIntValue_);
        seekBar.setOnSeekBarChangeListener(this);
        tvValue_ = (TextView) view.findViewById(R.id.current_value);
        tvValue_.setText( bValueIsInt_ ? Integer.toString(currentIntValue_) : Float.toString(currentFloatValue_));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (bValueIsInt_) {
            // Progress is shifted back by the minimum; e.g. progress 48 with a minimum of 40 gives
            // 88.
            currentIntValue_ = progress + minIntValue_;
            tvValue_.setText(String.valueOf(currentIntValue_));
        } else {
            // Float mode goes through the scaled int: a minimum of 0 and progress of 19 give 19,
            // shown as 0.19.
            currentIntValue_ = progress + minIntValue_;
            currentFloatValue_ = currentIntValue_ / 100.f;
            tvValue_.setText(String.valueOf(currentFloatValue_));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        if (positiveResult) {
            SeekBarPreference hPreference = (SeekBarPreference) getPreference();
            if (bValueIsInt_) {
                // callChangeListener lets a listener veto the value; when it refuses, nothing is
                // stored or changed.
                if (hPreference.callChangeListener(currentIntValue_)) {
                    hPreference.intValue = currentIntValue_;
                    hPreference.persistIntValue(currentIntValue_);
                }
            } else {
                if (hPreference.callChangeListener(currentFloatValue_)) {
                    hPreference.floatValue = currentFloatValue_;
                    // intValue is kept as the scaled copy, so the next dialog opens the bar at
                    // this value.
                    hPreference.intValue = (int) (currentFloatValue_ * 100);
                    hPreference.persistFloatValue(currentFloatValue_);
                }
            }
        }
    }
}
