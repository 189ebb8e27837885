package com.fendavo.app.keyboard;

import android.view.View;
import android.widget.ImageView;

import com.fendavo.app.BaseInstrumentActivity;
import com.fendavo.app.R;

import java.util.ArrayList;

import app.midi.MidiEngine;
import app.storage2.AppPrefs;

/**
 * Keyboard screen base with a second player: the keyboards that follow the chosen instrument
 * (channel 0) and the ones that play on the second channel (channel 1), the instrument button and
 * the instrument choice, stored as AppPrefs' last instrument.
 */
public abstract class BaseInstrumentActivityWith2Player extends BaseInstrumentActivity {

    /**
     * The second channel: its program and the engine events of the keyboards bound to it.
     */
    public static class ChannelState implements KeyBoards.KeyListener {
        public final int channel;
        public int program;
        public Object listener;

        public ChannelState(int channel, int program) {
            this.channel = channel;
            this.program = program;
        }

        public int getProgram() {
            return program;
        }

        public Object getListener() {
            return listener;
        }

        public void setListener(Object listener) {
            this.listener = listener;
        }

        /**
         * Runs an engine call on this channel and then returns the engine to its own channel.
         */
        private void onChannel(MidiEngine engine, Runnable call) {
            if (engine == null) return;
            int saved = engine.channel;
            engine.channel = channel;
            try {
                call.run();
            } finally {
                engine.channel = saved;
            }
        }

        public void sendControlChange(int control, int value) {
            MidiEngine engine = MidiEngine.getInstance();
            onChannel(engine, () -> engine.sendControl(control, value));
        }

        @Override
        public void onKeyPress(int keyIndex, int velocity) {
            MidiEngine engine = MidiEngine.getInstance();
            onChannel(engine, () -> engine.onKeyPress(keyIndex, velocity));
        }

        @Override
        public void onKeyRelease(int keyIndex) {
            MidiEngine engine = MidiEngine.getInstance();
            onChannel(engine, () -> engine.onKeyRelease(keyIndex));
        }

        @Override
        public void onKeyCancel(int keyIndex) {
            MidiEngine engine = MidiEngine.getInstance();
            onChannel(engine, () -> engine.onKeyCancel(keyIndex));
        }

        @Override
        public void onKeyStop(int keyIndex) {
            MidiEngine engine = MidiEngine.getInstance();
            onChannel(engine, () -> engine.onKeyStop(keyIndex));
        }

        @Override
        public void onKeyVelocity(int keyIndex, int velocity) {
            MidiEngine engine = MidiEngine.getInstance();
            onChannel(engine, () -> engine.onKeyVelocity(keyIndex, velocity));
        }
    }

    /** Keyboards that play the chosen instrument: every keyboard adds itself on creation. */
    public final ArrayList<KeyBoards> instrumentTracks = keyBoardsList;
    /** Keyboards moved to the second channel. */
    public final ArrayList<KeyBoards> instrumentButtonTracks = new ArrayList<>();
    public ChannelState secondChannel = new ChannelState(1, 0);
    public ImageView instrumentButton;

    /** The root the skin is drawn on: the current content. */
    public View getInstrumentTheme() {
        return contentView;
    }

    public boolean isDualPlayerMode() {
        return false;
    }

    public boolean isMidiRecording() {
        return false;
    }

    /** The chosen instrument, one of InstrumentGridDialog's values (257 grand piano ...). */
    public int getInstrumentIndex() {
        return AppPrefs.getLastInstrument(this);
    }

    /**
     * Maps an instrument value to its General MIDI program, as learn mode does.
     */
    public static int programOf(int instrument) {
        switch (instrument) {
            case 258: return 1;
            case 259: return 10;
            case 260: return 38;
            case 261: return 19;
            case 262: return 39;
            default: return 0;
        }
    }

    public void selectInstrument(int instrument, Object desired) {
        AppPrefs.setLastInstrument(this, instrument);
        int program = programOf(instrument);
        if (synthesizer != null) {
            // Controllers are reset first so the previous instrument's settings do not carry over.
            synthesizer.resetControllers();
            synthesizer.selectInstrument(this, 0, program);
        }
        refreshInstrumentButton();
    }

    @Override
    public void onInstrumentStart() {
        super.onInstrumentStart();
        if (synthesizer != null) {
            synthesizer.selectInstrument(this, 0, programOf(getInstrumentIndex()));
        }
    }

    public void refreshInstrumentButton() {
        if (instrumentButton == null) return;
        int icon;
        switch (getInstrumentIndex()) {
            case 259: icon = R.mipmap.actionbar_musicbox; break;
            case 260: icon = R.mipmap.actionbar_rhodes; break;
            case 261: icon = R.mipmap.actionbar_organ; break;
            case 262: icon = R.mipmap.actionbar_synth; break;
            default: icon = R.mipmap.actionbar_ins_grand_piano; break;
        }
        instrumentButton.setImageResource(icon);
    }

    /**
     * The forced damper length ("fd_time") reaches the engine through the sustain setting.
     */
    public void applyDelayTime() {
        setSustainEnabled(sustainOn);
    }

    /** The pedal state last sent, so that a damper change keeps it. */
    private boolean sustainOn;

    @Override
    public void setSustainEnabled(boolean enabled) {
        sustainOn = enabled;
        super.setSustainEnabled(enabled);
    }

    /** The sidebar's and settings' reverb switch and level take effect at once. */
    @Override
    public void onEffectsApplied() {
        loadInstrumentSettings();
    }

    public void onPedalChanged(boolean down) {
        setSustainEnabled(down);
    }
}
