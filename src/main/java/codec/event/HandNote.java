package codec.event;

/**
 * A note of a channel and key: its start and end tick once paired, its length rating and the hand
 * that plays it.
 */
public abstract class HandNote extends TrackEvent {
    public final int channel;
    public final int noteValue;
    public long startTick;
    public long endTick;
    public int rating;
    public int hand;

    protected HandNote(long tick, int channel, int noteValue) {
        super(tick, 0);
        this.channel = channel;
        this.noteValue = noteValue;
    }

    public int getChannel() {
        return channel;
    }

    public int getNoteValue() {
        return noteValue;
    }

    public long getStartTick() {
        return startTick;
    }

    public void setStartTick(long startTick) {
        this.startTick = startTick;
    }

    public long getEndTick() {
        return endTick;
    }

    public void setEndTick(long endTick) {
        this.endTick = endTick;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    @Override
    public int compareTo(TrackEvent event) {
        if (!(event instanceof HandNote note) || timestamp != event.timestamp || getSize() != event.getSize()) {
            return super.compareTo(event);
        }
        // At one tick a note-off comes before a note-on, then by channel and key
        int order = Boolean.compare(this instanceof NoteOnEvent, note instanceof NoteOnEvent);
        if (order == 0) { order = Integer.compare(channel, note.channel); }
        return order != 0 ? order : Integer.compare(noteValue, note.noteValue);
    }
}
