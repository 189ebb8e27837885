/*
 * Opens a MIDI event source from an Android asset URL or a file path, drives a PlayMode over it
 * and relays player events to a PlayerCallback. The constructor saves the path and left key to the
 * settings preferences and builds the EventSource; on failure the source stays null, and open2
 * then only stores the callback. open2 creates and starts the player and resets the beat counters.
 * onTimeUpdate then turns playback time into a running beat index across segments with different
 * tick lengths. detach pauses and unhooks the player; stop releases it.
 */
package app.learn;

import android.content.Context;
import android.widget.Toast;

import com.fendavo.app.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.List;

import midifile.MidiController;
import midifile.MidiEvent;
import app.midi.NoteChangeEvent;
import app.player.PlayMode;
import app.player.PlayerEventListener;
import app.reader.EventSource;
import app.timing.BeatSegment;

public class SongPlayer implements PlayerEventListener, PlayMode.Listener {

    public PlayerCallback listener;
    public final EventSource source;
    public PlayMode player;
    
    public final int leftKey;
    public final String path;


    public int sectionCount;
    public long durationMs;

    /**
     * Read only in open2, so a change applies to the next player created.
     */
    public float playbackRate = 1.0f;
    public long lastTime = 0L;
    /**
     * currentPosition is the last beat index reported. baseIndex is the beat count before the
     * current segment, and segmentIndex is that segment's position in events.
     */
    public int currentPosition;
    public int baseIndex;
    public int segmentIndex;

    public long segmentStart;
    public long tickLength;

    public List<BeatSegment> events;

    public SongPlayer(Context context, String path, int leftKey) {
        // A null path gives a player with no source and leftKey -1, and writes no preferences.
        if (path == null) {
            this.path = null;
            this.leftKey = -1;
            this.source = null;
            return;
        }
        this.leftKey = leftKey;
        this.path = path;

        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putString("last_SONG_path", path)
                .putInt("last_SONG_left_key", leftKey)
                .apply();

        EventSource source = null;
        Exception ex = null;
        try {
            if (path.startsWith("file:///android_asset/")) {
                // The asset prefix is stripped so the rest of the path is opened as an asset name.
                String assetName = path.replace("file:///android_asset/", "");
                InputStream stream = context.getAssets().open(assetName);
                source = new EventSource(stream);
            } else {
                source = new EventSource(new File(path));
            }
        } catch (FileNotFoundException notFound) {
            // A missing file is only logged, while any other failure also shows a short toast. In
            // both cases the source stays null.
            ex = notFound;
            ex.printStackTrace();
        } catch (Exception failure) {
            Toast.makeText(context, R.string.open_file_failed_prompt, Toast.LENGTH_SHORT).show();
            ex = failure;
            ex.printStackTrace();
        }

        this.source = source;
    }

    @Override
    public void onTimeUpdate(long time) {
        
        // Work happens only when time has moved at least 100 from the last handled time, in either
        // direction. After open2 sets lastTime to -1, a first update at 50 is skipped and one at
        // 99 is handled.
        long delta = this.lastTime - time;
        boolean negative = delta < 0;
        if (negative) {
            delta = -delta;
        }
        if (delta >= 100 && events != null) {

            int matchIndex = 0;
            long length = 0;
            long startTime = 0;
            // find the last segment that starts at or before the given time
            for (int i = 0, n = events.size(); i < n; i++) {
                BeatSegment ev = events.get(i);
                final int evLen = ev.getLength();
                final long evStart = ev.getStartTime();
                
                if (time < evStart) {
                    break;
                }
                length = evLen;
                matchIndex = i;
                startTime = evStart;
            }

            // A time before the first segment, or a matched segment of zero length, changes
            // nothing, and lastTime keeps its old value.
            if (length == 0) {
                return;
            }

            // On a segment change, the base for the new segment is the beat count of all earlier
            // segments, each counted over its own span with its own tick length. The new
            // segment's start and length are stored on the next call.
            if (this.segmentIndex != matchIndex) {
                int base = 0;
                for (int i = 0; i < matchIndex; i++) {
                    final int segLen = events.get(i).getLength();
                    if (segLen != 0) {
                        base += (int) ((events.get(i + 1).getStartTime() - events.get(i).getStartTime()) / segLen);
                    }
                }
                this.baseIndex = base;

                this.segmentIndex = matchIndex;
            }
            else {
                this.segmentStart = startTime;
                this.tickLength = length;
            }
            final int oldIndex = this.currentPosition;
            // Example: with segments at 0 (length 500) and at 2000 (length 250), time 2600 gives a
            // base of 2000 / 500 = 4 and a new index of 4 + 600 / 250 = 6.
            int newIndex = this.baseIndex + (int) ((time - startTime) / length);
            if (newIndex != oldIndex) {
                this.currentPosition = newIndex;
                PlayerCallback callback = this.listener;
                if (callback != null) {
                    callback.onCurrentIndexChanged(newIndex);
                }
            }
            this.lastTime = time;
        }
    }

    /**
     * The player is paused but kept, so stop can still release it. Events arriving afterwards
     * reach no callback.
     */
    public void detach() {
        PlayMode player = this.player;
        
        if (player != null) {
            player.pause();
            player.setListener(null);
        }
        this.listener = null;
    }


    /**
     * Listeners are registered before start(). lastTime is set to -1 so the first time update is
     * measured against it.
     */
    public void open2(PlayerCallback listener, boolean loop) {
        this.listener = listener;
        EventSource source = this.source;
        if (source == null) {
            return;
        }
        PlayMode player = new PlayMode(source);
        this.player = player;
        player.setLoop(loop);
        this.sectionCount = player.getSectionCount();
        this.durationMs = player.getDurationMs();
        player.setPlaybackRate(this.playbackRate);
        this.events = player.getEvents();
        this.lastTime = -1L;
        this.currentPosition = 0;

        this.baseIndex = 0;
        this.segmentIndex = 0;
        this.segmentStart = 0L;
        this.tickLength = 0L;
        player.addListener(this, NoteChangeEvent.class);
        player.addListener(this, MidiController.class);
        player.setListener(this);
        player.setLeftKey(leftKey);
        player.start();
    }

    
    /**
     * An inactive player is neither released nor cleared.
     */
    public void stop() {
        PlayMode player = this.player;
        if (player != null && player.isActive()) {
            player.release();
            this.player = null;
        }

    }

    /**
     * With no callback set, for example after detach, each forwarded event is dropped.
     */
    @Override
    public void onPlayingChanged(boolean playing) {
        PlayerCallback callback = this.listener;
        if (callback != null) {
            callback.onPlayingChanged(playing);
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playing, int state) {
        PlayerCallback callback = this.listener;
        if (callback != null) {
            callback.onPlayerStateChanged(playing, state);
        }
    }

    @Override
    public void onPositionDiscontinuity(int eventIndex, MidiEvent oldEvent, MidiEvent newEvent, long position) {
        PlayerCallback callback = this.listener;
        if (callback != null) {
            callback.onPositionDiscontinuity(eventIndex, oldEvent, newEvent, position);
        }

    }
}
