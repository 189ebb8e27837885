/*
 * Keeps bytes in memory on top of ChunkedBuffer. Writes fill the current chunk and spill into
 * newly added chunks, and size() returns the byte count. The contents can be read back as a copied
 * array, written directly to another stream, or read through an input stream that views the chunks
 * without copying them. Creating that input stream marks the chunks as shared, so the next reset
 * allocates a fresh first chunk instead of overwriting them.
 */
package io.buffer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.io.build.AbstractStreamBuilder;

import org.apache.commons.io.input.UnsynchronizedByteArrayInputStream;

import org.apache.commons.io.function.Uncheck;

/**
 * In-memory output stream that keeps its contents in a list of chunks
 * instead of a single buffer.
 */
public final class ChunkedByteStream extends ChunkedBuffer {

    @Deprecated
    public ChunkedByteStream() {
        this(1024);
    }

    @Deprecated
    public ChunkedByteStream(int size) {
        if (size < 0) {
            throw new IllegalArgumentException("Negative initial size: " + size);
        }
        // Allocates a first chunk of exactly size bytes; each later chunk is at least double the
        // previous one, so writing 1500 bytes into a 1024-byte buffer adds a 2048-byte chunk.
        addChunk(size);
    }

    public static ChunkedByteStreamFactory newFactory() {
        return new ChunkedByteStreamFactory();
    }

    public static InputStream copyStream(InputStream origin) throws IOException {
        return copyStreamWithBufferSize(origin, 1024);
    }

    public static InputStream copyStreamWithBufferSize(
            InputStream origin,
            int initialSize) throws IOException
    {
        // Closing the buffer on exit does no harm because ChunkedBuffer.close does nothing, so the
        // returned stream can still read the chunks.
        try (ChunkedByteStream out = ChunkedByteStream.newFactory()
                .setBufferSize(initialSize)
                .get()
        ) {
            out.readFrom(origin);
            return out.toInputStream();
        }
    }

    @Override
    public void writeTo(OutputStream target) throws IOException {
        writeBuffered(target);
    }

    @Override
    public void reset() {
        rewind();
    }

    @Override
    public int size() {
        return count;
    }

    @Override
    public byte[] toByteArray() {
        return copyToByteArray();
    }

    @Override
    public InputStream toInputStream() {
        return toChunkedInputStream(
                (byte[] buffer, int chunkStart, int chunkSize) -> {
                    return Uncheck.get(() ->
                            UnsynchronizedByteArrayInputStream.builder()
                            .setByteArray(buffer)
                            .setOffset(chunkStart)
                            .setLength(chunkSize)
                            .get()
                    );
                }
        );
    }

    @Override
    public int  readFrom(InputStream in1) throws IOException {
        return readChunks(in1);
    }

    @Override
    public void write(byte[] b, int off, int len) {
        // The off + len < 0 test catches int overflow when both values are large.
        if (off < 0
                || off > b.length
                || len < 0
                || off + len > b.length
                || off + len < 0
        ) {
            throw new IndexOutOfBoundsException(
                    String.format("offset=%,d, length=%,d", off, len)
            );
        }
        else if (len == 0) {
            // A zero-length write returns before writeBytes touches the chunks.
            return;
        }

        writeBytes(b, off, len);
    }

    @Override
    public void write(int b) {
        writeByte(b);
    }

    public static class ChunkedByteStreamFactory
            extends AbstractStreamBuilder<ChunkedByteStream, ChunkedByteStreamFactory>
    {
        @Override
        public ChunkedByteStream get() {
            return new ChunkedByteStream(getBufferSize());
        }
    }
}
