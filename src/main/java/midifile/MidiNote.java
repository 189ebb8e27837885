package midifile;

/**
 * Note on (9) or note off (8) with its note number and velocity. The keyboard's own commands
 * (scrolls, stop) use other type codes on the same class; keyIndex is the keyboard key (note - 21)
 * the player fills in.
 */
public class MidiNote extends ChannelEvent {
    public int keyIndex;

    public MidiNote() {
        this(0L, 9, 0, 0, 0);
    }

    public MidiNote(long tick, int type, int channel, int note, int velocity) {
        super(tick, type, channel, note, velocity);
    }

    public int getNote() {
        return data1;
    }

    public int getVelocity() {
        return data2;
    }

    /** A note on with velocity 0 is a note off. */
    public boolean isNoteOff() {
        return type == 8 || (type == 9 && data2 == 0);
    }
}
