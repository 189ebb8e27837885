/*
 * Built once from an EventSource. The constructor reads the tempo map, converts each note and
 * controller tick to milliseconds, ends each note at the next note event of the same pitch to get
 * its duration, and sorts everything by time. start posts step on the main thread. Each step
 * advances position by the elapsed uptime times the rate, dispatches every event now due to the
 * listeners registered for its class, and reposts itself until the end; with loop set, it jumps
 * back via seekTo(0) instead. pause, resume, release and seekTo all work on the shared clock
 * fields.
 */
package app.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.midi.NoteChangeEvent;
import app.reader.EventSource;
import app.timing.BeatSegment;
import midifile.MetaTempo;
import midifile.MidiController;
import midifile.MidiEvent;
import midifile.MidiNote;
import midifile.MidiTrack;

/**
 * Plays a song for learn mode: the MIDI file's notes become NoteChangeEvents (track 0 right hand,
 * 1 left hand, further tracks voice) timed in milliseconds, and are handed to the registered
 * listeners when the song clock reaches them. The clock runs on the main looper in steps of
 * FRAME_MS and is scaled by the playback rate; pause stops it where it is.
 */
public class PlayMode {
    public enum Mode {
        NONE, DOUBLE_HANDS, DOUBLE_HANDS_VOICE
    }

    public interface Listener {
        void onTimeUpdate(long time);

        /** True when the song has played to its end, false when it was stopped before. */
        void onPlayingChanged(boolean playing);

        void onPlayerStateChanged(boolean playing, int state);
    }

    /**
     * 16 ms, about 60 steps a second; step reposts itself this long after each run.
     */
    public static final long FRAME_MS = 16L;

    /**
     * Notes and controllers from all tracks, sorted by millisecond time. nextIndex points at the
     * first one not yet dispatched.
     */
    public final List<MidiEvent> events = new ArrayList<>();
    /**
     * One segment per tempo change: its start in milliseconds and its milliseconds per quarter
     * note.
     */
    public final List<BeatSegment> segments = new ArrayList<>();
    /**
     * An event goes to every list whose key class it is an instance of, so a listener registered
     * under MidiEvent receives all events.
     */
    public final Map<Class<?>, List<PlayerEventListener>> listeners = new HashMap<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final int resolution;
    public float tempo = 120f;
    public Listener listener;
    public Mode mode;
    public boolean loop;
    public float rate = 1f;
    public int leftKey;
    public long durationMs;
    /**
     * A double, so the fractional steps that come from a non-integer rate accumulate instead of
     * being rounded away.
     */
    public double position;
    /**
     * Uptime of the last step, start or resume; the next step adds the time elapsed since then.
     */
    public long lastUptime;
    public int nextIndex;
    public boolean started;
    public boolean paused;
    public boolean active = true;

    public final Runnable frame = new Runnable() {
        @Override
        public void run() {
            step();
        }
    };

