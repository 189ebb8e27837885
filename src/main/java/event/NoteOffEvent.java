package event;

/**
 * Note off (type 8) with a MIDI note number (key index + 21) and release velocity.
 */
public class NoteOffEvent extends KeyboardCommand {
    public final int note;
    public final int velocity;

    public NoteOffEvent(long tick, int channel, int note, int velocity) {
        super(tick, 8, channel);
        this.note = note;
        this.velocity = velocity;
    }

    public int getVelocity() {
        return this.velocity;
    }
}
