package event;

/**
 * A key change for the keyboard: key index (0 is A0) and velocity; type 9 presses, 8 releases,
 * 6 scrolls the key into view.
 */
public class NoteChangeEvent extends KeyboardCommand {
    public final int keyIndex;
    public final int velocity;

    public NoteChangeEvent(long tick, int type, int channel, int keyIndex, int velocity) {
        super(tick, type, channel);
        this.keyIndex = keyIndex;
        this.velocity = velocity;
    }

    public int getVelocity() {
        return this.velocity;
    }
}
