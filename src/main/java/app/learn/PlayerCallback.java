/*
 * Callbacks through which a song player reports playback, position, seeking, section, loop and
 * speed changes to its owner. SongPlayer calls onCurrentIndexChanged, onPlayingChanged,
 * onPlayerStateChanged and onPositionDiscontinuity.
 */
package app.learn;

import midifile.MidiEvent;

public interface PlayerCallback {
    void onTrackSelected(int track);
    void onCurrentIndexChanged(int index);
    double getPosition();
    void onSeekPosition(double value);
    void onScrollPosition(double pos);
    void onProgress(double pos);
    void onSectionChanged(int section);
    void onLoopChanged(boolean loop);
    void onSpeedChanged(float speed);
    void onPlaybackEnded();

    void onStopped();
    void onPositionDiscontinuity(int eventIndex, MidiEvent oldEvent, MidiEvent newEvent, long position);
    void onPlayingChanged(boolean playing);
    void onPlayerStateChanged(boolean playing, int state);

}
