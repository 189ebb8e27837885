/*
 * Represents a channel event that carries a width, a depth stored as a base-2 exponent, a rate and
 * flags. parse builds one from a four-byte payload or falls back to GenericTag, and writeHeader
 * writes the same four fields back. compareTo orders tags by timestamp, then by size, then by type
 * precedence, then by width and depth.
 */
package codec.tag;

import java.io.IOException;
import java.io.OutputStream;

import app.music.timing.VariableLengthInt;

import codec.event.TrackEvent;

public class ChannelTag extends Tag {

    public static final int PREFIX_SIZE = 8;
    public static final int BODY_SIZE = 24;
    public static final int HALF_SIZE = 12;
    public static final int FOOTER_SIZE = 24;
    public static final int BLOCK_SIZE = 48;
    public static final int PAGE_SIZE = 96;

    public int width;
    public int depthLog;
    public int rate;
    public int flags;
    public int scale;

    public ChannelTag() {
        // Width 4 and depth 4, so depthLog becomes 2.
        this(0, 0, 4, 4, 24, 8);
        // Scale = 4 * (480 / (4 / 4)) = 1920.
        computeScale(480);
    }

    public ChannelTag(long timestamp, long size, int width, int depth, int rate, int flags) {
        super(timestamp, size, 88, new VariableLengthInt(4));
        configure(width, depth, rate, flags);
    }

    // Falls back to a generic tag when the header does not announce a four-byte payload
    public static Tag parse(long timestamp, long size, TagSource source) {
        if (source.header.getValue() != 4) {
            return new GenericTag(timestamp, size, source);
        }
        byte[] payload = source.payload;
        // payload[1] is an exponent: it becomes a power of two here and configure turns it back
        // into an exponent, so only exponents 1 to 5 survive and any other value becomes depthLog
        // 0.
        return new ChannelTag(timestamp, size,
            payload[0], (int) Math.pow(2, payload[1]), payload[2], payload[3]);
    }

    /**
     * Maps 2, 4, 8, 16 and 32 to the exponents 1 to 5; any other depth, including 1 and 64, yields
     * 0.
     */
    public final int toDepthLog(int depth) {
        int depthLog;
        switch (depth) {
            case 2:
                depthLog = 1;
                break;
            case 4:
                depthLog = 2;
                break;
            case 8:
                depthLog = 3;
                break;
            case 16:
                depthLog = 4;
                break;
            case 32:
                depthLog = 5;
                break;
            default:
                depthLog = 0;
        }
        return depthLog;
    }

    public void configure(int width, int depth, int rate, int flags) {
        this.width = width;
        this.depthLog = toDepthLog(depth);
        this.rate = rate;
        this.flags = flags;
    }

    @Override
    public int getTypeId() {
        return 7;
    }

    @Override
    public void writeHeader(OutputStream out) throws IOException {
        super.writeHeader(out);
        // Writes the length byte 4, then the fields in the order parse reads them, with depthLog
        // in the slot that parse treats as an exponent.
        out.write(4);
        out.write(width);
        out.write(depthLog);
        out.write(rate);
        out.write(flags);
    }

    @Override
    public int compareTo(TrackEvent event) {
        // Higher timestamps later
        if (timestamp != event.getTick()) { return timestamp < event.getTick() ? -1 : 1; }

        // Larger sizes first
        //noinspection UseCompareMethod
        if (size.getValue() != event.getSize()) { return size.getValue() < event.getSize() ? 1 : -1; }

        // Compare based on arbitrary precedence of event type
        if (!(event instanceof Tag tag)) { return -1; }
        // Tags with different names are ranked by ORDER_MAP, which is filled on first use; if the
        // other name has no entry, this tag sorts after it.
        if (name != tag.name) {
            if (ORDER_MAP == null) { initOrder(); }

            Integer ourType = ORDER_MAP.get(name);
            Integer otherType = ORDER_MAP.get(tag.name);
            if (otherType != null && ourType < otherType) { return -1; }
            return 1;
        }

        // When the names match but the other event is not a ChannelTag, the two compare as equal.
        if (!(event instanceof ChannelTag channel)) { return 0; }

        // Higher widths later
        if (width != channel.width) { return width < channel.width ? -1 : 1; }

        // Deeper depths later
        return depthLog == channel.depthLog ? 0
            : (depthLog < channel.depthLog ? -1 : 1);
    }


    public void computeScale(int refScale) {
        int depth = getDepth();
        // Depths below 4 double refScale, and other depths divide it by depth/4: width 2, depth 16
        // and refScale 480 give 2 * 120 = 240.
        scale = width * (depth < 4 ? (refScale * 2) : refScale / (depth / 4));
    }

    @Override
    public String toString() {
        return super.toString() + " " + width + "/" + getDepth();
    }

    public int getDepthLog() {
        return depthLog;
    }

    public int getFlags() {
        return flags;
    }

    public int getScale() {
        return scale;
    }

    public int getRate() {
        return rate;
    }

    public int getWidth() {
        return width;
    }

    public int getDepth() {
        // A depthLog of 0 reads back as depth 1.
        return (int) Math.pow(2, depthLog);
    }
}
