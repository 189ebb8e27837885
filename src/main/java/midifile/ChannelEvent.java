package midifile;

/**
 * A channel voice message: status nibble (8 note off, 9 note on, 11 controller, 12 program, 14
 * pitch bend ...), channel 0..15 and up to two data bytes.
 */
public class ChannelEvent extends MidiEvent {
    public int type;
    public int channel;
    public int data1;
    public int data2;

    public ChannelEvent(long tick, int type, int channel, int data1, int data2) {
        super(tick);
        this.type = type;
        this.channel = channel;
        this.data1 = data1;
        this.data2 = data2;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    /** Program change (12) and channel pressure (13) carry one data byte. */
    public static int dataLength(int type) {
        return type == 12 || type == 13 ? 1 : 2;
    }

    @Override
    public byte[] toBytes() {
        int status = ((type & 0x0F) << 4) | (channel & 0x0F);
        if (dataLength(type) == 1) return new byte[]{(byte) status, (byte) (data1 & 0x7F)};
        return new byte[]{(byte) status, (byte) (data1 & 0x7F), (byte) (data2 & 0x7F)};
    }

    /** The event class for a status nibble read from a file. */
    public static ChannelEvent create(long tick, int type, int channel, int data1, int data2) {
        switch (type) {
            case 8:
            case 9:
                return new MidiNote(tick, type, channel, data1, data2);
            case 11:
                return new MidiController(tick, channel, data1, data2);
            case 12:
                return new MidiProgramChange(tick, channel, data1);
            case 14:
                return new MidiPitchBend(tick, channel, data1, data2);
            default:
                return new ChannelEvent(tick, type, channel, data1, data2);
        }
    }
}
