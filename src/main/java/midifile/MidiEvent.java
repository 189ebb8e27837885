package midifile;

/**
 * One event of a standard MIDI file track: its tick and, once a player has timed it, its time in
 * milliseconds from the start.
 */
public abstract class MidiEvent {
    public long tick;
    /** Milliseconds from the start, set by the player that times the track. */
    public long time;

    protected MidiEvent(long tick) {
        this.tick = tick;
    }

    public long getTick() {
        return tick;
    }

    /** The event's bytes after its delta time, as written to a track chunk. */
    public abstract byte[] toBytes();
}
