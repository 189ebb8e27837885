package com.fendavo.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.fendavo.app.keyboard.KeyBoards;

import java.util.ArrayList;

import app.midi.MidiEngine;
import app.midi.SoundFontSet;

/**
 * Lifecycle: onStart inits the engine and runs the hooks, onResume restarts it, onPause pauses,
 * onStop frees releasable, onDestroy releases.
 */
public abstract class BaseInstrumentActivity extends BaseActivity
{
    // Audio synthesis
    public MidiEngine synthesizer;

    // State tracking
    public boolean active = false;

    //........................................................................
    // Configuration
    //........................................................................

    /**
     * Apply orientation-specific window flags.
     * For instruments, the same flags are used in all orientations.
     */
    @Override
    public void applyOrientationWindowFlags()
    {
        // Overrides the orientation switch; AbsActivity.onCreate calls this version before the
        // window is built.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Initialize audio
        synthesizer = MidiEngine.getInstance();

        getScreenSizeClass(this);

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // No listener is passed, so focus changes are not reported to this activity.
        if (audioManager != null)
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    @Override
    public void onDestroy()
    {
        if (synthesizer != null)
            synthesizer.release();
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioManager != null)
            audioManager.abandonAudioFocus(null);
        super.onDestroy();
    }

    //........................................................................
    // Lifecycle Management
    //........................................................................

    @Override
    public void onStart()
    {
        super.onStart();

        // Keep screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Initialize audio synthesizer first
        synthesizer = MidiEngine.getInstance();
        // Must run before the hooks and loadInstrumentSettings, which send controls to the engine.
        synthesizer.init(this);

        // Order is fixed: start hook, saved settings, then the ready hook.
        onInstrumentStart();
        loadInstrumentSettings();
        onInstrumentReady();
    }

    @Override
    public void onStop()
    {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Freed and cleared on every stop and not reloaded in onStart; whoever sets it must set it
        // again.
        if (releasable != null)
        {
            releasable.free();
            releasable = null;
        }

        super.onStop();
    }

    @Override
    public void onPause()
    {
        // Paired with restart in onResume.
        if (synthesizer != null)
            synthesizer.pause();
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Restart audio
        if (synthesizer != null)
            synthesizer.restart(this);

        // Apply audio settings
        resetRegisteredParameter();
        onEffectsApplied();
    }

    public void hideSystemBars()
    {
        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .init();
    }

    /**
     * E.g. 1080x2400 px at 420 dpi is 2.57x5.71 in, diagonal 6.27 in, so 1. No window manager
     * yields 0, same as a phone.
     */
    public static int getScreenSizeClass(Context context)
    {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null)
            return 0;

        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float widthInch = size.x / dm.xdpi;
        float heightInch = size.y / dm.ydpi;

        double diagonalInches = Math.sqrt(widthInch * widthInch + heightInch * heightInch);

