/*
 * Dialog that edits three audio effects, distortion, reverb and echo, and stores every value in
 * the app's "settings" preferences. Each effect has an on/off switch, two circular knobs, a linear
 * bar and a reset button, all set from stored values with per-key defaults when the dialog is
 * built. Knob labels follow the finger live. A value is saved and pushed to the MidiEngine only
 * when a touch ends, the switch is toggled or reset is pressed. Each apply method rereads the
 * preferences, sends the enabled flag, and sends parameters only while that effect is on.
 */
package com.fendavo.app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.fendavo.app.R;

import me.tankery.lib.circularseekbar.CircularSeekBar;

import app.midi.MidiEngine;

public class FxPanelDialog extends AppCompatDialog {

    /**
     * Preference keys shared by the setup, reset and apply methods. Each key's default is written
     * out separately in all three, so changing one means changing the others, or the controls and
     * the engine will disagree.
     */
    public static final String PREF_DISTORTION = "fx_distortion";
    public static final String PREF_DISTORTION_BAND_WIDTH = "fx_d_b_w";
    public static final String PREF_DISTORTION_LOW_PASS = "fx_d_l_p";
    public static final String PREF_DISTORTION_INTENSITY = "fx_d_i";
    public static final String PREF_REVERB = "fx_reverb";
    public static final String PREF_REVERB_TIME = "fx_r_t";
    public static final String PREF_REVERB_HIGH_FREQUENCY = "fx_r_h_f";
    public static final String PREF_REVERB_MIX = "fx_r_m";
    public static final String PREF_ECHO = "fx_echo";
    public static final String PREF_ECHO_DELAY = "fx_e_d";
    public static final String PREF_ECHO_FEEDBACK = "fx_e_f";
    public static final String PREF_ECHO_DRY_WET = "fx_e_d_w";

    public final Context context;
    /**
     * May be null; every apply method checks it before calling the engine, so the dialog still
     * works as a pure settings editor without one.
     */
    public final MidiEngine listener;
    /**
     * These control and label fields are filled by the setup methods. The reset methods and knob
     * listeners read them later, so they are valid only after construction finishes.
     */
    public CircularSeekBar distortionBandWidthBar;
    public TextView distortionBandWidthValue;
    public CircularSeekBar distortionLowPassBar;
    public TextView distortionLowPassValue;
    public SeekBar distortionIntensityBar;
    public CircularSeekBar reverbTimeBar;
    public TextView reverbTimeValue;
    public CircularSeekBar reverbHighFreqBar;
    public TextView reverbHighFreqValue;
    public SeekBar reverbMixBar;
    public CircularSeekBar echoDelayBar;
    public TextView echoDelayValue;
    public CircularSeekBar echoFeedbackBar;
    public TextView echoFeedbackValue;
    public SeekBar echoDryWetBar;

    public FxPanelDialog(Context context, MidiEngine midiEngine) {
        super(context);
        this.context = context;
        this.listener = midiEngine;
        // The layout must be set before the section lookups below, which find each section
        // container by id.
        setContentView(R.layout.fx_panel_layout);

        Window window = getWindow();
        if (window != null) {
            // ColorDrawable(0) is fully transparent, and clearing the decor view's padding lets
            // the layout reach the window edges.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.getDecorView().setPadding(0, 0, 0, 0);
        }

        // All three sections use the same child ids, so each setup method searches only inside its
        // own container; a dialog-wide findViewById would return the first section's views every
        // time.
        SharedPreferences preferences = getPreferences();
        setupDistortionSection((ViewGroup) findViewById(R.id.distortion_settings), preferences);
        setupReverbSection((ViewGroup) findViewById(R.id.reverb_settings), preferences);
        setupEchoSection((ViewGroup) findViewById(R.id.echo_settings), preferences);
    }

