package codec.tag;

/** A tag kept as read: its name and raw payload. */
public class GenericTag extends Tag {
    public final byte[] payload;

    public GenericTag(long timestamp, long size, TagSource source) {
        super(timestamp, size, source.name, source.header);
        payload = source.payload;
    }
}
