package event;

/**
 * Note on (type 9) with a MIDI note number (key index + 21) and velocity.
 */
public class NoteOnEvent extends KeyboardCommand {
    public final int note;
    public final int velocity;

    public NoteOnEvent(long tick, int channel, int note, int velocity) {
        super(tick, 9, channel);
        this.note = note;
        this.velocity = velocity;
    }

    public int getVelocity() {
        return this.velocity;
    }
}
