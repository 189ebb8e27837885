/*
 * Covers three TimingUtil parts. matchNotes pairs note-ons with note-offs on the same channel and
 * key, gives each off the start tick of its on, rates notes by length and collects channel tags.
 * assignHands picks a play mode from the number of tracks and writes a hand onto each note.
 * ticksToMillis and elapsedTime convert between ticks and milliseconds, with tempo marks changing
 * the rate part-way.
 */
package app.music.timing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.player.PlayMode;
import codec.event.HandNote;
import codec.event.NoteOffEvent;
import codec.event.NoteOnEvent;
import codec.tag.ChannelTag;
import codec.track.Track;
import midifile.MetaTempo;
import org.junit.Test;

/** Note pairing and rating, hands by track count, and tick/millisecond conversions. */
public class TimingUtilTest {
    @Test
    public void notesPairFirstInFirstOutAndAreRatedByLength() {
        Track track = new Track();
        NoteOnEvent first = new NoteOnEvent(0, 0, 60);
        NoteOnEvent second = new NoteOnEvent(400, 0, 60);
        NoteOffEvent firstOff = new NoteOffEvent(500, 0, 60);
        NoteOffEvent secondOff = new NoteOffEvent(600, 0, 60);
        NoteOnEvent shortNote = new NoteOnEvent(600, 0, 64);
        ChannelTag tag = new ChannelTag();
        // Events go in out of tick order and mixed with a tag, yet pairing is still expected to
        // follow tick order.
        track.getEvents().addAll(Arrays.asList(secondOff, shortNote, new NoteOffEvent(650, 0, 64),
            new NoteOffEvent(500, 1, 60), firstOff, second, first, tag));
        List<ChannelTag> tags = new ArrayList<>();
        // The count of 3 matches the three note-ons; the off on channel 1 has no note-on on its
        // channel.
        assertEquals(3, TimingUtil.matchNotes(Collections.singletonList(track), 480, tags));
        // First in, first out: the note-on at tick 0 takes the off at 500, and the one at 400
        // takes the off at 600.
        assertSame(firstOff, first.noteOff);
        assertSame(secondOff, second.noteOff);
        assertEquals(0, firstOff.getStartTick());
        // Lengths are 500, 200 and 50 ticks at 480 per beat, rated 2, 3 and 5: shorter notes get
        // higher ratings, and the off shares its note's rating.
        assertEquals(2, first.rating);
        assertEquals(2, firstOff.rating);
        assertEquals(3, second.rating);
        assertEquals(5, shortNote.rating);
        // The channel tag is moved into the caller's list.
        assertEquals(Collections.singletonList(tag), tags);
    }

    @Test
    public void handsFollowTheTrackCount() {
        Track[] tracks = new Track[4];
        HandNote[] notes = new HandNote[4];
        for (int i = 0; i < 4; i++) {
            tracks[i] = new Track();
            notes[i] = new NoteOnEvent(0, 0, 60 + i);
            // Track 0 stays empty; only tracks 1 to 3 hold one note each.
            if (i > 0) tracks[i].getEvents().add(notes[i]);
        }
        // Four tracks: track 1 becomes the voice and track 3 the right hand.
        assertEquals(PlayMode.Mode.DOUBLE_HANDS_VOICE, TimingUtil.assignHands(Arrays.asList(tracks)));
        assertEquals(TimingUtil.VOICE_HAND, notes[1].hand);
        assertEquals(TimingUtil.RIGHT_HAND, notes[3].hand);
        // Three tracks: track 1 is the left hand and track 2 the right; hands are rewritten on the
        // same note objects.
        assertEquals(PlayMode.Mode.DOUBLE_HANDS, TimingUtil.assignHands(Arrays.asList(tracks[0], tracks[1], tracks[2])));
        assertEquals(TimingUtil.LEFT_HAND, notes[1].hand);
        assertEquals(TimingUtil.RIGHT_HAND, notes[2].hand);
        // Two tracks give no play mode, and the second track's note is marked left.
        assertEquals(PlayMode.Mode.NONE, TimingUtil.assignHands(Arrays.asList(tracks[0], tracks[2])));
        assertEquals(TimingUtil.LEFT_HAND, notes[2].hand);
    }

    @Test
    public void ticksAndMillisFollowTheTempoMarks() {
        // 960 ticks at 480 per beat are 2 beats; at 120 bpm a beat is 500 ms, giving 1000 ms.
        assertEquals(1000, TimingUtil.ticksToMillis(960, 120f, 480));
        // With no tempo marks, 1000 ms come out as 960 ticks, the same rate as 120 bpm.
        assertEquals(960, TimingUtil.elapsedTime(0, 1000, Collections.emptyList(), 480), 0.001);
        // Tempo mark at tick 960 that switches to 60 bpm.
        MetaTempo slower = new MetaTempo(960);
        slower.setBpm(60f);
        // 1000 ms at 120 bpm reach tick 960, the next 500 ms at 60 bpm add 240 ticks
        assertEquals(1200, TimingUtil.elapsedTime(0, 1500, Arrays.asList(new MetaTempo(0), slower), 480), 0.001);
    }
}
