package event;

/**
 * A keyboard event: the tick it happens at, its type code and its channel. Type codes: 2 page
 * right, 3 page left, 4 one key right, 5 one key left, 6 jump, 8 note off, 9 note on, 14 stop.
 */
public class KeyboardCommand {
    public final long tick;
    public final int type;
    public final int channel;

    public KeyboardCommand(long tick, int type, int channel) {
        this.tick = tick;
        this.type = type;
        this.channel = channel;
    }

    public int getType() {
        return this.type;
    }
}
