package codec.event;

/** A note-on: it starts at its own tick and keeps the note-off paired with it. */
public class NoteOnEvent extends HandNote {
    public NoteOffEvent noteOff;

    public NoteOnEvent(long tick, int channel, int noteValue) {
        super(tick, channel, noteValue);
        startTick = tick;
    }

    public void setNoteOff(NoteOffEvent noteOff) {
        this.noteOff = noteOff;
    }
}
