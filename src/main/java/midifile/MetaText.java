package midifile;

import java.nio.charset.StandardCharsets;

/** Text meta event (0x01 .. 0x0F). */
public class MetaText extends MetaEvent {
    /** A text event (0x01) at the given tick; the delta is worked out when the track is written. */
    public MetaText(long tick, long delta, String text) {
        super(tick, 0x01, text.getBytes(StandardCharsets.UTF_8));
    }

    public MetaText(long tick, int metaType, byte[] data) {
        super(tick, metaType, data);
    }

    public String getText() {
        return new String(data, StandardCharsets.UTF_8);
    }
}
