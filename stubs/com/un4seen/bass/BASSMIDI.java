// Stand-in for un4seen's BASSMIDI (a native device library no registry serves): streams and
// soundfonts are handles; the MIDI events sent to a stream are kept (the last ones), no sound is made.
package com.un4seen.bass;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Deque;

public class BASSMIDI {
    public static final int MIDI_EVENT_PROGRAM = 2;
    public static final int MIDI_EVENT_BANK = 10;

    /** The last events sent, as {stream, channel, event, param}. */
    public static final Deque<int[]> events = new ArrayDeque<>();

    public static class BASS_MIDI_FONT {
        public int font;
        public int preset;
        public int bank;
    }

    public static int BASS_MIDI_StreamCreate(int channels, int flags, int freq) {
        return BASS.handles.incrementAndGet();
    }

    public static boolean BASS_MIDI_StreamEvent(int handle, int chan, int event, int param) {
        if (handle == 0) return false;
        synchronized (events) {
            if (events.size() >= 256) events.removeFirst();
            events.addLast(new int[]{handle, chan, event, param});
        }
        return true;
    }

    public static boolean BASS_MIDI_StreamSetFonts(int handle, BASS_MIDI_FONT[] fonts, int count) {
        return handle != 0;
    }

    public static int BASS_MIDI_FontInit(ByteBuffer data, int flags) {
        return data == null || !data.hasRemaining() ? 0 : BASS.handles.incrementAndGet();
    }

    public static boolean BASS_MIDI_FontFree(int handle) {
        return handle != 0;
    }

    public static boolean BASS_MIDI_FontCompact(int handle) {
        return true;
    }
}
