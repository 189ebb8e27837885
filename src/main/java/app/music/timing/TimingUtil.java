/*
 * Static helpers that convert between elapsed milliseconds and MIDI ticks, either under one tempo
 * or across a list of tempo marks, plus routines that tag notes with a hand, pair note-ons with
 * note-offs, rate note lengths, and small byte and hex utilities. The tempo-map conversions split
 * time at each mark and hand each piece to the single-tempo helpers, which all end in
 * computeDuration or scaleDouble with beat lengths in microseconds. The class holds no mutable
 * state; assignHands, matchNotes and updateHitRating change the events passed in.
 */
package app.music.timing;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import app.player.PlayMode;
import codec.event.HandNote;
import codec.event.NoteOffEvent;
import codec.event.NoteOnEvent;
import codec.event.TrackEvent;
import codec.tag.ChannelTag;
import codec.track.Track;
import midifile.MetaTempo;

/**
 * Timing Utility class.
 */
public class TimingUtil {
    /**
     * Values written into HandNote.hand by assignHands; 3 marks the notes of the voice track.
     */
    public static final int LEFT_HAND = 0;
    public static final int RIGHT_HAND = 1;
    public static final int VOICE_HAND = 3;

    /**
     * Converts an elapsed time (in msec) to a tick count, following the tempo marks.
     *
     * @param lastTempoTick tick the conversion starts at
     * @param elapsedTime   elapsed time in msec
     * @param tempoMarks    list of tempo marks (MetaTempo)
     * @param quarterTiming time resolution (ticks per quarter note)
     * @return tick count for the elapsed time
     */
    public static double elapsedTime(long lastTempoTick, long elapsedTime, List<MetaTempo> tempoMarks, int quarterTiming) {
        int listSize = tempoMarks.size();
        // With no marks the beat timing 60/7200 equals 1/120, as a single 120 bpm mark would give:
        // with quarterTiming 480, 1000 ms becomes 1000*1000*480/500000 = 960 ticks.
        if (listSize == 0) {
            return durationFromBeat(elapsedTime, 60.0 / 7200.0, quarterTiming);
        } else if (listSize == 1) {
            return durationFromBeat(elapsedTime, 1.0 / tempoMarks.get(0).getBpm(), quarterTiming);
        }
        // Picks the mark with the greatest tick strictly below lastTempoTick; if none qualifies,
        // or only a mark at tick 0 does, index 0 stays selected, and among marks with equal ticks
        // the first wins.
        int tempoIndex = 0;
        long tick = 0;
        for (int i = 0; i < listSize; i++) {
            MetaTempo mark = tempoMarks.get(i);
            long tickMarker = mark.getTick();
            if (tickMarker < lastTempoTick && tickMarker > tick) {
                tempoIndex = i;
                tick = tickMarker;
            }
        }
        double bpm = tempoMarks.get(tempoIndex).getBpm();
        double totalTicks = 0.0;
        long totalDurationMS = 0;
        long startTick = lastTempoTick;
        // Walks the later marks in list order, so the list must be sorted by tick; each step times
        // the segment up to the next mark at the current tempo and stops inside the segment
        // containing elapsedTime. With quarterTiming 480, marks at tick 0 (120 bpm) and 960 (60
        // bpm), lastTempoTick 0 and 1500 ms, the first segment is 960 ticks lasting 1000 ms, so
        // the loop moves on; the remaining 500 ms at 60 bpm add 240 ticks, giving 1200.
        for (int i = tempoIndex + 1; i < listSize; i++) {
            MetaTempo endTempoType = tempoMarks.get(i);
            double diffTicks = endTempoType.getTick() - startTick;
            double beatTiming = 1.0 / bpm;
            double endDurationMS = tempoDuration(diffTicks, beatTiming, quarterTiming) + totalDurationMS;
            if (endDurationMS >= elapsedTime) {
                return durationFromBeat(elapsedTime - totalDurationMS, beatTiming, quarterTiming) + totalTicks;
            } else {
                totalTicks += diffTicks;
                // Cumulative time is kept as whole milliseconds, so the fraction of each segment's
                // duration is dropped at every boundary.
                totalDurationMS = (long) endDurationMS;
                bpm = endTempoType.getBpm();
                startTick = endTempoType.getTick();
            }
        }
        // Time beyond the last mark is converted at that mark's tempo.
        if (totalDurationMS < elapsedTime) {
            return durationFromBeat(elapsedTime - totalDurationMS, 1.0 / bpm, quarterTiming) + totalTicks;
        } else {
            return totalTicks;
        }
    }

