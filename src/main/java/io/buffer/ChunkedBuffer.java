package io.buffer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.SequenceInputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.io.IOUtils;

import org.apache.commons.io.input.ClosedInputStream;

/**
 * Invariant: chunkStart is the total length of the chunks before chunkIndex, so count - chunkStart
 * is the write position inside currentChunk. A subclass must call addChunk before the first write.
 */
public abstract class ChunkedBuffer extends OutputStream {

    public static final int DEFAULT_CHUNK_SIZE = 1024;

    public final List<byte[]> chunks = new ArrayList<>();

    /**
     * Total number of bytes written to the stream.
     */
    public int count;

    /**
     * Indicates the &quot;index&quot; of the beginning position of the current chunk.
     */
    public int chunkStart;

    /**
     * Indicates the current chunk (the index of the array in the list).
     */
    public int chunkIndex;

    /**
     * The chunk currently being written to.
     */
    public byte[] currentChunk;

    // Whether the allocated chunks may be reused when the buffer is rewound.
    public boolean reusable = true;

    /**
     * Write an array of bytes with an offset.
     */
    public abstract void write(byte[] b, int off, int len);

    /**
     * Write an entire buffer's contents to an output stream.
     */
    public abstract void writeTo(OutputStream out) throws IOException;

    /**
     * Writes one byte to this buffer.
     */
    public abstract void write(int b);

    /**
     * Resets the count field of this buffer so that it can be reused.
     */
    public abstract void reset();

    /**
     * Returns the current size of the buffer.
     */
    public abstract int size();

    /**
     * Creates a newly allocated byte array. Its size is the current size of this
     * buffer and the valid contents of the buffer have been copied into it.
     */
    public abstract byte[] toByteArray();

    /**
     * Creates an InputStream based on the contents of this buffer.
     */
    public abstract InputStream toInputStream();

    /**
     * Reads the given stream to its end into this buffer.
     */
    public abstract int readFrom(InputStream in) throws IOException;

    public void writeBuffered(OutputStream out) throws IOException {
        int remaining = count;

        for (byte[] part : chunks) {
            // Only the last used chunk is partly filled, so remaining caps each copy. Chunks kept
            // after a rewind are never sent.
            int sendBytes = Math.min(part.length, remaining);
            out.write(part, 0, sendBytes);
            remaining -= sendBytes;
            if (remaining == 0) {
                break;
            }
        }
    }

    /**
     * Sets the current chunk to the next one in our list; then adjusts the index and the counts accordingly.
     */
    public void addChunk(int size) {
        // Chunks kept by rewind are reused in order. The size argument is ignored on this path.
        if (chunkIndex < chunks.size() - 1) {
            // go to the next chunk
            chunkStart += currentChunk.length;
            currentChunk = chunks.get(++chunkIndex);
        }
        else {
            // we have to allocate a new chunk in the list because we've run out of currently-allocated chunks
            if (currentChunk == null) {
                // The first chunk starts the stream at offset 0.
                chunkStart = 0;
            }
            else {
                // The new chunk is at least double the previous one. For example, after a
                // 1024-byte first chunk, a request of 1500 gives 2048 and a request of 5000 gives
                // 5000.
                size = Math.max(currentChunk.length << 1, size - chunkStart);
                chunkStart += currentChunk.length;
            }
            ++chunkIndex;
            currentChunk = IOUtils.byteArray(size);
            chunks.add(currentChunk);
        }
    }

    public void close() throws IOException { }

    public int readChunks(InputStream in) throws IOException {
        // Free space left in the current chunk.
        int capacity = currentChunk.length - (count - chunkStart);

        int readBytes = 0;
        int read = in.read(currentChunk, count - chunkStart, capacity);
        while (read != -1) {
            readBytes += read;
            capacity -= read;
            count += read;

            // Move on to a new chunk once the current one is full.
            if (capacity == 0) {
                // Asking for the current length still yields at least double, through the growth
                // rule in addChunk.
                addChunk(currentChunk.length);
                capacity = currentChunk.length;
            }

            read = in.read(currentChunk, count - chunkStart, currentChunk.length - (count - chunkStart));
        }
        // Counts only bytes read by this call, not the buffer total.
        return readBytes;
    }

