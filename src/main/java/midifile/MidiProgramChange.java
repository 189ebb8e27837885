package midifile;

/** Program change (type 12) to a General MIDI program. */
public class MidiProgramChange extends ChannelEvent {
    public MidiProgramChange(long tick, int channel, int program) {
        super(tick, 12, channel, program, 0);
    }

    public int getProgram() {
        return data1;
    }
}