    /**
     * Converts a tick count to an elapsed time (in msec), following the tempo marks.
     *
     * @param tick          The tick the conversion starts at.
     * @param tickCount     The number of ticks.
     * @param tempoTypes    The list of tempo marks.
     * @param quarterTiming The quarter note timing.
     * @return The elapsed time in msec.
     */
    public static double tickCountAt(double tick, double tickCount, List<MetaTempo> tempoTypes, int quarterTiming) {
        // Same 120 bpm default as elapsedTime; a null list is treated like an empty one.
        if (tempoTypes == null || tempoTypes.isEmpty()) {
            return tempoDuration(tickCount, 60.0 / 7200.0, quarterTiming);
        }
        int listSize = tempoTypes.size();
        if (listSize == 1) {
            return tempoDuration(tickCount, 1.0 / tempoTypes.get(0).getBpm(), quarterTiming);
        }
        long tick2 = 0;
        int tempoIndex = 0;
        // Mark selection matches elapsedTime: greatest tick strictly below the start tick, falling
        // back to index 0.
        for (int i = 0; i < listSize; i++) {
            MetaTempo newTempo = tempoTypes.get(i);
            long tempoTick = newTempo.getTick();
            if (tempoTick < tick && tempoTick > tick2) {
                tick2 = tempoTick;
                tempoIndex = i;
            }
        }
        // Holds 1/bpm, the beat length in minutes, which is what tempoDuration expects.
        double bpm = 1.0 / tempoTypes.get(tempoIndex).getBpm();
        long totalTicks = 0;
        long startTick = 0;
        // Mirror of the loop in elapsedTime: totalTicks counts ticks already covered and startTick
        // accumulates their milliseconds. With the same two marks, start tick 0 and 1200 ticks,
        // the first 960 ticks take 1000 ms and the remaining 240 ticks at 60 bpm take 500 ms,
        // returning 1500.
        for (int i = tempoIndex + 1; i < listSize; i++) {
            MetaTempo endTempoType = tempoTypes.get(i);
            double thisDuration = tempoDuration(endTempoType.getTick() - tick, bpm, quarterTiming);
            double passedTicks = totalTicks;
            double endTicks = passedTicks + (endTempoType.getTick() - tick);
            if (endTicks >= tickCount) {
                return tempoDuration(tickCount - passedTicks, bpm, quarterTiming) + startTick;
            } else {
                // Both running totals are truncated to whole numbers at each mark.
                totalTicks = (long) endTicks;
                startTick = (long) (startTick + thisDuration);
                bpm = 1.0 / endTempoType.getBpm();
                tick = endTempoType.getTick();
            }
        }
        double passedTicks = totalTicks;
        // Reached only when the ticks run past the last mark; the rest is timed at that mark's
        // tempo.
        if (passedTicks >= tickCount) {
            return startTick;
        } else {
            return startTick + tempoDuration(tickCount - passedTicks, bpm, quarterTiming);
        }
    }

    /**
     * Returns the elapsed time of the given tick count.
     *
     * @param tickCount     The number of ticks.
     * @param bpm           beats per minute.
     * @param quarterTiming The quarter note timing.
     * @return The elapsed time in msec.
     */
    public static long ticksToMillis(long tickCount, float bpm, int quarterTiming) {
        // The interval is microseconds per beat truncated to int, and scaleLong divides in
        // integers: 960 ticks at 120 bpm with quarterTiming 480 give 960*500000/480/1000 = 1000
        // ms, with any remainders dropped.
        int interval = bpmToIntervalMs(bpm);
        return scaleLong(tickCount, interval, quarterTiming);
    }

