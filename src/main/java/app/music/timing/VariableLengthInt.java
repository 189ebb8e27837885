package app.music.timing;

import java.io.IOException;
import java.io.InputStream;

/**
 * Specifies an unsigned integer in a compact format.
 */
public class VariableLengthInt {
    /**
     * These public fields stay in step only through setValue and read.
     */
    public int value;
    public int length;
    public byte[] bytes;

    public static final int DATA_MASK = 0x7F;
    public static final int CONTINUE_FLAG = 0x80;

    public VariableLengthInt(int value) {
        setValue(value);
    }

    public VariableLengthInt(InputStream istream) throws IOException {
        read(istream);
    }

    public int getLength() {
        return length;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public int getValue() {
        return value;
    }

    public final void read(InputStream istream) throws IOException {
        // int[] Stored in big endian order.
        value = 0;
        length = 0;
        // Reads at most four bytes, which is 28 data bits. A fourth byte ends the value even with
        // its continue flag set.
        int[] ints = new int[4];
        int b0 = istream.read();
        while (length < 4) {
            length++;
            if ((b0 & CONTINUE_FLAG) == 0) { // If continue flag is not set
                ints[length - 1] = (b0) & DATA_MASK; // takes only the 7 LSB for data.
                break;
            }
            ints[length - 1] = (b0) & DATA_MASK;
            b0 = istream.read();
        }
        // Store value as byte array, number of bytes is this.length.
        bytes = new byte[length];
        // Groups are combined most significant first: 0x81 0x00 gives (1 << 7) + 0 = 128.
        int shift = 7 * (length - 1);
        for (int i = 0; i < length; i++) {
            // Here bytes keep only the data bits, without continue flags.
            bytes[i] = (byte) ints[i];
            value += ints[i] << shift;
            shift -= 7;
        }
    }

    public final void encode() {
        // Zero needs its own case, since the loop below would emit no bytes for it.
        if (value == 0) {
            bytes = new byte[]{0};
            length = 1;
            return;
        }
        int[] ints = new int[4];
        length = 0;
        int tmpValue = value;
        // Values needing more than 28 bits lose their high bits.
        while (length < 4 && tmpValue > 0) {
            // Takes only the 7 LSB of the value and stores them as an int.
            ints[length++] = tmpValue & DATA_MASK;
            // Right shift value for next byte.
            tmpValue >>= 7;
        }
        // b0 is the least significant byte, set 8th bit for all but b0.
        for (int i = 1; i < length; i++)
            ints[i] |= CONTINUE_FLAG;
        // Store value as byte array, number of bytes is this.length.
        bytes = new byte[length];
        // 128 encodes as {0x81, 0x00}.
        for (int i = 0; i < length; i++) {
            bytes[i] = (byte) ints[length - 1 - i]; // Store ints in big endian order.
        }
    }

    public void setValue(int value) {
        this.value = value;
        encode();
    }

    @Override
    public String toString() {
        return "VariableLengthInt{" +
                "value=" + value +
                '}';
    }
}
