package app.timing;

/**
 * A stretch of a song at one tempo: the time it starts at and the length of one beat, both in
 * milliseconds.
 */
public class BeatSegment {
    public final long startTime;
    public final int length;

    public BeatSegment(long startTime, int length) {
        this.startTime = startTime;
        this.length = length;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getLength() {
        return length;
    }
}
