package codec.event;

import app.music.timing.VariableLengthInt;

/**
 * An event of a track at its tick (timestamp), with its size; a track's TreeSet keeps its events
 * in tick order.
 */
public abstract class TrackEvent implements Comparable<TrackEvent> {
    protected long timestamp;
    protected VariableLengthInt size;

    protected TrackEvent(long timestamp, long size) {
        this.timestamp = timestamp;
        this.size = new VariableLengthInt((int) size);
    }

    public long getTick() {
        return timestamp;
    }

    public long getSize() {
        return size.getValue();
    }

    @Override
    public int compareTo(TrackEvent event) {
        if (timestamp != event.timestamp) { return timestamp < event.timestamp ? -1 : 1; }
        if (getSize() != event.getSize()) { return getSize() < event.getSize() ? 1 : -1; }
        // At one tick tags come before notes
        return event instanceof HandNote ? -1 : 1;
    }
}
