/*
 * Drives a BASSMIDI synthesizer stream as a process-wide singleton that turns keyboard events into
 * MIDI notes. init sets up BASS output at the device's reported sample rate, creates one
 * two-channel MIDI stream, loads every .sf2 asset under soundbank and sets channel volumes. Most
 * methods return early while streamHandle is 0. Key callbacks become note events on the current
 * channel, while sendControl, the preset and instrument setters and the effect setters change the
 * same stream. freeAll and release undo init, and restart either resumes output or rebuilds
 * everything.
 */
package app.midi;

import android.content.Context;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.os.Build;

import com.fendavo.app.keyboard.KeyBoards;
import com.un4seen.bass.BASS;
import com.un4seen.bass.BASSMIDI;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Implements KeyBoards.KeyListener so that key callbacks map straight to note-on and note-off
 * events on the stream.
 */
public class MidiEngine implements KeyBoards.KeyListener {
    public static final String LIBRARY_NAME = "libbass";
    public static final int MAX_CHANNELS = 2;
    public static final int STREAM_FLAGS = 256;
    public static final int TIMEOUT_MS = 1000;
    public static final int EVENT_RELEASE = 26;
    public static final int EVENT_DECAY = 27;
    public static final int EVENT_PAN = 29;
    public static final int EVENT_RESET = 61;
    public static final int EVENT_EXPRESSION = 16;
    public static final int FLAG_ONE = 1;
    public static final int ATTR_PITCH = 73734;
    public static final int ATTR_VOLUME = 73738;
    public static final int EVENT_NOTE = 1;
    public static final int EVENT_PROGRAM = 2;
    public static final int EVENT_PITCH = 4;
    public static final int EVENT_VOLUME = 12;
    public static final int EVENT_BANK = 10;
    public static final int EVENT_SUSTAIN = 15;
    public static final int EVENT_NOTES_OFF = 18;
    public static final int EVENT_PORTA_NOTE = 21;
    public static final int EVENT_MODE = 22;
    public static final int EVENT_REVERB = 23;
    public static final int EVENT_CHORUS = 24;
    public static final int EVENT_CUTOFF = 25;
    /**
     * Shared instance, created lazily by getInstance and set back to null by release, so the next
     * getInstance builds a fresh engine.
     */
    public static MidiEngine instance;
    /**
     * Handle of the BASSMIDI stream; 0 means not initialised, and most methods check it before
     * touching BASS.
     */
    public int streamHandle;
    /**
     * Every font handle loaded through loadSoundBanks or addFont, kept so freeAll can free them;
     * unlike fontList, it is not cleared when the banks are reloaded.
     */
    public final ArrayList<Integer> fontHandles = new ArrayList<>();
    /**
     * Font entries (handle, bank, preset) applied to the stream; hasFont searches this list and
     * addFont re-sends all of it.
     */
    public final ArrayList<BASSMIDI.BASS_MIDI_FONT> fontList = new ArrayList<>();
    /**
     * Bank and preset last chosen; setPreset reuses bank, while selectInstrument overwrites both.
     */
    public int bank = 0;
    public int preset = 0;
    /**
     * MIDI channel that key callbacks, sendControl and program changes target; it is not
     * range-checked against MAX_CHANNELS.
     */
    public int channel = 0;
    /**
     * Effect handles on the stream, 0 when the effect is absent; the enable and level setters add
     * an effect only while its handle is 0, so effects never stack.
     */
    public int distortionFx;
    public int reverbFx;
    public int echoFx;

    /**
     * Synchronized so two threads cannot both see null and create separate engines; the engine is
     * not initialised here, so callers must still call init.
     */
    public static synchronized MidiEngine getInstance() {
        if (instance == null) {
            instance = new MidiEngine();
        }
        return instance;
    }

