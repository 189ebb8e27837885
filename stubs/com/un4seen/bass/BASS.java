// Stand-in for un4seen's BASS audio library (a native device library no registry serves): it
// accepts the calls and hands out handles; no sound is made.
package com.un4seen.bass;

import java.util.concurrent.atomic.AtomicInteger;

public class BASS {
    public static final int BASS_FX_DX8_DISTORTION = 2;
    public static final int BASS_FX_DX8_ECHO = 3;
    public static final int BASS_FX_DX8_REVERB = 8;

    static final AtomicInteger handles = new AtomicInteger(1);
    private static boolean initialized;

    public static int BASS_GetVersion() {
        // A fixed value; BASS reports the version of the library actually loaded.
        return 0x02041100;
    }

    /**
     * Never fails, unlike BASS when the device is already initialised.
     */
    public static boolean BASS_Init(int device, int freq, int flags) {
        initialized = true;
        return true;
    }

    public static boolean BASS_Free() {
        initialized = false;
        return true;
    }

    public static boolean BASS_Start() {
        return initialized;
    }

    public static boolean BASS_Pause() {
        return initialized;
    }

    public static boolean BASS_SetConfig(int option, int value) {
        return true;
    }

    public static int BASS_GetConfig(int option) {
        return 0;
    }

    /**
     * Always 0, even after a call here failed; BASS gives the last call's error code.
     */
    public static int BASS_ErrorGetCode() {
        return 0;
    }

    public static boolean BASS_ChannelPlay(int handle, boolean restart) {
        return handle != 0;
    }

    public static boolean BASS_ChannelSetAttribute(int handle, int attrib, float value) {
        return handle != 0;
    }

    public static int BASS_ChannelSetFX(int handle, int type, int priority) {
        return handle == 0 ? 0 : handles.incrementAndGet();
    }

    public static boolean BASS_ChannelRemoveFX(int handle, int fx) {
        return handle != 0 && fx != 0;
    }

    public static boolean BASS_FXSetParameters(int handle, Object params) {
        return handle != 0;
    }

    public static class BASS_DX8_DISTORTION {
        public float fGain, fEdge, fPostEQCenterFrequency, fPostEQBandwidth, fPreLowpassCutoff;
    }

    public static class BASS_DX8_REVERB {
        public float fInGain, fReverbMix, fReverbTime, fHighFreqRTRatio;
    }

    public static class BASS_DX8_ECHO {
        public float fWetDryMix, fFeedback, fLeftDelay, fRightDelay;
        public boolean lPanDelay;
    }

    public static class Utils {
        public static int HIWORD(int value) {
            return (value >>> 16) & 0xffff;
        }

        public static int MAKEWORD(int low, int high) {
            return (low & 0xff) | ((high & 0xff) << 8);
        }
    }
}
