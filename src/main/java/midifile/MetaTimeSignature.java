package midifile;

/** Time signature (meta 0x58); the denominator is stored as a power of two. */
public class MetaTimeSignature extends MetaEvent {
    public MetaTimeSignature() {
        super(0L, 0x58, new byte[]{4, 2, 24, 8});
    }

    public void setTimeSignature(int numerator, int denominator, int meter, int division) {
        int power = 31 - Integer.numberOfLeadingZeros(Math.max(1, denominator));
        data = new byte[]{(byte) numerator, (byte) power, (byte) meter, (byte) division};
    }
}