    /**
     * Reads the stored state rather than the controls, so it reflects whatever the last listener
     * or reset wrote. With the switch off, only setReverbEnabled(false) is sent and no parameters
     * follow. Arguments go in the order mix, time, high frequency.
     */
    private void applyReverbSettings() {
        if (this.listener != null) {
            SharedPreferences preferences = getPreferences();
            boolean enabled = preferences.getBoolean(PREF_REVERB, false);
            this.listener.setReverbEnabled(enabled);
            if (enabled) {
                // Stored mix ranges from -96 to 0 because of the offset applied by the mix bar in
                // setupReverbSection.
                int reverbMix = preferences.getInt(PREF_REVERB_MIX, 0);
                float reverbTime = preferences.getFloat(PREF_REVERB_TIME, 1000.0f);
                float reverbHighFrequency = preferences.getFloat(PREF_REVERB_HIGH_FREQUENCY, 0.001f);
                this.listener.setReverbParams(reverbMix, reverbTime, reverbHighFrequency);
            }
        }
    }

    public final void setupDistortionSection(ViewGroup viewGroup, final SharedPreferences sharedPreferences) {
        TextView title = viewGroup.findViewById(R.id.switch_label);
        title.setText(R.string.fx_distortion);
        // The ImageView's selected state serves as the switch value; a click inverts it, saves it
        // and reapplies the effect.
        final ImageView switchView = viewGroup.findViewById(R.id.switch1);
        switchView.setSelected(sharedPreferences.getBoolean(PREF_DISTORTION, false));
        switchView.setOnClickListener(new View.OnClickListener() { 
            public void onClick(View view) {
                boolean selected = !view.isSelected();
                view.setSelected(selected);
                // apply() writes to disk asynchronously but updates the in-memory preferences at
                // once, so applyDistortionSettings on the next line already reads the new flag.
                sharedPreferences.edit().putBoolean(PREF_DISTORTION, selected).apply();
                applyDistortionSettings();
            }
        });

        TextView bandWidthName = viewGroup.findViewById(R.id.circular_bar_name_1);
        bandWidthName.setText(R.string.fx_band_width);
        distortionBandWidthBar = viewGroup.findViewById(R.id.circular_bar_1);
        // Band width runs from 0 to 8000 and falls back to 2400 when nothing is stored.
        distortionBandWidthBar.setMax(8000.0f);
        float bandWidth = sharedPreferences.getFloat(PREF_DISTORTION_BAND_WIDTH, 2400.0f);
        distortionBandWidthBar.setProgress(bandWidth);
        distortionBandWidthValue = viewGroup.findViewById(R.id.circular_value1);
        distortionBandWidthValue.setText((int) bandWidth + "Hz");
        distortionBandWidthBar.setOnSeekBarChangeListener(new me.tankery.lib.circularseekbar.CircularSeekBar.OnCircularSeekBarChangeListener() { 
            @Override 
            public void onStopTrackingTouch(CircularSeekBar circularSeekBar) {
                // Math.round returns an int that widens back to float, so a release at 2400.6 is
                // stored as 2401.0 and shown as "2401Hz".
                float roundedBandWidth = Math.round(distortionBandWidthBar.getProgress());
                sharedPreferences.edit().putFloat(PREF_DISTORTION_BAND_WIDTH, roundedBandWidth).apply();
                distortionBandWidthValue.setText((int) roundedBandWidth + "Hz");
                applyDistortionSettings();
            }

            @Override 
            public void onStartTrackingTouch(CircularSeekBar circularSeekBar) {
            }

            @Override 
            public void onProgressChanged(CircularSeekBar circularSeekBar, float progress, boolean fromUser) {
                // While dragging, only the label follows the finger; nothing is saved or sent
                // until onStopTrackingTouch.
                float roundedProgress = Math.round(progress);
                distortionBandWidthValue.setText((int) roundedProgress + "Hz");
            }
        });

        TextView lowPassName = viewGroup.findViewById(R.id.circular_bar_name_2);
        lowPassName.setText(R.string.fx_low_pass);
        distortionLowPassBar = viewGroup.findViewById(R.id.circular_bar_2);
        distortionLowPassBar.setMax(8000.0f);
        // Low pass defaults to 8000, the top of its range, so a fresh install starts with the knob
        // fully turned.
        float lowPass = sharedPreferences.getFloat(PREF_DISTORTION_LOW_PASS, 8000.0f);
        distortionLowPassBar.setProgress(lowPass);
        distortionLowPassValue = viewGroup.findViewById(R.id.circular_value2);
        distortionLowPassValue.setText((int) lowPass + "Hz");
        distortionLowPassBar.setOnSeekBarChangeListener(new me.tankery.lib.circularseekbar.CircularSeekBar.OnCircularSeekBarChangeListener() { 
            @Override 
            public void onStopTrackingTouch(CircularSeekBar circularSeekBar) {
                float roundedLowPass = Math.round(distortionLowPassBar.getProgress());
                sharedPreferences.edit().putFloat(PREF_DISTORTION_LOW_PASS, roundedLowPass).apply();
                distortionLowPassValue.setText((int) roundedLowPass + "Hz");
                applyDistortionSettings();
            }

            @Override 
            public void onStartTrackingTouch(CircularSeekBar circularSeekBar) {
            }

            @Override 
            public void onProgressChanged(CircularSeekBar circularSeekBar, float progress, boolean fromUser) {
                float roundedProgress = Math.round(progress);
                distortionLowPassValue.setText((int) roundedProgress + "Hz");
            }
        });

        TextView intensityName = viewGroup.findViewById(R.id.seek_bar_name);
        intensityName.setText(R.string.fx_intensity);
        distortionIntensityBar = viewGroup.findViewById(R.id.seek_bar_1);
        distortionIntensityBar.setMax(100);
        // Intensity is a plain integer from 0 to 100 with a default of 15; progress changes during
        // a drag are ignored and only the release is saved.
        distortionIntensityBar.setProgress(sharedPreferences.getInt(PREF_DISTORTION_INTENSITY, 15));
        distortionIntensityBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() { 
            @Override 
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override 
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override 
            public void onStopTrackingTouch(SeekBar seekBar) {
                sharedPreferences.edit().putInt(PREF_DISTORTION_INTENSITY, distortionIntensityBar.getProgress()).apply();
                applyDistortionSettings();
            }
        });

