package commands;

/**
 * A keyboard command that carries a note: the tick it happens at, its kind, the pitch, and the
 * velocity and duration that a subclass may change.
 */
public class KeyboardCommand {
    public final long tick;
    public final int kind;
    public final int pitch;
    protected int velocity;
    protected int duration;

    public KeyboardCommand(long tick, int kind, int pitch, int velocity, int duration) {
        this.tick = tick;
        this.kind = kind;
        this.pitch = pitch;
        this.velocity = velocity;
        this.duration = duration;
    }
}