    public static double scaleDouble(double tickCount, double interval, int quarterTiming) {
        return tickCount * interval / quarterTiming / 1000.0;
    }

    /**
     * Divides step by step in long arithmetic, so each division truncates toward zero.
     */
    public static long scaleLong(long tickCount, int interval, int quarterTiming) {
        return tickCount * interval / quarterTiming / 1000L;
    }

    /**
     * Turns milliseconds into ticks, as elapsedTime uses it: beatTiming is minutes per beat, so
     * minutesToMillis yields microseconds per beat for computeDuration.
     */
    public static double durationFromBeat(long beats, double beatTiming, int quarterTiming) {
        return computeDuration(beats, minutesToMillis(beatTiming), quarterTiming);
    }

    public static double durationFromFloat(long beats, float f, int quarterTiming) {
        return durationFromBeat(beats, f, quarterTiming);
    }

    /**
     * Returns tickCount * 1000 * quarterTiming / timeInterval.
     *
     * @param tickCount     value to scale.
     * @param timeInterval  quarter note length in microseconds.
     * @param quarterTiming Time resolution (number of ticks for quarter note).
     * @return The scaled value.
     */
    public static double scaleDuration(long tickCount, int timeInterval, int quarterTiming) {
        return computeDuration(tickCount, timeInterval, quarterTiming);
    }

    public static double durationFromInterval(double utickCount, double beatTiming, int quarterTiming) {
        return computeDuration(utickCount, minutesToMillis(beatTiming), quarterTiming);
    }

    /**
     * Inverse of bpmToIntervalMs: 500000 microseconds per beat gives 120; an interval of 0 yields
     * float infinity rather than an exception.
     */
    public static float millisToBpm(int timeIntervalMS) {
        return 6.0E7F / timeIntervalMS;
    }

    /**
     * Beats per minute.
     *
     * @param bpm the number of beats per minute
     * @return Interval in microseconds of each beat.
     */
    public static int bpmToIntervalMs(float bpm) {
        // Truncates to an int, so 120 bpm gives 500000; a bpm of 0 produces infinity, which the
        // cast turns into Integer.MAX_VALUE.
        return (int) (6.0E7F / bpm);
    }

    /**
     * Returns ticks * 1000 * quarterTiming / minutesPMS.
     *
     * @param ticks         value to scale
     * @param minutesPMS    quarter note length in microseconds (tempo).
     * @param quarterTiming time resolution or number of ticks in a quarter note.
     * @return The scaled value.
     */
    public static double computeDuration(double ticks, double minutesPMS, int quarterTiming) {
        // When the first argument is a time in milliseconds, as elapsedTime passes it, the factor
        // 1000 turns it into microseconds, dividing by microseconds per beat gives beats, and
        // multiplying by quarterTiming gives ticks.
        return (ticks * 1000.0 * quarterTiming) / minutesPMS;
    }

    /**
     * Converts a beat timing in minutes to microseconds.
     *
     * @param minutesBeatTiming beat timing in minutes.
     * @return The minutesBeatTiming converted to microseconds.
     */
    public static double minutesToMillis(double minutesBeatTiming) {
        // Multiplies by the number of microseconds in a minute, so a beat of 1/120 minute becomes
        // 500000.
        return minutesBeatTiming * 6.0E7;
    }