    public PlayMode(EventSource source) {
        resolution = source.midi.getResolution();
        // The tempo map: tick -> microseconds per quarter, from any track.
        List<long[]> tempos = new ArrayList<>();
        List<MidiTrack> tracks = source.midi.getTracks();
        for (MidiTrack track : tracks) {
            for (MidiEvent e : track.getEvents()) {
                if (e instanceof MetaTempo) tempos.add(new long[]{e.tick, ((MetaTempo) e).getMpqn()});
            }
        }
        Collections.sort(tempos, (a, b) -> Long.compare(a[0], b[0]));
        // With no tempo at tick 0, the song starts at 500000 microseconds per quarter, which is
        // 120 BPM, the MIDI default.
        if (tempos.isEmpty() || tempos.get(0)[0] > 0) tempos.add(0, new long[]{0, 500000});
        // Beats per minute from the first tempo, for example 60000000 / 500000 = 120.
        tempo = 60000000f / tempos.get(0)[1];
        for (long[] t : tempos) {
            // For example, a tempo of 600000 gives a segment of 600 ms per quarter, starting at
            // that tick's time in milliseconds.
            segments.add(new BeatSegment(toMs(tempos, t[0]), (int) (t[1] / 1000)));
        }
        int hands = 0;
        boolean voice = false;
        // t walks all tracks, while trackIndex counts only tracks that have notes, so a track
        // without notes does not shift the hand numbering.
        for (int t = 0, trackIndex = 0; t < tracks.size(); t++) {
            List<MidiEvent> trackEvents = tracks.get(t).getEvents();
            Map<Integer, NoteChangeEvent> open = new HashMap<>();
            boolean hasNotes = false;
            for (MidiEvent e : trackEvents) {
                if (e instanceof MidiNote) {
                    MidiNote n = (MidiNote) e;
                    hasNotes = true;
                    // A new event at a pitch that is already sounding ends it, with duration equal
                    // to this time minus its start; on at 1000 ms and off at 1500 ms gives 500.
                    NoteChangeEvent on = open.remove(n.getNote());
                    if (on != null) on.duration = toMs(tempos, n.tick) - on.time;
                    // Note-offs are stored as command 8 with velocity 0, and note-ons as command 9
                    // with their own velocity.
                    NoteChangeEvent note = new NoteChangeEvent(n.tick, n.isNoteOff() ? 8 : 9, n.getChannel(), n.getNote(), n.isNoteOff() ? 0 : n.getVelocity());
                    note.time = toMs(tempos, n.tick);
                    // The third and any later note tracks all map to track 3, voice.
                    note.track = trackIndex > 1 ? 3 : trackIndex;
                    note.type = note.track;
                    // Only note-ons stay open; a note-off only closes the open note.
                    if (!n.isNoteOff()) open.put(n.getNote(), note);
                    events.add(note);
                } else if (e instanceof MidiController) {
                    e.time = toMs(tempos, e.tick);
                    events.add(e);
                }
            }
            // hands is capped at 2, and voice is set only once a third note track appears.
            if (hasNotes) {
                if (trackIndex > 1) voice = true;
                trackIndex++;
                hands = Math.min(trackIndex, 2);
            }
        }
        // Collections.sort is stable, so events at the same time keep their track order, right
        // hand before left.
        Collections.sort(events, (a, b) -> Long.compare(a.time, b.time));
        // The song length is the last event's start time, or 0 when there are no events.
        durationMs = events.isEmpty() ? 0 : events.get(events.size() - 1).time;
        // Voice takes precedence over two hands; one or no note track gives NONE.
        mode = voice ? Mode.DOUBLE_HANDS_VOICE : hands > 1 ? Mode.DOUBLE_HANDS : Mode.NONE;
    }

    /** Milliseconds of a tick through the tempo map. */
    public final long toMs(List<long[]> tempos, long tick) {
        // Sums each tempo span before the tick, then adds the rest at the last tempo reached. At
        // 480 ticks per quarter and 500000, tick 960 gives 960 * 500000 / 480 / 1000 = 1000 ms.
        double ms = 0;
        long lastTick = 0, mpqn = 500000;
        for (long[] t : tempos) {
            // Tempos at or after the tick do not apply, which relies on the list being sorted by
            // tick.
            if (t[0] >= tick) break;
            ms += (t[0] - lastTick) * (double) mpqn / resolution / 1000.0;
            lastTick = t[0];
            mpqn = t[1];
        }
        ms += (tick - lastTick) * (double) mpqn / resolution / 1000.0;
        // Truncated to whole milliseconds.
        return (long) ms;
    }