        // Reset restores this section's knob and bar defaults but leaves the on/off switch and its
        // stored flag untouched.
        viewGroup.findViewById(R.id.reset).setOnClickListener(
            (view) -> resetDistortion(sharedPreferences, view));
    }

    public final void setupEchoSection(ViewGroup viewGroup, final SharedPreferences sharedPreferences) {
        TextView title = viewGroup.findViewById(R.id.switch_label);
        title.setText(R.string.fx_echo);
        final ImageView switchView = viewGroup.findViewById(R.id.switch1);
        switchView.setSelected(sharedPreferences.getBoolean(PREF_ECHO, false));
        // Echo repeats the distortion pattern: the toggle saves the flag, then applyEchoSettings
        // reads it back from the in-memory preferences.
        switchView.setOnClickListener(new View.OnClickListener() { 
            public void onClick(View view) {
                boolean selected = !view.isSelected();
                view.setSelected(selected);
                sharedPreferences.edit().putBoolean(PREF_ECHO, selected).apply();
                applyEchoSettings();
            }
        });

        TextView delayName = viewGroup.findViewById(R.id.circular_bar_name_1);
        delayName.setText(R.string.fx_delay);
        echoDelayBar = viewGroup.findViewById(R.id.circular_bar_1);
        // Delay spans 0 to 2000 with a default of 350 and is labelled with an "Ms" suffix.
        echoDelayBar.setMax(2000.0f);
        float delay = sharedPreferences.getFloat(PREF_ECHO_DELAY, 350.0f);
        echoDelayBar.setProgress(delay);
        echoDelayValue = viewGroup.findViewById(R.id.circular_value1);
        echoDelayValue.setText((int) delay + "Ms");
        echoDelayBar.setOnSeekBarChangeListener(new me.tankery.lib.circularseekbar.CircularSeekBar.OnCircularSeekBarChangeListener() { 
            @Override 
            public void onStopTrackingTouch(CircularSeekBar circularSeekBar) {
                // Rounded to a whole number as with the distortion knobs, so 349.5 is stored as
                // 350.0.
                float roundedDelay = Math.round(echoDelayBar.getProgress());
                sharedPreferences.edit().putFloat(PREF_ECHO_DELAY, roundedDelay).apply();
                echoDelayValue.setText((int) roundedDelay + "Ms");
                applyEchoSettings();
            }

            @Override 
            public void onStartTrackingTouch(CircularSeekBar circularSeekBar) {
            }

            @Override 
            public void onProgressChanged(CircularSeekBar circularSeekBar, float progress, boolean fromUser) {
                float roundedProgress = Math.round(progress);
                echoDelayValue.setText((int) roundedProgress + "Ms");
            }
        });

        TextView feedbackName = viewGroup.findViewById(R.id.circular_bar_name_2);
        feedbackName.setText(R.string.fx_feedback);
        echoFeedbackBar = viewGroup.findViewById(R.id.circular_bar_2);
        // Feedback is kept as a float from 0 to 100, shown with a percent sign and defaulting to
        // 15.
        echoFeedbackBar.setMax(100.0f);
        float feedback = sharedPreferences.getFloat(PREF_ECHO_FEEDBACK, 15.0f);
        echoFeedbackBar.setProgress(feedback);
        echoFeedbackValue = viewGroup.findViewById(R.id.circular_value2);
        echoFeedbackValue.setText((int) feedback + "%");
        echoFeedbackBar.setOnSeekBarChangeListener(new me.tankery.lib.circularseekbar.CircularSeekBar.OnCircularSeekBarChangeListener() { 
            @Override 
            public void onStopTrackingTouch(CircularSeekBar circularSeekBar) {
                float roundedFeedback = Math.round(echoFeedbackBar.getProgress());
                sharedPreferences.edit().putFloat(PREF_ECHO_FEEDBACK, roundedFeedback).apply();
                echoFeedbackValue.setText((int) roundedFeedback + "%");
                applyEchoSettings();
            }

            @Override 
            public void onStartTrackingTouch(CircularSeekBar circularSeekBar) {
            }

            @Override 
            public void onProgressChanged(CircularSeekBar circularSeekBar, float progress, boolean fromUser) {
                float roundedProgress = Math.round(progress);
                echoFeedbackValue.setText((int) roundedProgress + "%");
            }
        });

        TextView dryWetName = viewGroup.findViewById(R.id.seek_bar_name);
        dryWetName.setText(R.string.fx_dry_wet);
        echoDryWetBar = viewGroup.findViewById(R.id.seek_bar_1);
        echoDryWetBar.setMax(100);
        // Dry/wet is stored as an int from 0 to 100 with a default of 20, written only when the
        // thumb is released.
        echoDryWetBar.setProgress(sharedPreferences.getInt(PREF_ECHO_DRY_WET, 20));
        echoDryWetBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() { 
            @Override 
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override 
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override 
            public void onStopTrackingTouch(SeekBar seekBar) {
                sharedPreferences.edit().putInt(PREF_ECHO_DRY_WET, echoDryWetBar.getProgress()).apply();
                applyEchoSettings();
            }
        });

        viewGroup.findViewById(R.id.reset).setOnClickListener(
            (view) -> resetEcho(sharedPreferences, view));
    }

    public final void setupReverbSection(ViewGroup viewGroup, final SharedPreferences sharedPreferences) {
        TextView title = viewGroup.findViewById(R.id.switch_label);
        title.setText(R.string.fx_reverb);
        final ImageView switchView = viewGroup.findViewById(R.id.switch1);
        switchView.setSelected(sharedPreferences.getBoolean(PREF_REVERB, false));
        // Toggling reverb off sends only the disabled flag; the stored time, high-frequency and
        // mix values stay in the preferences for the next time it is switched on.
        switchView.setOnClickListener(new View.OnClickListener() { 
            public void onClick(View view) {
                boolean selected = !view.isSelected();
                view.setSelected(selected);
                sharedPreferences.edit().putBoolean(PREF_REVERB, selected).apply();
                applyReverbSettings();
            }
        });

        TextView timeName = viewGroup.findViewById(R.id.circular_bar_name_1);
        timeName.setText(R.string.fx_time);
        reverbTimeBar = viewGroup.findViewById(R.id.circular_bar_1);
        // Reverb time spans 0 to 3000 with a default of 1000 and an "Ms" label.
        reverbTimeBar.setMax(3000.0f);
        float time = sharedPreferences.getFloat(PREF_REVERB_TIME, 1000.0f);
        reverbTimeBar.setProgress(time);
        reverbTimeValue = viewGroup.findViewById(R.id.circular_value1);
        reverbTimeValue.setText((int) time + "Ms");
        reverbTimeBar.setOnSeekBarChangeListener(new me.tankery.lib.circularseekbar.CircularSeekBar.OnCircularSeekBarChangeListener() { 
            @Override 
            public void onStopTrackingTouch(CircularSeekBar circularSeekBar) {
                float roundedTime = Math.round(reverbTimeBar.getProgress());
                sharedPreferences.edit().putFloat(PREF_REVERB_TIME, roundedTime).apply();
                reverbTimeValue.setText((int) roundedTime + "Ms");
                applyReverbSettings();
            }

            @Override 
            public void onStartTrackingTouch(CircularSeekBar circularSeekBar) {
            }

            @Override 
            public void onProgressChanged(CircularSeekBar circularSeekBar, float progress, boolean fromUser) {
                float roundedProgress = Math.round(progress);
                reverbTimeValue.setText((int) roundedProgress + "Ms");
            }
        });

        TextView highFreqName = viewGroup.findViewById(R.id.circular_bar_name_2);
        highFreqName.setText(R.string.fx_high_frequency);
        reverbHighFreqBar = viewGroup.findViewById(R.id.circular_bar_2);
        // High frequency is a fraction between 0 and 1 with a default of 0.001, so it is shown
        // with String.valueOf rather than a unit suffix.
        reverbHighFreqBar.setMax(1.0f);
        float highFreq = sharedPreferences.getFloat(PREF_REVERB_HIGH_FREQUENCY, 0.001f);
        reverbHighFreqBar.setProgress(highFreq);
        reverbHighFreqValue = viewGroup.findViewById(R.id.circular_value2);
        reverbHighFreqValue.setText(String.valueOf(highFreq));
        reverbHighFreqBar.setOnSeekBarChangeListener(new me.tankery.lib.circularseekbar.CircularSeekBar.OnCircularSeekBarChangeListener() { 
            @Override 
            public void onStopTrackingTouch(CircularSeekBar circularSeekBar) {
                // Rounds to three decimals: 0.12345 times 1000 is 123.45, which rounds to 123 and
                // divides back to 0.123.
                float roundedHighFreq = Math.round(reverbHighFreqBar.getProgress() * 1000.0f) / 1000.0f;
                sharedPreferences.edit().putFloat(PREF_REVERB_HIGH_FREQUENCY, roundedHighFreq).apply();
                reverbHighFreqValue.setText(String.valueOf(roundedHighFreq));
                applyReverbSettings();
            }

            @Override 
            public void onStartTrackingTouch(CircularSeekBar circularSeekBar) {
            }

            @Override 
            public void onProgressChanged(CircularSeekBar circularSeekBar, float progress, boolean fromUser) {
                // Uses the same three-decimal rounding as the release handler, so the label during
                // a drag matches the value saved on release.
                float roundedProgress = Math.round(progress * 1000.0f) / 1000.0f;
                reverbHighFreqValue.setText(String.valueOf(roundedProgress));
            }
        });

        TextView mixName = viewGroup.findViewById(R.id.seek_bar_name);
        mixName.setText(R.string.fx_mix);
        reverbMixBar = viewGroup.findViewById(R.id.seek_bar_1);
        // The bar covers 0 to 96 while the stored mix covers -96 to 0. Progress is the stored
        // value plus 96, so the default of 0 puts the bar at its right end and a stored -40 puts
        // it at 56.
        reverbMixBar.setMax(96);
        reverbMixBar.setProgress(sharedPreferences.getInt(PREF_REVERB_MIX, 0) + 96);
        reverbMixBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() { 
            @Override 
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override 
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override 
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Reverses the +96 offset, so releasing at 50 saves -46 and releasing at the far
                // right saves 0.
                int progress = reverbMixBar.getProgress() - 96;
                sharedPreferences.edit().putInt(PREF_REVERB_MIX, progress).apply();
                applyReverbSettings();
            }
        });

        viewGroup.findViewById(R.id.reset).setOnClickListener(
            (view) -> resetReverb(sharedPreferences, view));
    }

    /**
     * Writes all three defaults in one editor batch and moves the controls and labels to match. It
     * then pushes the result to the engine through applyDistortionSettings, which sends parameters
     * only if distortion is switched on.
     */
    public final void resetDistortion(SharedPreferences sharedPreferences, View view) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat(PREF_DISTORTION_BAND_WIDTH, 2400.0f);
        editor.putFloat(PREF_DISTORTION_LOW_PASS, 8000.0f);
        editor.putInt(PREF_DISTORTION_INTENSITY, 15);
        editor.apply();
        distortionBandWidthBar.setProgress(2400.0f);
        // The labels are set by hand because programmatic setProgress does not pass through the
        // stop-tracking handlers that normally format them.
        distortionBandWidthValue.setText("2400Hz");
        distortionLowPassBar.setProgress(8000.0f);
        distortionLowPassValue.setText("8000Hz");
        distortionIntensityBar.setProgress(15);
        applyDistortionSettings();
    }

    public final void resetEcho(SharedPreferences sharedPreferences, View view) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat(PREF_ECHO_DELAY, 350.0f);
        editor.putFloat(PREF_ECHO_FEEDBACK, 15.0f);
        editor.putInt(PREF_ECHO_DRY_WET, 20);
        editor.apply();
        // Bar positions and label strings repeat the echo defaults written just above, so the
        // panel shows exactly what was stored.
        echoDelayBar.setProgress(350.0f);
        echoDelayValue.setText("350Ms");
        echoFeedbackBar.setProgress(15.0f);
        echoFeedbackValue.setText("15%");
        echoDryWetBar.setProgress(20);
        applyEchoSettings();
    }

    public final void resetReverb(SharedPreferences sharedPreferences, View view) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat(PREF_REVERB_TIME, 1000.0f);
        editor.putFloat(PREF_REVERB_HIGH_FREQUENCY, 0.001f);
        editor.putInt(PREF_REVERB_MIX, 0);
        editor.apply();
        reverbTimeBar.setProgress(1000.0f);
        reverbTimeValue.setText("1000Ms");
        reverbHighFreqBar.setProgress(0.001f);
        reverbHighFreqValue.setText("0.001");
        // Bar position 96 corresponds to the stored mix of 0 written above, because of the +96
        // offset.
        reverbMixBar.setProgress(96);
        applyReverbSettings();
    }

    public final SharedPreferences getPreferences() {
        // Mode 0 is Context.MODE_PRIVATE. Every read and write in this dialog goes through this
        // one file, including the apply methods, which is why the listeners and the engine always
        // agree.
        return this.context.getSharedPreferences("settings", 0);
    }

    @Override 
    public void onStart() {
        // Reapplies the transparent background and zero padding each time the dialog starts,
        // matching what the constructor set.
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.getDecorView().setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Pushes the stored distortion state to the engine: the enabled flag always, then intensity,
     * band width and low pass only while enabled. The fallback defaults match those in
     * setupDistortionSection and resetDistortion.
     */
    public final void applyDistortionSettings() {
        if (this.listener != null) {
            SharedPreferences preferences = getPreferences();
            boolean enabled = preferences.getBoolean(PREF_DISTORTION, false);
            this.listener.setDistortionEnabled(enabled);
            if (enabled) {
                int distortionIntensity = preferences.getInt(PREF_DISTORTION_INTENSITY, 15);
                float distortionBandWidth = preferences.getFloat(PREF_DISTORTION_BAND_WIDTH, 2400.0f);
                float distortionLowPass = preferences.getFloat(PREF_DISTORTION_LOW_PASS, 8000.0f);
                this.listener.setDistortionParams(distortionIntensity, distortionBandWidth, distortionLowPass);
            }
        }
    }

    /**
     * Sends the echo flag, then dry/wet, feedback and delay in that order, but only while echo is
     * enabled; the reset and setup methods use the same defaults.
     */
    public final void applyEchoSettings() {
        if (this.listener != null) {
            SharedPreferences preferences = getPreferences();
            boolean enabled = preferences.getBoolean(PREF_ECHO, false);
            this.listener.setEchoEnabled(enabled);
            if (enabled) {
                int echoDryWet = preferences.getInt(PREF_ECHO_DRY_WET, 20);
                float echoFeedback = preferences.getFloat(PREF_ECHO_FEEDBACK, 15.0f);
                float echoDelay = preferences.getFloat(PREF_ECHO_DELAY, 350.0f);
                this.listener.setEchoParams(echoDryWet, echoFeedback, echoDelay);
            }
        }
    }
}
