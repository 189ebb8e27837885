/*
 * Callback receiving an int and a Chord for a track event.
 */
package com.fendavo.app.keyboard;

public interface TrackListener {
    void onTrackEvent(int i, Chord chord);
}
