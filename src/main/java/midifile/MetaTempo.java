/*
 * Keeps the tempo as three big-endian bytes in data; getMpqn and setMpqn convert between an int
 * and those bytes.
 */
package midifile;

/** Set tempo (meta 0x51): microseconds per quarter note; 500000 is 120 bpm. */
public class MetaTempo extends MetaEvent {
    public MetaTempo() {
        this(0L);
    }

    public MetaTempo(long tick) {
        super(tick, 0x51, new byte[3]);
        setMpqn(500000);
    }

    public int getMpqn() {
        return ((data[0] & 0xFF) << 16) | ((data[1] & 0xFF) << 8) | (data[2] & 0xFF);
    }

    public void setMpqn(int mpqn) {
        data = new byte[]{(byte) (mpqn >> 16), (byte) (mpqn >> 8), (byte) mpqn};
    }

    public float getBpm() {
        // With 500000 microseconds per quarter note, 60000000 / 500000 gives 120 bpm; setBpm(90)
        // stores 666667.
        return 60000000f / getMpqn();
    }

    public void setBpm(float bpm) {
        setMpqn(Math.round(60000000f / bpm));
    }
}
