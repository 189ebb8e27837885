/*
 * Writes a known byte pattern through ChunkedByteStream and ThresholdOutputStream and checks each
 * way of reading it back.
 */
package io.buffer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import org.apache.commons.io.IOUtils;
import org.junit.Test;

/** The chunked buffers and the threshold stream write, and read back what was written. */
public class BuffersTest {

    @Test
    public void theChunkedStreamGivesBackWhatWasWrittenAcrossItsChunks() throws Exception {
        byte[] data = new byte[5000];
        // i*7 cut to a byte gives a changing pattern, so bytes out of place show up.
        for (int i = 0; i < data.length; i++) data[i] = (byte) (i * 7);
        // A 64-byte buffer size spreads the 5000 bytes over many chunks.
        ChunkedByteStream out = ChunkedByteStream.newFactory().setBufferSize(64).get();
        out.write(data, 0, 3000);
        // The last 2000 bytes come in through readFrom, after 3000 written directly.
        out.readFrom(new ByteArrayInputStream(data, 3000, 2000));
        assertEquals(5000, out.size());
        assertTrue(out.chunks.size() > 1);
        assertArrayEquals(data, out.toByteArray());
        assertArrayEquals(data, IOUtils.toByteArray(out.toInputStream()));
        ByteArrayOutputStream copy = new ByteArrayOutputStream();
        out.writeTo(copy);
        assertArrayEquals(data, copy.toByteArray());
        out.reset();
        assertEquals(0, out.size());
        // After reset the size is 0 and the input stream is at end at once.
        assertEquals(-1, out.toInputStream().read());
        // copyStream reads a whole stream into a new stream with the same bytes.
        try (InputStream again = ChunkedByteStream.copyStream(new ByteArrayInputStream(data))) {
            assertArrayEquals(data, IOUtils.toByteArray(again));
        }
    }

    @Test
    public void theThresholdStreamReportsCrossingItsThresholdOnce() throws Exception {
        ByteArrayOutputStream sink = new ByteArrayOutputStream();
        List<Long> crossings = new ArrayList<>();
        // Threshold of 4 bytes; the first function records the count at crossing, the second
        // supplies the sink every write goes to.
        ThresholdOutputStream out = new ThresholdOutputStream(4, s -> crossings.add(s.getBytesWritten()), s -> sink);
        out.write(new byte[] {1, 2, 3});
        // Exactly 4 bytes do not yet cross the threshold.
        out.write(4);
        assertFalse(out.isOverThreshold());
        assertTrue(crossings.isEmpty());
        // This write crosses it, and the count reported is 4, the bytes written before it.
        out.write(new byte[] {5, 6}, 0, 2);
        out.write(7);
        assertEquals(List.of(4L), crossings);
        assertTrue(out.isOverThreshold());
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5, 6, 7}, sink.toByteArray());
        // reset lets the next write cross again, making a second report.
        out.reset();
        out.write(new byte[] {8, 9, 10, 11, 12});
        assertEquals(2, crossings.size());
        // The one-argument form writes past its threshold without a listener set.
        new ThresholdOutputStream(1).write(new byte[] {1, 2});
    }
}