        if (diagonalInches >= 12.0)
            return 4; // XL tab
        if (diagonalInches >= 10.0)
            return 3; // Large tab
        if (diagonalInches >= 7.0)
            return 2; // Normal tab
        if (diagonalInches >= 5.5)
            return 1; // Small tablet
        return 0; // Phone
    }

    //........................................................................
    // Audio Setup & Effects
    //........................................................................

    public static int getMaxPolyphony(Context context)
    {
        // Ignores the context; always 10.
        return 10;
    }

    /**
     * Apply all effect settings (distortion, reverb, echo)
     */
    public void applyEffectSettings()
    {
        if (synthesizer == null)
            return;

        // The same "settings" store that loadInstrumentSettings reads.
        SharedPreferences prefs = getSharedPreferences("settings", MODE_PRIVATE);

        // FX: distortion
        boolean on = prefs.getBoolean("fx_distortion", false);
        synthesizer.setDistortionEnabled(on);
        // Parameters are sent only when enabled; disabling leaves the last ones on the engine.
        if (on)
        {
            synthesizer.setDistortionParams(
                prefs.getInt("fx_d_i", 15),
                prefs.getFloat("fx_d_b_w", 2400.f),
                prefs.getFloat("fx_d_l_p", 8000.f)
            );
        }

        // FX: reverb
        on = prefs.getBoolean("fx_reverb", false);
        synthesizer.setReverbEnabled(on);
        if (on)
        {
            synthesizer.setReverbParams(
                prefs.getInt("fx_r_m", 0),
                prefs.getFloat("fx_r_t", 1000.f),
                prefs.getFloat("fx_r_h_f", 0.001f)
            );
        }

        // FX: echo
        on = prefs.getBoolean("fx_echo", false);
        synthesizer.setEchoEnabled(on);
        if (on)
        {
            synthesizer.setEchoParams(
                prefs.getInt("fx_e_d_w", 20),
                prefs.getFloat("fx_e_f", 15.f),
                prefs.getFloat("fx_e_d", 350.f)
            );
        }
    }

    /**
     * Hook for subclasses, called at the end of onResume().
     */
    public void onEffectsApplied()
    {
        // Subclasses can override
    }

    /**
     * Configure sustain pedal behavior based on settings
     */
    public void setSustainEnabled(boolean enabled)
    {
        if (synthesizer == null)
            return;

        // CC 72 and CC 75
        if (enabled)
        {
            // 64 is the midpoint of the 0 to 127 controller range.
            synthesizer.sendControl(72, 64);
            synthesizer.sendControl(75, 64);
        }
        else
        {
            SharedPreferences instrumentSettings = getSharedPreferences("settings", MODE_PRIVATE);
            boolean isForcedDamperOn = instrumentSettings.getBoolean("fd_on", false);

            // Default to 64 unless "fd_on" is set
            int damperLength = isForcedDamperOn ? instrumentSettings.getInt("fd_time", 64) : 64;

            synthesizer.sendControl(72, damperLength);
            synthesizer.sendControl(75, damperLength);
        }

        // Sustain pedal (CC 64) - always on/off
        synthesizer.sendControl(64, enabled ? 127 : 0);
    }

    /**
     * Reset audio parameters to defaults
     */
    public void resetRegisteredParameter()
    {
        if (synthesizer == null)
        {
            return;
        }

        // Volume at 100%
        synthesizer.setVolume(100);
    }

    /**
     * Hook for subclasses; empty by default.
     */
    public void onResetParameters()
    {
    }

    /**
     * Hook for subclasses; empty by default.
     */
    public void onAudioReleased()
    {
    }

    //........................................................................
    // Instrument-specific Configuration
    //........................................................................

    public void selectProgram(int program, Object desired)
    {
        // The desired argument is ignored.
        if (synthesizer != null)
            synthesizer.setPreset(program);
    }

    //........................................................................
    // Instrument Settings Management
    //........................................................................

    /**
     * Hook for subclasses to perform instrument-specific startup actions.
     * Called in onStart() before loading settings.
     */
    public void onInstrumentStart()
    {
        // Subclasses can override for instrument-specific startup
    }

    /**
     * Hook for subclasses to perform actions after all initialization is complete.
     * Called at the end of onStart() after all other initialization.
     */
    public abstract void onInstrumentReady();

    /**
     * Load and apply instrument settings (reverb, distortion, echo).
     * Called from onStart() to restore previous settings.
     */
    public void loadInstrumentSettings()
    {
        // Without saved values reverb is on at 100, distortion and echo 0.
        SharedPreferences p = getSharedPreferences("settings", MODE_PRIVATE);
        boolean reverbon = p.getBoolean("reverb", true);
        int reverblevel = p.getInt("reverb_va", 100);
        int distortionlevel = p.getInt("distortion_va", 0);
        int echolevel = p.getInt("echo_va", 0);

        if (synthesizer != null)
        {
            // CC 91: reverb depth
            synthesizer.sendControl(91, reverbon ? reverblevel : 0);
            synthesizer.setDistortionLevel(distortionlevel);
            synthesizer.setEchoLevel(echolevel);
        }
    }

    public MidiEngine getSynth()
    {
        return synthesizer;
    }

    public boolean isActive()
    {
        return active;
    }

    public void setActive(boolean value)
    {
        active = value;
    }

    public void addKeyBoards(KeyBoards keyBoards)
    {
        // Appends without checking duplicates; the list is never cleared here.
        keyBoardsList.add(keyBoards);
    }

    public final ArrayList<KeyBoards> keyBoardsList = new ArrayList<>();
    
    // SoundFont management
    public SoundFontSet releasable;
}