    public void writeByte(int b) {
        int capacity = currentChunk.length - (count - chunkStart);
        if (capacity == 0) {
            // count + 1 is the total needed, so the chunk grows by at least double.
            addChunk(count + 1);
        }
        currentChunk[count - chunkStart] = (byte)b;
        count++;
    }

    public void writeBytes(byte[] b, int offset, int len) {
        // Total count once this write is done
        int newcount = count + len;

        int remaining = len;
        int inBufferPos = count - chunkStart;
        while (remaining > 0) {
            int part = Math.min(remaining, currentChunk.length - inBufferPos);
            // offset + len - remaining is the first source byte not yet copied.
            System.arraycopy(b, offset + len - remaining, currentChunk, inBufferPos, part);
            remaining -= part;
            if (remaining > 0) {
                // The whole target total is passed, so one new chunk usually holds the rest.
                addChunk(newcount);
                inBufferPos = 0;
            }
        }
        // count changes only after every part is copied.
        count = newcount;
    }

    /**
     * Resets this buffer so that it can be written again.
     */
    public void rewind() {
        count = 0;
        chunkStart = 0;
        chunkIndex = 0;

        // Chunks shared with an open stream must not be overwritten, so the list is dropped and a
        // fresh first chunk is allocated. Both branches need at least one chunk.
        if (reusable) {
            // If we can reuse last state, then bump to first already allocated buffer
            currentChunk = chunks.get(0);
        }
        else {
            // If we can't reuse the last state, then make sure to reset after allocating new chunk
            currentChunk = null;
            // Keeps the original first chunk's size.
            int size = chunks.get(0).length;
            chunks.clear();
            addChunk(size);
            reusable = true;
        }
    }

    public byte[] copyToByteArray() {
        int remaining = count;
        if (remaining == 0) {
            // Shared empty array for an empty buffer.
            return IOUtils.EMPTY_BYTE_ARRAY;
        }
        byte[] newbuf = IOUtils.byteArray(remaining);
        int pos = 0;
        for (byte[] buf : chunks) {
            int c = Math.min(buf.length, remaining);
            System.arraycopy(buf, 0, newbuf, pos, c);
            pos += c;
            remaining -= c;
            if (remaining == 0) {
                break;
            }
        }
        return newbuf;
    }

    @FunctionalInterface
    public interface ChunkStreamFactory<T extends InputStream> {
        T createStream(byte[] buffer, int chunkStart, int chunkSize);
    }

    public <T extends InputStream> InputStream toChunkedInputStream(
            ChunkStreamFactory<T> factory
    ) {
        int remaining = count;
        if (remaining == 0) {
            // Nothing is shared here, so reusable stays unchanged.
            return ClosedInputStream.INSTANCE;
        }
        List<InputStream> streams = new ArrayList<>(chunks.size());
        for (byte[] buf : chunks) {
            int sz = Math.min(buf.length, remaining);
            streams.add(factory.createStream(buf, 0, sz));
            remaining -= sz;
            if (remaining == 0) {
                break;
            }
        }
        // the chunks are now shared with the streams, so they must not be reused
        reusable = false;
        return new SequenceInputStream(Collections.enumeration(streams));
    }

    /**
     * @param charsetName The name of a supported charset.
     * @return String decoded from the buffer's contents.
     */

    public String toStringWithCharsetName(String charsetName) throws UnsupportedEncodingException {
        // Decodes a full copy of the contents. An unknown charset name throws.
        return new String(toByteArray(), charsetName);
    }

    /**
     * Converts the buffer's contents into a string decoding bytes using the platform's
     * default character set.
     *
     * @return String decoded from the buffer's contents.
     */
    @Deprecated
    @Override
    public String toString() {
        return new String(toByteArray(), Charset.defaultCharset());
    }

    /**
     * Converts the buffer's contents into a string by decoding the bytes using the
     * specified {@link java.nio.charset.Charset}.
     *
     * @param charset The charset.
     * @return String decoded from the buffer's contents.
     */

    public String toStringWithCharset(Charset charset) {
        return new String(toByteArray(), charset);
    }

}
