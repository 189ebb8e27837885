package midifile;

/**
 * Converts between ticks and milliseconds for a tempo given as minutes per beat (1 / bpm) and a
 * resolution in ticks per quarter note.
 */
public final class MidiTime {
    private MidiTime() {
    }

    public static double ticksToMs(long ticks, double minutesPerBeat, int resolution) {
        return ticks * minutesPerBeat * 60000.0 / resolution;
    }

    public static double msToTicks(long ms, double minutesPerBeat, int resolution) {
        return ms * resolution / (minutesPerBeat * 60000.0);
    }
}