    public boolean init(Context context) {
        // Calling init again while a stream exists does nothing and reports success.
        if (streamHandle != 0) {
            return true;
        }
        System.currentTimeMillis();
        int version = BASS.Utils.HIWORD(BASS.BASS_GetVersion());
        // Requires BASS 2.4 (0x0204)
        if (version != 516) {
            return false;
        }
        // Both branches set config 27 to 0, and API level 27 and above also sets config 67 to 1
        // first; any failure code is read and discarded, and init continues.
        if (Build.VERSION.SDK_INT >= 27) {
            BASS.BASS_SetConfig(67, 1);
            if (!BASS.BASS_SetConfig(27, 0)) BASS.BASS_ErrorGetCode();
        } else {
            if (!BASS.BASS_SetConfig(27, 0)) BASS.BASS_ErrorGetCode();
        }
        int outputSampleRate = 44100;
        try {
            // best-effort: query device output sample rate to choose an appropriate init rate
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            String rateProp = am.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
            if (rateProp != null) {
                int parsed = Integer.parseInt(rateProp);
                // Only plausible rates are accepted: a reported 48000 is used, while 0, 500000 or
                // a non-numeric string (which throws and is ignored) leaves the 44100 default.
                if (parsed >= 8000 && parsed <= 192000) outputSampleRate = parsed;
            }
        } catch (Exception ignored) {
        }
        // Device -1 selects the default output; if this fails, no stream exists yet, so nothing
        // needs freeing.
        if (!BASS.BASS_Init(-1, outputSampleRate, 0)) {
            BASS.BASS_ErrorGetCode();

            return false;
        }
        System.currentTimeMillis();
        // With config 54 nonzero, the stream is first tried with STREAM_FLAGS and retried with
        // flag bit 23 if that fails; otherwise bit 23 is used directly. Either way the stream has
        // two MIDI channels, matching MAX_CHANNELS.
        if (BASS.BASS_GetConfig(54) != 0) {
            streamHandle = BASSMIDI.BASS_MIDI_StreamCreate(2, STREAM_FLAGS, 0);
            if (streamHandle == 0) {
                streamHandle = BASSMIDI.BASS_MIDI_StreamCreate(2, (1 << 23), 0);
            }
        } else {
            streamHandle = BASSMIDI.BASS_MIDI_StreamCreate(2, (1 << 23), 0);
        }
        // BASS is freed when the stream cannot be created, so that a later init can call BASS_Init
        // again.
        if (streamHandle == 0) {
            BASS.BASS_ErrorGetCode();
            BASS.BASS_Free();
            return false;
        }
        System.currentTimeMillis();
        BASS.BASS_ChannelSetAttribute(streamHandle, 13, 0f);
        if (!BASS.BASS_SetConfig(66561, 1000)) {
            BASS.BASS_SetConfig(66561, 500);
        }
        BASS.BASS_ChannelSetAttribute(streamHandle, 73731, 1000f);
        BASS.BASS_ChannelSetAttribute(streamHandle, 73729, 95f);
        // 73734 is the same attribute as ATTR_PITCH; it is set to 1 on API level 25 and above and
        // to 0 below.
        BASS.BASS_ChannelSetAttribute(streamHandle, 73734, Build.VERSION.SDK_INT >= 25 ? 1f : 0f);
        // Sends event 61, the value of EVENT_RESET, with parameter 1 on channel 0 before playback
        // starts.
        BASSMIDI.BASS_MIDI_StreamEvent(streamHandle, 0, 61, 1);
        BASS.BASS_ChannelPlay(streamHandle, false);
        // A new stream carries no effects, so any handles left from an earlier stream are dropped.
        distortionFx = 0;
        reverbFx = 0;
        echoFx = 0;
        System.currentTimeMillis();
        // Fonts are loaded only after the stream exists, because loadSoundBanks returns at once
        // while streamHandle is 0.
        loadSoundBanks(context);
        // Event 12 is EVENT_VOLUME; it sets both channels to the maximum of 127.
        for (int ch = 0; ch < MAX_CHANNELS; ch++) {
            BASSMIDI.BASS_MIDI_StreamEvent(streamHandle, ch, 12, 127);
        }
        System.currentTimeMillis();
        return true;
    }

    public final boolean hasFont(int bank, int preset) {
        // Linear search on an exact bank and preset match; the first match ends it, so duplicate
        // entries do no harm.
        for (BASSMIDI.BASS_MIDI_FONT f : fontList) {
            if (f.bank == bank && f.preset == preset) return true;
        }
        return false;
    }