    public void addListener(PlayerEventListener l, Class<?> eventClass) {
        List<PlayerEventListener> list = listeners.get(eventClass);
        // The first listener for a class creates its list. The same listener added twice is called
        // twice.
        if (list == null) listeners.put(eventClass, list = new ArrayList<>());
        list.add(l);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Does not reset position, so start after seekTo plays from the point sought.
     */
    public void start() {
        started = true;
        paused = false;
        lastUptime = SystemClock.uptimeMillis();
        if (listener != null) listener.onPlayerStateChanged(true, 0);
        handler.post(frame);
    }

    public final void step() {
        // Returning without reposting is what stops the loop after pause or release.
        if (!active || paused) return;
        long now = SystemClock.uptimeMillis();
        // At rate 2 with 16 ms elapsed, position moves forward 32 ms.
        position += (now - lastUptime) * rate;
        lastUptime = now;
        dispatchUpTo((long) position);
        if (listener != null) listener.onTimeUpdate((long) position);
        // Ends only once every event has been dispatched and the clock has reached the duration.
        if (nextIndex >= events.size() && position >= durationMs) {
            if (loop) {
                // Restarts at 0 and goes on posting frames; no end callback fires.
                seekTo(0);
            } else {
                started = false;
                if (listener != null) listener.onPlayingChanged(true);
                return;
            }
        }
        handler.postDelayed(frame, FRAME_MS);
    }

    public final void dispatchUpTo(long ms) {
        // Dispatches, in order, every event at or before ms, so several events can go out in one
        // step after a slow frame.
        while (nextIndex < events.size() && events.get(nextIndex).time <= ms) {
            MidiEvent event = events.get(nextIndex);
            // Listeners also receive the following event, which is null for the last one.
            MidiEvent next = nextIndex + 1 < events.size() ? events.get(nextIndex + 1) : null;
            for (Map.Entry<Class<?>, List<PlayerEventListener>> entry : listeners.entrySet()) {
                if (entry.getKey().isInstance(event)) {
                    for (PlayerEventListener l : entry.getValue()) {
                        l.onPositionDiscontinuity(nextIndex, event, next, event.time);
                    }
                }
            }
            // Advances even when no listener matched, so events that nobody hears are passed over
            // rather than held.
            nextIndex++;
        }
    }

    public void pause() {
        if (paused) return;
        paused = true;
        // Removing the posted frame stops the clock at once, and position keeps the time reached.
        handler.removeCallbacks(frame);
        if (listener != null) listener.onPlayerStateChanged(false, 0);
    }

    public void resume() {
        // Does nothing after release, since active stays false.
        if (!paused || !active) return;
        paused = false;
        // Resetting lastUptime keeps the time spent paused out of position.
        lastUptime = SystemClock.uptimeMillis();
        if (listener != null) listener.onPlayerStateChanged(true, 0);
        handler.post(frame);
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isActive() {
        return active;
    }

    public void release() {
        active = false;
        handler.removeCallbacks(frame);
        // Reports false only if playback had started and not yet reached its end.
        if (started && listener != null) listener.onPlayingChanged(false);
        started = false;
    }

    public void seekTo(double ms) {
        // Negative times are clamped to 0. Events before the new position are skipped, and one
        // exactly at it fires on the next step.
        position = Math.max(0, ms);
        nextIndex = 0;
        while (nextIndex < events.size() && events.get(nextIndex).time < position) nextIndex++;
    }

    public double getPosition() {
        return position;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /**
     * rate multiplies the elapsed time, so 0.5 plays at half speed; setSpeed has the same effect.
     */
    public void setPlaybackRate(float rate) {
        this.rate = rate;
    }

    public void setSpeed(float rate) {
        this.rate = rate;
    }

    public void setLeftKey(int leftKey) {
        this.leftKey = leftKey;
    }

    /**
     * Counts tempo segments, which number at least one because the constructor always ensures a
     * tempo at tick 0.
     */
    public int getSectionCount() {
        return segments.size();
    }

    public long getDurationMs() {
        return durationMs;
    }

    /**
     * Returns the tempo segments, not the MIDI events.
     */
    public List<BeatSegment> getEvents() {
        return segments;
    }

    public Mode getMode() {
        return mode;
    }

    public int getResolution() {
        return resolution;
    }

    /**
     * The BPM of the first tempo only; later tempo changes are kept in the segments.
     */
    public float getTempo() {
        return tempo;
    }
}
