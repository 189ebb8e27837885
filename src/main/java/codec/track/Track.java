/*
 * Holds a track's events in a TreeSet ordered by TrackEvent.compareTo, and tells whether any of
 * them is a note-on.
 */
package codec.track;

import java.util.TreeSet;

import codec.event.NoteOnEvent;
import codec.event.TrackEvent;

/** A track: its events in tick order. */
public class Track {
    public final TreeSet<TrackEvent> events = new TreeSet<>();

    public TreeSet<TrackEvent> getEvents() {
        return events;
    }

    /**
     * Scans the events in order and stops at the first note-on; an empty track gives false.
     */
    public boolean hasNotes() {
        for (TrackEvent event : events) {
            if (event instanceof NoteOnEvent) { return true; }
        }
        return false;
    }
}
