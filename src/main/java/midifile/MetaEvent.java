/*
 * Models a meta event as a type byte plus raw data and turns it back into track bytes. When a file
 * is read, it also picks the subclass for each meta type.
 */
package midifile;

import java.io.ByteArrayOutputStream;

/** A meta event (0xFF): its type byte and data. */
public class MetaEvent extends MidiEvent {
    public final int metaType;
    public byte[] data;

    public MetaEvent(long tick, int metaType, byte[] data) {
        super(tick);
        this.metaType = metaType;
        this.data = data;
    }

    @Override
    public byte[] toBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0xFF);
        out.write(metaType);
        // The data length is written as a variable-length quantity, so a 200-byte payload takes
        // the two bytes 0x81 0x48.
        MidiFile.writeVarLen(out, data.length);
        out.write(data, 0, data.length);
        return out.toByteArray();
    }

    /** The event class for a meta type read from a file. */
    public static MetaEvent create(long tick, int metaType, byte[] data) {
        // A 0x51 event whose data is not exactly 3 bytes stays a plain MetaEvent.
        if (metaType == 0x51 && data.length == 3) {
            MetaTempo tempo = new MetaTempo(tick);
            tempo.setMpqn(((data[0] & 0xFF) << 16) | ((data[1] & 0xFF) << 8) | (data[2] & 0xFF));
            return tempo;
        }
        // Types 0x01 to 0x0F become MetaText; every other type keeps the generic class.
        if (metaType >= 0x01 && metaType <= 0x0F) return new MetaText(tick, metaType, data);
        return new MetaEvent(tick, metaType, data);
    }
}