    /**
     * Assign each note to the corresponding hands.
     */
    public static PlayMode.Mode assignHands(List<Track> tracks) {
        // The hand layout depends only on the number of tracks; with three or four tracks track 0
        // is skipped, so its notes keep whatever hand they already had.
        int size = tracks.size();
        if (size == 3) {
            for (int i = 1; i < size; i++) {
                Track track = tracks.get(i);
                TreeSet<TrackEvent> events = track.getEvents();
                for (TrackEvent event : events) {
                    if (event instanceof HandNote) {
                        HandNote note = (HandNote) event;
                        note.hand = (i == 1) ? LEFT_HAND : RIGHT_HAND;
                    }
                }
            }
            return PlayMode.Mode.DOUBLE_HANDS;
        } else if (size == 4) {
            for (int i = 1; i < size; i++) {
                Track track = tracks.get(i);
                TreeSet<TrackEvent> events = track.getEvents();
                for (TrackEvent te : events) {
                    if (te instanceof HandNote) {
                        HandNote note = (HandNote) te;
                        if (i == 1) {
                            note.hand = VOICE_HAND;
                        } else if (i == 2) {
                            note.hand = LEFT_HAND;
                        } else if (i == 3) {
                            note.hand = RIGHT_HAND;
                        }
                    }
                }
            }
            return PlayMode.Mode.DOUBLE_HANDS_VOICE;
        } else if (size == 2) {
            if (!tracks.get(0).hasNotes()) { // Without notes in the first track, every note goes to the left hand.
                for (Track track : tracks) {
                    TreeSet<TrackEvent> events = track.getEvents();
                    for (TrackEvent te : events) {
                        if (te instanceof HandNote) {
                            HandNote note = (HandNote) te;
                            note.hand = LEFT_HAND;
                        }
                    }
                }
                return PlayMode.Mode.NONE;
            } else {
                // Otherwise track 0 plays the left hand and track 1 the right.
                for (int i = 0; i < size; i++) {
                    Track track = tracks.get(i);
                    TreeSet<TrackEvent> events = track.getEvents();
                    for (TrackEvent te : events) {
                        if (te instanceof HandNote) {
                            HandNote note = (HandNote) te;
                            note.hand = (i == 0) ? LEFT_HAND : RIGHT_HAND;
                        }
                    }
                }
                return PlayMode.Mode.DOUBLE_HANDS;
            }
        }
        // Any other count, including zero, one or more than four tracks, puts every note in the
        // left hand with no hand mode.
        for (Track track : tracks) {
            TreeSet<TrackEvent> events = track.getEvents();
            for (TrackEvent te : events) {
                if (te instanceof HandNote) {
                    HandNote note = (HandNote) te;
                    note.hand = LEFT_HAND;
                }
            }
        }
        return PlayMode.Mode.NONE;
    }

    /*
     * Pairs every note-on with the next note-off of the same channel and key in each track,
     * collects the channel tags and returns the number of note-ons.
     */
    public static int matchNotes(List<Track> tracks, int thickCountsPerSecond, List<ChannelTag> channelTypes) {
        int numberOfNotes = 0;
        for (Track track : tracks) {
            TreeSet<TrackEvent> events = track.getEvents();
            // Open note-ons for this track in event order; they do not carry over between tracks.
            ArrayList<NoteOnEvent> noteOns = new ArrayList<>();
            for (TrackEvent event : events) {
                if (event instanceof NoteOnEvent) {
                    NoteOnEvent eventOn = (NoteOnEvent) event;
                    numberOfNotes++;
                    noteOns.add(eventOn);
                } else if (event instanceof NoteOffEvent) {
                    NoteOffEvent eventOff = (NoteOffEvent) event;
                    int channel = eventOff.getChannel();
                    int key = eventOff.getNoteValue();
                    // Scans from the front, so a note-off closes the earliest still-open note-on
                    // with the same channel and key; a note-off with no match stays unpaired.
                    for (int i = 0; i < noteOns.size(); i++) {
                        NoteOnEvent noteOn = noteOns.get(i);
                        if (channel == noteOn.getChannel() && key == noteOn.getNoteValue()) {
                            // Ticks are set before rating because updateHitRating reads both the
                            // start and end tick of each note.
                            eventOff.setStartTick(noteOn.getTick());
                            noteOn.setEndTick(eventOff.getTick());
                            noteOn.setNoteOff(eventOff);
                            updateHitRating(noteOn, thickCountsPerSecond);
                            updateHitRating(eventOff, thickCountsPerSecond);
                            // Removing the matched note-on lets repeated presses of one key pair
                            // off in order; note-ons never closed get no end tick here but are
                            // still counted in the total.
                            noteOns.remove(i);
                            break;
                        }
                    }
                } else if (event instanceof ChannelTag) {
                    // Channel tags from all tracks are appended to the caller's list.
                    channelTypes.add((ChannelTag) event);
                }
            }
        }
        return numberOfNotes;
    }

