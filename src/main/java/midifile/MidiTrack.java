package midifile;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/** One track chunk: its events in tick order. */
public class MidiTrack {
    public final int resolution;
    private final ArrayList<MidiEvent> events = new ArrayList<>();

    public MidiTrack(int resolution) {
        this.resolution = resolution;
    }

    /** Inserts after every event of the same or an earlier tick. */
    public void insertEvent(MidiEvent event) {
        int i = events.size();
        while (i > 0 && events.get(i - 1).tick > event.tick) i--;
        events.add(i, event);
    }

    public List<MidiEvent> getEvents() {
        return events;
    }

    public int getEventCount() {
        return events.size();
    }

    public long getLengthInTicks() {
        return events.isEmpty() ? 0L : events.get(events.size() - 1).tick;
    }

    /** The chunk's body: each event with its delta time, then the end of track. */
    public byte[] toBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        long last = 0;
        for (MidiEvent e : events) {
            MidiFile.writeVarLen(out, (int) (e.tick - last));
            last = e.tick;
            byte[] b = e.toBytes();
            out.write(b, 0, b.length);
        }
        MidiFile.writeVarLen(out, 0);
        out.write(0xFF);
        out.write(0x2F);
        out.write(0);
        return out.toByteArray();
    }
}