    public final void loadSoundBanks(Context context) {
        if (streamHandle == 0) return;
        System.currentTimeMillis();
        AssetManager am = context.getAssets();
        // An IOException or OutOfMemoryError ends the whole load silently, and fonts already added
        // to fontList are then never passed to the stream.
        try {
            String[] files = am.list("soundbank");
            // An empty or missing folder returns before fontList is cleared, so the fonts already
            // applied stay in place.
            if (files == null || files.length == 0) return;
            // Only fontList is rebuilt; fontHandles keeps older handles too, so freeAll still
            // frees fonts from earlier loads.
            fontList.clear();
            for (String file : files) {
                if (!file.endsWith(".sf2")) continue;
                String path = "soundbank/" + file;
                long t1 = System.currentTimeMillis();
                int handle = loadFontFile(context, path);
                long t2 = System.currentTimeMillis();
                if (handle == 0) continue;
                int bank = 0, preset = 0;
                // Names of the form instrument-<bank>-<preset>.sf2 set the mapping:
                // instrument-0-25.sf2 gives name 0-25, bank 0, preset 25. Other names map to bank
                // 0, preset 0, and instrument-3-x.sf2 keeps bank 3 with preset 0, since the preset
                // parse throws after the bank is set.
                if (file.startsWith("instrument-")) {
                    String name = file.replace(".sf2", "").replace("instrument-", "");
                    String[] parts = name.split("-");
                    if (parts.length >= 2) {
                        try {
                            bank = Integer.parseInt(parts[0]);
                            preset = Integer.parseInt(parts[1]);
                        } catch (NumberFormatException ignored) {
                        }
                    }
                }
                BASSMIDI.BASS_MIDI_FONT bf = new BASSMIDI.BASS_MIDI_FONT();
                bf.font = handle;
                bf.bank = bank;
                bf.preset = preset;
                fontList.add(bf);
                fontHandles.add(handle);
                String.format("  Loaded: %s handle=%d bank=%d program=%d (%dms)",
                        path, handle, bank, preset, (t2 - t1));
            }
            // The stream's fonts are set once, with the whole list, after the loop, and then
            // compacted.
            if (!fontList.isEmpty()) {
                BASSMIDI.BASS_MIDI_FONT[] list = fontList.toArray(new BASSMIDI.BASS_MIDI_FONT[0]);
                BASSMIDI.BASS_MIDI_StreamSetFonts(streamHandle, list, list.length);
                BASSMIDI.BASS_MIDI_FontCompact(0);
                System.currentTimeMillis();
            }
        } catch (IOException | OutOfMemoryError e) {
        }
    }

