package codec.tag;

import app.music.timing.VariableLengthInt;

/** A tag as read from a track: its name, its length header and its payload. */
public class TagSource {
    public final int name;
    public final VariableLengthInt header;
    public final byte[] payload;

    public TagSource(int name, byte[] payload) {
        this.name = name;
        this.header = new VariableLengthInt(payload.length);
        this.payload = payload;
    }
}
