package app.midi;

/**
 * A note of a song in learn mode: key index (0 is A0), MIDI note, command (9 on, 8 off),
 * velocity, length in ticks, track (0 right hand, 1 left hand, 3 voice), kind, finger and the
 * image index of its falling block.
 */
public class NoteChangeEvent extends midifile.MidiEvent {
    public int keyIndex;
    public int note;
    public int type;
    public int track;
    public int command;
    public int channel;
    public int velocity;
    public long duration;
    public int kind;
    public int finger;
    public int index;

    public NoteChangeEvent(long tick, int command, int channel, int note, int velocity) {
        super(tick);
        this.command = command;
        this.channel = channel;
        this.note = note;
        this.keyIndex = note - 21;
        this.velocity = velocity;
    }

    public int getCommand() {
        return command;
    }

    public int getChannel() {
        return channel;
    }

    public int getVelocity() {
        return velocity;
    }

    public long getDuration() {
        return duration;
    }

    public int getKind() {
        return kind;
    }

    public int getFinger() {
        return finger;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public byte[] toBytes() {
        return new byte[]{(byte) ((command << 4) | (channel & 0x0F)), (byte) note, (byte) velocity};
    }
}
