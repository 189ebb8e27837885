/*
 * Counts the bytes that pass through it. On the first write that would push the total past the
 * threshold, it runs the overflow action, which does not run again until reset clears the flag.
 * Every write, flush and close asks streamFactory for the target stream again, so the action can
 * change where later bytes go. The default factory discards everything into NullOutputStream.
 */
package io.buffer;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.output.NullOutputStream;

import org.apache.commons.io.function.IOConsumer;

public class ThresholdOutputStream extends OutputStream {

    public static final IOFunction<ThresholdOutputStream, OutputStream> DEFAULT_HANDLER
            = (s) -> NullOutputStream.INSTANCE;

    public long bytesWritten;

    public final int threshold;

    public final IOConsumer<ThresholdOutputStream> overflowAction;

    public final IOFunction<ThresholdOutputStream, OutputStream> streamFactory;

    public boolean thresholdExceeded;

    public ThresholdOutputStream(int threshold) {
        this(threshold, IOConsumer.noop(), DEFAULT_HANDLER);
    }

    public ThresholdOutputStream(
            int threshold,
            IOConsumer<ThresholdOutputStream> overflowHandler,
            IOFunction<ThresholdOutputStream, OutputStream> streamFactory)
    {
        // A negative threshold is clamped to 0, so the first non-empty write trips it; a null
        // handler or factory falls back to the defaults.
        this.threshold = (threshold < 0) ? 0 : threshold;
        this.overflowAction = (overflowHandler != null ? overflowHandler
                : IOConsumer.noop());
        this.streamFactory = (streamFactory != null ? streamFactory
                : DEFAULT_HANDLER);
    }

    public void  checkThreshold(int count) throws IOException {
        // The test is strictly greater: with threshold 10 and 8 bytes written, a 2-byte write
        // reaches 10 without triggering, while a 3-byte write reaches 11 and triggers.
        if (!thresholdExceeded && (bytesWritten + count) > threshold) {
            thresholdExceeded = true;
            onThresholdExceeded();
        }
    }

    @Override
    public void close() throws IOException {
        // Ignore flush failures so the stream still gets closed
        try {
            flush();
        }
        catch (IOException ignored) { }
        getOutputStream().close();
    }

    @Override
    public void flush() throws IOException {
        getOutputStream().flush();
    }

    public long getBytesWritten() {
        return bytesWritten;
    }

    @Deprecated
    public OutputStream getOutputStream() throws IOException {
        return openStream();
    }

    public OutputStream openStream() throws IOException {
        return streamFactory.apply(this);
    }

    public int getThreshold() {
        return threshold;
    }

    public boolean isOverThreshold() {
        // Counts only bytes already written, unlike checkThreshold, which also adds the pending
        // write.
        return bytesWritten > threshold;
    }

    public void reset() {
        thresholdExceeded = false;
        bytesWritten = 0L;
    }

    public void setBytesWritten(long bytesWritten) {
        this.bytesWritten = bytesWritten;
    }

    public void onThresholdExceeded() throws IOException {
        overflowAction.accept(this);
    }

    @Override
    public void write(byte[] b) throws IOException {
        checkThreshold(b.length);
        getOutputStream().write(b);
        // The count grows only after the target write returns, so a failed write leaves it
        // unchanged even though the threshold flag may already be set.
        bytesWritten += b.length;
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        checkThreshold(len);
        getOutputStream().write(b, off, len);
        bytesWritten += len;
    }

    @Override
    public void write(int b) throws IOException {
        checkThreshold(1);
        getOutputStream().write(b);
        bytesWritten++;
    }
}
