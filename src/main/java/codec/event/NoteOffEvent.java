package codec.event;

/** A note-off: it ends at its own tick; its start is the paired note-on's tick. */
public class NoteOffEvent extends HandNote {
    public NoteOffEvent(long tick, int channel, int noteValue) {
        super(tick, channel, noteValue);
        endTick = tick;
    }
}
