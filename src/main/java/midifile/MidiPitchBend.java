package midifile;

/** Pitch bend (type 14): 14-bit value, low 7 bits first. */
public class MidiPitchBend extends ChannelEvent {
    public MidiPitchBend(long tick, int channel, int lsb, int msb) {
        super(tick, 14, channel, lsb, msb);
    }

    public int getBendAmount() {
        return (data2 << 7) | data1;
    }
}
