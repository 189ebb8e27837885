package event;

/**
 * Any other keyboard event carrying one value (type 14 stops the key given as value).
 */
public class MiscEvent extends KeyboardCommand {
    public final int value;

    public MiscEvent(long tick, int type, int channel, int value) {
        super(tick, type, channel);
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
