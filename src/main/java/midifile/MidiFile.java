/*
 * Parses a standard MIDI file from a file or stream into a resolution and a list of MidiTrack
 * objects, and writes them back as a format 1 file. Reading buffers the whole input, walks the
 * chunks after the header and decodes each MTrk chunk into tick-ordered events through
 * MetaEvent.create and ChannelEvent.create. Writing asks each track for its body and frames it
 * with a chunk header. writeVarLen is shared with MidiTrack and MetaEvent.
 */
package midifile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** A standard MIDI file (format 1): its resolution and tracks, read from and written to bytes. */
public class MidiFile {
    private int resolution;
    private final ArrayList<MidiTrack> tracks = new ArrayList<>();

    public MidiFile(int resolution, List<MidiTrack> tracks) {
        this.resolution = resolution;
        this.tracks.addAll(tracks);
    }

    public MidiFile(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            read(in);
        }
    }

    public MidiFile(InputStream in) throws IOException {
        if (in == null) throw new IOException("no stream");
        try {
            read(in);
        } finally {
            // The given stream is closed here even when reading throws.
            in.close();
        }
    }

    public int getResolution() {
        return resolution;
    }

    public List<MidiTrack> getTracks() {
        return tracks;
    }

    public void writeToFile(File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{'M', 'T', 'h', 'd', 0, 0, 0, 6, 0, 1});
            // The track count and resolution follow as 16-bit big-endian values after the fixed
            // format 1 header bytes.
            out.write(new byte[]{(byte) (tracks.size() >> 8), (byte) tracks.size(),
                    (byte) (resolution >> 8), (byte) resolution});
            for (MidiTrack track : tracks) {
                byte[] body = track.toBytes();
                out.write(new byte[]{'M', 'T', 'r', 'k', (byte) (body.length >> 24),
                        (byte) (body.length >> 16), (byte) (body.length >> 8), (byte) body.length});
                out.write(body);
            }
        }
    }

    static void writeVarLen(ByteArrayOutputStream out, int value) {
        int buffer = value & 0x7F;
        // Packs the 7-bit groups into buffer, lowest group first in the low byte, and sets bit 7
        // on every group after it; for example, 200 becomes 0x4881.
        while ((value >>>= 7) != 0) {
            buffer <<= 8;
            buffer |= (value & 0x7F) | 0x80;
        }
        while (true) {
            out.write(buffer & 0xFF);
            // Output runs from the low byte: 0x81, then 0x48, stopping at the byte whose top bit
            // is clear.
            if ((buffer & 0x80) != 0) buffer >>>= 8;
            else break;
        }
    }

    private void read(InputStream in) throws IOException {
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) all.write(buf, 0, n);
        byte[] d = all.toByteArray();
        if (d.length < 14 || d[0] != 'M' || d[1] != 'T' || d[2] != 'h' || d[3] != 'd') {
            throw new IOException("not a MIDI file");
        }
        int headerLength = u32(d, 4);
        int trackCount = u16(d, 10);
        resolution = u16(d, 12);
        // Reading starts after the header by its declared length, so any extra header bytes are
        // skipped.
        int pos = 8 + headerLength;
        for (int t = 0; t < trackCount && pos + 8 <= d.length; t++) {
            int length = u32(d, pos + 4);
            boolean isTrack = d[pos] == 'M' && d[pos + 1] == 'T' && d[pos + 2] == 'r' && d[pos + 3] == 'k';
            int start = pos + 8;
            // The end is clamped to the data, so a cut-short last track keeps what it holds.
            int end = Math.min(d.length, start + length);
            if (isTrack) tracks.add(readTrack(d, start, end));
            else t--;
            pos = start + length;
        }
    }

    private MidiTrack readTrack(byte[] d, int pos, int end) {
        MidiTrack track = new MidiTrack(resolution);
        long tick = 0;
        int status = 0;
        int[] cursor = {pos};
        while (cursor[0] < end) {
            tick += readVarLen(d, cursor);
            if (cursor[0] >= end) break;
            int b = d[cursor[0]] & 0xFF;
            // A byte below 0x80 is running status: the previous status stays, and the byte is read
            // as data.
            if (b >= 0x80) {
                status = b;
                cursor[0]++;
            }
            if (status == 0xFF) {
                int type = d[cursor[0]++] & 0xFF;
                int len = (int) readVarLen(d, cursor);
                byte[] data = new byte[Math.max(0, Math.min(len, end - cursor[0]))];
                System.arraycopy(d, cursor[0], data, 0, data.length);
                cursor[0] += len;
                // End of track (0x2F) stops this chunk and is not stored, since MidiTrack.toBytes
                // writes its own.
                if (type == 0x2F) break;
                track.insertEvent(MetaEvent.create(tick, type, data));
            } else if (status == 0xF0 || status == 0xF7) {
                // SysEx events are skipped by their length.
                cursor[0] += (int) readVarLen(d, cursor);
            } else if (status >= 0x80) {
                int type = status >> 4;
                int d1 = d[cursor[0]++] & 0x7F;
                // Program change and channel pressure take one data byte, so d2 is 0 for them.
                int d2 = ChannelEvent.dataLength(type) == 2 && cursor[0] < end ? d[cursor[0]++] & 0x7F : 0;
                track.insertEvent(ChannelEvent.create(tick, type, status & 0x0F, d1, d2));
            } else {
                // A data byte with no status seen yet ends the track.
                break;
            }
        }
        return track;
    }

    private static long readVarLen(byte[] d, int[] cursor) {
        long value = 0;
        while (cursor[0] < d.length) {
            int b = d[cursor[0]++] & 0xFF;
            // Each byte adds 7 bits; the first byte with bit 7 clear ends the number.
            value = (value << 7) | (b & 0x7F);
            if ((b & 0x80) == 0) break;
        }
        return value;
    }

    private static int u16(byte[] d, int i) {
        return ((d[i] & 0xFF) << 8) | (d[i + 1] & 0xFF);
    }

    private static int u32(byte[] d, int i) {
        return (u16(d, i) << 16) | u16(d, i + 2);
    }
}
