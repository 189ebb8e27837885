package midifile;

/** Control change (type 11): controller number and value (64 is the sustain pedal). */
public class MidiController extends ChannelEvent {
    public MidiController(long tick, int channel, int controller, int value) {
        super(tick, 11, channel, controller, value);
    }

    public int getControllerType() {
        return data1;
    }

    public int getValue() {
        return data2;
    }
}