    public final int loadFontFile(Context context, String assetPath) {
        AssetManager am = context.getAssets();
        // The whole asset is read into a heap array and handed to BASSMIDI as memory; an I/O error
        // or an asset too large for the heap returns 0, the same value callers treat as a failed
        // font.
        try (InputStream is = am.open(assetPath)) {
            byte[] b = readAll(is);
            return BASSMIDI.BASS_MIDI_FontInit(ByteBuffer.wrap(b), 0);
        } catch (IOException | OutOfMemoryError e) {
            return 0;
        }
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8 * 1024];
        int n;
        while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
        return out.toByteArray();
    }

    @Override
    public void onKeyPress(int notePitch, int velicity) {
        // A press and a velocity update both send a note-on on the current channel with the given
        // velicity.
        sendControlChange(channel, notePitch, velicity);
    }

    @Override
    public void onKeyStop(int notePitch) {
        // A stop is a note off (velocity 0), like a release.
        sendPitchBend(channel, notePitch);
    }

    @Override
    public void onKeyCancel(int notePitch) {
        // Cancel and release end the note through the same velocity-0 note event as onKeyStop.
        sendPitchBend(channel, notePitch);
    }

    @Override
    public void onKeyVelocity(int notePitch, int velicity) {
        sendControlChange(channel, notePitch, velicity);
    }

    @Override
    public void onKeyRelease(int i) {
        sendPitchBend(channel, i);
    }

    public void resetControllers() {
        if (streamHandle == 0) return;
        // For both channels, sends events 18 and 16 (the values of EVENT_NOTES_OFF and
        // EVENT_EXPRESSION), each with parameter 0.
        for (int ch = 0; ch < MAX_CHANNELS; ch++) {
            BASSMIDI.BASS_MIDI_StreamEvent(streamHandle, ch, 18, 0);
            BASSMIDI.BASS_MIDI_StreamEvent(streamHandle, ch, 16, 0);
        }
    }

    public void setDistortionEnabled(boolean enabled) {
        if (streamHandle == 0) return;
        // Disabling removes the effect only if it is present, then zeroes the handle; enabling
        // adds it only while the handle is 0. If BASS refuses the effect, the handle stays 0 and
        // the next call retries.
        if (!enabled) {
            if (distortionFx != 0) {
                BASS.BASS_ChannelRemoveFX(streamHandle, distortionFx);
                distortionFx = 0;
            }
            return;
        }
        if (distortionFx == 0)
            distortionFx = BASS.BASS_ChannelSetFX(streamHandle, BASS.BASS_FX_DX8_DISTORTION, 0);
        if (distortionFx == 0) {
            BASS.BASS_ErrorGetCode();
        }
    }

    public void setEchoEnabled(boolean enabled) {
        if (streamHandle == 0) return;
        // Same add-once and remove-then-zero rules as setDistortionEnabled.
        if (!enabled) {
            if (echoFx != 0) {
                BASS.BASS_ChannelRemoveFX(streamHandle, echoFx);
                echoFx = 0;
            }
            return;
        }
        if (echoFx == 0)
            echoFx = BASS.BASS_ChannelSetFX(streamHandle, BASS.BASS_FX_DX8_ECHO, 0);
        if (echoFx == 0) {
            BASS.BASS_ErrorGetCode();
        }
    }

    public void setReverbEnabled(boolean enabled) {
        if (streamHandle == 0) return;
        // Same add-once and remove-then-zero rules as setDistortionEnabled.
        if (!enabled) {
            if (reverbFx != 0) {
                BASS.BASS_ChannelRemoveFX(streamHandle, reverbFx);
                reverbFx = 0;
            }
            return;
        }
        if (reverbFx == 0)
            reverbFx = BASS.BASS_ChannelSetFX(streamHandle, BASS.BASS_FX_DX8_REVERB, 0);
        if (reverbFx == 0) {
            BASS.BASS_ErrorGetCode();
        }
    }

    public void setSustain(boolean enabled) {
        // Controller 64 with 127 turns sustain on and with 0 turns it off; sendControl maps it to
        // EVENT_SUSTAIN.
        sendControl(64, enabled ? 127 : 0);
    }

    public void setPreset(int program) {
        if (streamHandle == 0) return;
        this.preset = program;
        // The bank is sent before the program so the program change resolves within the stored
        // bank; the fonts are compacted afterwards.
        BASSMIDI.BASS_MIDI_StreamEvent(streamHandle, channel, BASSMIDI.MIDI_EVENT_BANK, bank);
        BASSMIDI.BASS_MIDI_StreamEvent(streamHandle, channel, BASSMIDI.MIDI_EVENT_PROGRAM, preset);
        BASSMIDI.BASS_MIDI_FontCompact(0);
    }

    public void setVolume(int value) {
        if (streamHandle == 0) return;
        // Scales the 0 to 127 range to a float, so 127 gives 1.0 and 64 about 0.504; values
        // outside the range are not clamped.
        float v = value / 127.0f;
        BASS.BASS_ChannelSetAttribute(streamHandle, ATTR_VOLUME, v);
    }

    public void selectInstrument(Context context, int bank, int program) {
        if (streamHandle == 0) return;
        this.bank = bank;
        this.preset = program;
        // A missing font is loaded on demand: bank 0 and program 25 load
        // soundbank/instrument-0-25.sf2. If that asset is absent, the bank and program events are
        // still sent.
        if (!hasFont(bank, program)) {
            String filename = "soundbank/instrument-" + bank + "-" + program + ".sf2";
            int fontHandle = loadFontFile(context, filename);
            if (fontHandle != 0) {
                addFont(fontHandle, bank, program);
            }
        }
        BASSMIDI.BASS_MIDI_StreamEvent(streamHandle, channel, BASSMIDI.MIDI_EVENT_BANK, bank);
        BASSMIDI.BASS_MIDI_StreamEvent(streamHandle, channel, BASSMIDI.MIDI_EVENT_PROGRAM, program);
        BASSMIDI.BASS_MIDI_FontCompact(0);
    }

    public final void addFont(int handle, int bank, int preset) {
        BASSMIDI.BASS_MIDI_FONT bf = new BASSMIDI.BASS_MIDI_FONT();
        bf.font = handle;
        bf.bank = bank;
        bf.preset = preset;
        fontList.add(bf);
        fontHandles.add(handle);
        // The complete list is passed each time, so the stream gets the new font along with all
        // earlier ones.
        BASSMIDI.BASS_MIDI_FONT[] list = fontList.toArray(new BASSMIDI.BASS_MIDI_FONT[0]);
        BASSMIDI.BASS_MIDI_StreamSetFonts(streamHandle, list, list.length);
    }

    public void release() {
        freeAll();
        // Clearing the singleton lets getInstance build a fresh engine afterwards.
        instance = null;
    }

    public final void freeAll() {
        // reset must run first, because resetControllers returns early once streamHandle is 0;
        // this way notes are silenced while the stream still exists.
        reset();
        for (int handle : fontHandles) {
            if (handle != 0) BASSMIDI.BASS_MIDI_FontFree(handle);
        }
        fontHandles.clear();
        fontList.clear();
        if (streamHandle != 0) {
            streamHandle = 0;
        }
        // BASS is shut down whether or not a stream existed; the effect handles belonged to the
        // stream, so they are zeroed too.
        BASS.BASS_Free();
        distortionFx = 0;
        reverbFx = 0;
        echoFx = 0;
    }

    public boolean restart(Context context) {
        // Without a stream this is just init; otherwise it first tries to resume output stopped by
        // pause, and only if that fails frees and rebuilds everything.
        if (streamHandle == 0) return init(context);
        if (BASS.BASS_Start()) return true;
        BASS.BASS_ErrorGetCode();
        freeAll();
        return init(context);
    }

    public void pause() {
        if (streamHandle == 0) return;
        // Pauses BASS output as a whole; restart resumes it with BASS_Start.
        BASS.BASS_Pause();
    }

    public void reset() {
        resetControllers();
    }

    public void sendControl(int control, int value) {
        if (streamHandle == 0) return;
        // Map MIDI controller numbers to BASSMIDI channel events
        switch (control) {
            // Controllers 7, 64, 72, 75, 91 and 93 map to events 12, 15, 27, 29, 23 and 24, the
            // values of EVENT_VOLUME, EVENT_SUSTAIN, EVENT_DECAY, EVENT_PAN, EVENT_REVERB and
            // EVENT_CHORUS; any other controller number is ignored.
            case 7:
                BASSMIDI.BASS_MIDI_StreamEvent(streamHandle, channel, 12, value);
                return;
            case 64:
                BASSMIDI.BASS_MIDI_StreamEvent(streamHandle, channel, 15, value);
                return;
            case 72:
                BASSMIDI.BASS_MIDI_StreamEvent(streamHandle, channel, 27, value);
                return;
            case 75:
                BASSMIDI.BASS_MIDI_StreamEvent(streamHandle, channel, 29, value);
                return;
            case 91:
                BASSMIDI.BASS_MIDI_StreamEvent(streamHandle, channel, 23, value);
                return;
            case 93:
                BASSMIDI.BASS_MIDI_StreamEvent(streamHandle, channel, 24, value);
                return;
            default:
                break;
        }
    }

    public void sendPitchBend(int channel, int notePitch) {
        if (streamHandle == 0) return;
        // Puts the note in the low byte and velocity 0 in the high byte of the EVENT_NOTE
        // parameter, which ends the note; notePitch 39 gives 60.
        int value = BASS.Utils.MAKEWORD(notePitch + 21, 0);
        BASSMIDI.BASS_MIDI_StreamEvent(streamHandle, channel, 1, value);
    }

    public void sendControlChange(int channel, int notePitch, int velicity) {
        if (streamHandle == 0) return;
        // The note goes in the low byte and velicity in the high byte: notePitch 39 with velicity
        // 100 gives 60 + 100 × 256 = 25660, a note-on for note 60.
        int value = BASS.Utils.MAKEWORD(notePitch + 21, velicity);
        BASSMIDI.BASS_MIDI_StreamEvent(streamHandle, channel, 1, value);
    }

    // --- Distortion parameters ---
    public void setDistortionParams(float edge, float postEqBand, float preLowpass) {
        // Does nothing unless distortion is enabled; the gain stays at -18 and the post-EQ centre
        // at 2400 whatever the arguments.
        if (distortionFx == 0) return;
        BASS.BASS_DX8_DISTORTION params = new BASS.BASS_DX8_DISTORTION();
        params.fGain = -18f;
        params.fEdge = edge;
        params.fPostEQCenterFrequency = 2400f;
        params.fPostEQBandwidth = postEqBand;
        params.fPreLowpassCutoff = preLowpass;
        if (!BASS.BASS_FXSetParameters(distortionFx, params)) {
            BASS.BASS_ErrorGetCode();
        }
    }

    public void setUnusedFloat(float f) {
    }

    // --- Reverb parameters ---
    public void setReverbParams(float mix, float reverbTime, float HFRatio) {
        // Does nothing unless reverb is enabled; the input gain is fixed at 0.
        if (reverbFx == 0) return;
        BASS.BASS_DX8_REVERB params = new BASS.BASS_DX8_REVERB();
        params.fInGain = 0f;
        params.fReverbMix = mix;
        params.fReverbTime = reverbTime;
        params.fHighFreqRTRatio = HFRatio;
        if (!BASS.BASS_FXSetParameters(reverbFx, params)) {
            BASS.BASS_ErrorGetCode();
        }
    }

    // --- Echo parameters ---
    public void setEchoParams(float dryWetMix, float feedback, float delay) {
        // Does nothing unless echo is enabled; both sides get the same delay and pan delay stays
        // off.
        if (echoFx == 0) return;
        BASS.BASS_DX8_ECHO params = new BASS.BASS_DX8_ECHO();
        params.fWetDryMix = dryWetMix;
        params.fFeedback = feedback;
        params.fLeftDelay = delay;
        params.fRightDelay = delay;
        params.lPanDelay = false;
        if (!BASS.BASS_FXSetParameters(echoFx, params)) {
            BASS.BASS_ErrorGetCode();
        }
    }

    // --- Distortion edge: 0-100 int convenience ---
    public void setDistortionLevel(int level) {
        // A level of 0 or less removes the effect. Levels are not clamped: 50 gives edge 50 and
        // 150 gives 150.
        if (streamHandle == 0) return;
        if (level <= 0) {
            if (distortionFx != 0) {
                BASS.BASS_ChannelRemoveFX(streamHandle, distortionFx);
                distortionFx = 0;
            }
            return;
        }
        if (distortionFx == 0)
            distortionFx = BASS.BASS_ChannelSetFX(streamHandle, BASS.BASS_FX_DX8_DISTORTION, 0);
        // Parameters are set only if the effect exists; everything but the edge is fixed, and the
        // result of setting them is not checked.
        if (distortionFx != 0) {
            BASS.BASS_DX8_DISTORTION params = new BASS.BASS_DX8_DISTORTION();
            params.fGain = -18f;
            params.fEdge = level;
            params.fPostEQCenterFrequency = 2400f;
            params.fPostEQBandwidth = 2400f;
            params.fPreLowpassCutoff = 8000f;
            BASS.BASS_FXSetParameters(distortionFx, params);
        }
    }

    // --- Reverb level: 0-127 int convenience ---
    public void setReverbLevel(int level) {
        if (streamHandle == 0) return;
        if (level <= 0) {
            if (reverbFx != 0) {
                BASS.BASS_ChannelRemoveFX(streamHandle, reverbFx);
                reverbFx = 0;
            }
            return;
        }
        if (reverbFx == 0)
            reverbFx = BASS.BASS_ChannelSetFX(streamHandle, BASS.BASS_FX_DX8_REVERB, 0);
        if (reverbFx != 0) {
            BASS.BASS_DX8_REVERB params = new BASS.BASS_DX8_REVERB();
            params.fInGain = 0f;
            // Mix runs from -10 up to 0, so level 127 gives 0 and 64 gives about -4.96; levels
            // above 127 are not clamped, so 254 gives 10.
            params.fReverbMix = -10f + (level / 127f) * 10f;
            // Reverb time and the high-frequency ratio are fixed.
            params.fReverbTime = 1000f;
            params.fHighFreqRTRatio = 0.001f;
            BASS.BASS_FXSetParameters(reverbFx, params);
        }
    }

    // --- Echo level: 0-127 int convenience ---
    public void setEchoLevel(int level) {
        if (streamHandle == 0) return;
        if (level <= 0) {
            if (echoFx != 0) {
                BASS.BASS_ChannelRemoveFX(streamHandle, echoFx);
                echoFx = 0;
            }
            return;
        }
        if (echoFx == 0)
            echoFx = BASS.BASS_ChannelSetFX(streamHandle, BASS.BASS_FX_DX8_ECHO, 0);
        if (echoFx != 0) {
            BASS.BASS_DX8_ECHO params = new BASS.BASS_DX8_ECHO();
            // Wet/dry mix scales level 127 to 50 and level 64 to about 25.2; the feedback and the
            // 200 delay on both sides are fixed.
            params.fWetDryMix = (level / 127f) * 50f;
            params.fFeedback = 50f;
            params.fLeftDelay = 200f;
            params.fRightDelay = 200f;
            params.lPanDelay = false;
            BASS.BASS_FXSetParameters(echoFx, params);
        }
    }
}
