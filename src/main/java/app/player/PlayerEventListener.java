package app.player;

import midifile.MidiEvent;

/**
 * Told of each song event the player reaches (of the classes it was registered for): its index,
 * the event, the next event and the position in milliseconds.
 */
public interface PlayerEventListener {
    void onPositionDiscontinuity(int eventIndex, MidiEvent oldEvent, MidiEvent newEvent, long position);
}