    public static void updateHitRating(HandNote note, int thickCountsPerSecond) {
        if (note == null) {
            return;
        }
        // A note without a positive end tick gets rating 3.
        long endTime = note.getEndTick();
        int rate = 3;
        if (endTime <= 0) {
            note.setRating(3);
            return;
        }
        // Ratings scale with a span of four times the ticks-per-second argument; the int product
        // is formed before widening to float.
        float maxRating = thickCountsPerSecond * 4;
        float length = note.getEndTick() - note.getStartTick();
        if (length >= maxRating) {
            note.setRating(0);
            return;
        }
        // Bands as fractions of that span: at least 28/32 gives 0, 14/32 gives 1, 7/32 gives 2,
        // below 5/64 gives 4, below 3/64 gives 5, and anything between 5/64 and 7/32 keeps 3. With
        // 480 the span is 1920, so lengths of 500, 200, 100 and 60 ticks rate 2, 3, 4 and 5.
        if (length >= 28.0f * maxRating / 32.0f) {
            rate = 0;
        } else if (length >= 14.0f * maxRating / 32.0f) {
            rate = 1;
        } else if (length >= 7.0f * maxRating / 32.0f) {
            rate = 2;
        } else if (length < 5.0f * maxRating / 64.0f) {
            rate = length >= maxRating * 3.0f / 64.0f ? 4 : 5;
        }
        note.setRating(rate);
    }

    /**
     * Converts ticks to milliseconds for a beat length in minutes: 960 ticks at 1/120 minute with
     * quarterTiming 480 give 960*500000/480/1000 = 1000.
     */
    public static double tempoDuration(double tickCount, double beatInterval, int quarterTiming) {
        double timeIntervalMS = minutesToMillis(beatInterval);
        return scaleDouble(tickCount, timeIntervalMS, quarterTiming);
    }

    public static final String HEX_DIGITS = "0123456789ABCDEF";

    public static String toHex(byte b) {
        // Masking with 0xF0 before shifting keeps a negative byte's sign bits out, so each byte
        // gives exactly two uppercase digits, such as -1 giving FF.
        return "" + HEX_DIGITS.charAt((b & 0xF0) >> 4) + HEX_DIGITS.charAt(b & 0x0F);
    }

    public static boolean regionEquals(byte[] a, byte[] b, int offset, int len) {
        for (int i = offset; i < offset + len; i++) {
            // Bytes are compared at the same index in both arrays; running past either array
            // returns false, and a len of 0 or less returns true.
            if (i >= a.length || i >= b.length || a[i] != b[i]) {
                return false;
            }
        }
        return true;
    }

    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Every byte, the last included, is followed by a space; an empty array yields an
            // empty string.
            sb.append(toHex(b)).append(" ");
        }
        return sb.toString();
    }

    public static int readBigEndian(byte[] bytes, int offset, int num) {
        int bigEndianInt = 0;
        int start = 0;
        // The byte at offset + num - 1 is least significant, so {0x01, 0x02} read with offset 0
        // and num 2 gives 258; a num of 0 gives 0.
        for (int i = num + offset - 1; i >= offset; i--) {
            bigEndianInt += (bytes[i] & 0xFF) << start;
            start += 8;
        }
        return bigEndianInt;
    }

    public static byte[] copyRange(byte[] bytes, int offset, int len) {
        byte[] dest = new byte[len];
        for (int i = 0; i < len; i++) {
            // Throws ArrayIndexOutOfBoundsException when offset + len exceeds the source length.
            dest[i] = bytes[offset + i];
        }
        return dest;
    }

    /**
     * Fills from the end, least significant byte last, and stops once the remaining value is zero,
     * leaving leading bytes 0: 258 with maxLen 4 gives {0, 0, 1, 2}. Higher bytes that do not fit
     * in maxLen are dropped.
     */
    public static byte[] intToBytes(int theInt, int maxLen) {
        byte[] barray = new byte[maxLen];
        for (int i = 0; i < maxLen; i++) {
            int m = 0xFF;
            int v = theInt & m;
            barray[maxLen - i - 1] = (byte) v;
            theInt >>= 8;
            if (theInt == 0)
                break;
        }
        return barray;
    }
}
