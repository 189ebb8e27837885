package codec.tag;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import app.music.timing.VariableLengthInt;
import codec.event.TrackEvent;

/**
 * A meta tag of a track: its name (the meta type byte) and the length of its payload.
 */
public abstract class Tag extends TrackEvent {
    /** Tag name to its precedence among tags at one tick. */
    public static Map<Integer, Integer> ORDER_MAP;

    protected int name;
    protected VariableLengthInt length;

    protected Tag(long timestamp, long size, int name, VariableLengthInt length) {
        super(timestamp, size);
        this.name = name;
        this.length = length;
    }

    public int getTypeId() {
        return name;
    }

    /** The size, the 0xFF marker and the name; subclasses write their length and payload. */
    public void writeHeader(OutputStream out) throws IOException {
        out.write(size.getBytes());
        out.write(0xFF);
        out.write(name);
    }

    protected static void initOrder() {
        // Sequence number, texts, channel prefix, port, tempo, SMPTE offset, time and key
        // signatures, sequencer data, end of track
        int[] names = {0x00, 0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07, 0x20, 0x21, 0x51, 0x54, 0x58, 0x59, 0x7F, 0x2F};
        Map<Integer, Integer> order = new HashMap<>();
        for (int i = 0; i < names.length; i++) { order.put(names[i], i); }
        ORDER_MAP = order;
    }

    @Override
    public String toString() {
        return timestamp + " (" + size.getValue() + "): " + getClass().getSimpleName();
    }
}
