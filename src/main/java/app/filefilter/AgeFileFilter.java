package app.filefilter;

import java.io.File;
import java.io.Serializable;
import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.time.Instant;
import java.util.Date;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.file.PathUtils;

/**
 * Filters files based on a cutoff time, can filter either newer files or files equal to or older.
 */
public class AgeFileFilter extends AbstractFileFilter implements Serializable {

    private static final long serialVersionUID = -2132740084016138541L;

    /** The cutoff Instant. */
    private final Instant cutoffInstant;

    /** Whether older files should be accepted. */
    private final boolean acceptOlder;

    /**
     * Constructs a new age file filter for files equal to or older than a certain cutoff.
     *
     * @param cutoffDate the cutoff date
     */
    public AgeFileFilter(final Date cutoffDate) {
        // Defaults to accepting files at or before the cutoff.
        this(cutoffDate, true);
    }

    /**
     * Constructs a new age file filter for files on any one side of a certain cutoff.
     *
     * @param cutoffDate the cutoff date, must not be {@code null}.
     * @param acceptOlder if true, older files (at or before the cutoff) are accepted, else newer ones (after the
     * cutoff).
     * @throws NullPointerException if the cutoff date is null.
     */
    public AgeFileFilter(final Date cutoffDate, final boolean acceptOlder) {
        // A null date throws NullPointerException from toInstant().
        this(cutoffDate.toInstant(), acceptOlder);
    }

    /**
     * Constructs a new age file filter for files equal to or older than a certain cutoff
     *
     * @param cutoffFile the file whose last modified time is used as the cutoff time.
     */
    public AgeFileFilter(final File cutoffFile) {
        this(cutoffFile, true);
    }

    /**
     * Constructs a new age file filter for files on any one side of a certain cutoff.
     *
     * @param cutoffFile the file whose last modified time is used as the cutoff time.
     * @param acceptOlder if true, older files (at or before the cutoff) are accepted, else newer ones (after the
     * cutoff).
     */
    public AgeFileFilter(final File cutoffFile, final boolean acceptOlder) {
        // The cutoff is computed once, here. Later changes to cutoffFile do not move it, because
        // the stored Instant is immutable.
        this(FileUtils.lastModifiedUnchecked(cutoffFile), acceptOlder);
    }

    /**
     * Constructs a new age file filter for files equal to or older than a certain cutoff.
     *
     * @param cutoffInstant the cutoff Instant.
     */
    public AgeFileFilter(final Instant cutoffInstant) {
        this(cutoffInstant, true);
    }

    /**
     * Constructs a new age file filter for files on any one side of a certain cutoff.
     *
     * @param cutoffInstant the Instant used as the cutoff value.
     * @param acceptOlder if true, older files (at or before the cutoff) are accepted, else newer ones (after the
     * cutoff).
     */
    public AgeFileFilter(final Instant cutoffInstant, final boolean acceptOlder) {
        this.acceptOlder = acceptOlder;
        this.cutoffInstant = cutoffInstant;
    }

    /**
     * Constructs a new age file filter for files equal to or older than a certain cutoff.
     *
     * @param cutoff the cutoff time in milliseconds from Epoch
     */
    public AgeFileFilter(final long cutoff) {
        this(cutoff, true);
    }

    /**
     * Constructs a new age file filter for files on any one side of a certain cutoff.
     *
     * @param cutoff the cutoff time in milliseconds from Epoch.
     * @param acceptOlder if true, older files (at or before the cutoff) are accepted, else newer ones (after the
     * cutoff).
     */
    public AgeFileFilter(final long cutoff, final boolean acceptOlder) {
        // Milliseconds since the epoch; for example, 1500 becomes an Instant 1.5 seconds after the
        // epoch.
        this(Instant.ofEpochMilli(cutoff), acceptOlder);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public FileVisitResult visit(final Path path, final BasicFileAttributes attributes) {
        // != on booleans acts as XOR. With acceptOlder true, the path is accepted exactly when j0
        // returns false; with acceptOlder false, it is accepted when j0 returns true.
        return toVisitResultLazy(() -> toVisitResult(acceptOlder != PathUtils.isNewer(path, cutoffInstant)));
    }

    /**
     * Checks to see if the last modification of the file matches cutoff.
     *
     * @param file the File to check.
     * @return true if the file is accepted.
     */
    @Override
    public boolean accept(final File file) {
        // Same XOR rule as visit: acceptOlder flips the result of x0.
        return acceptOlder != FileUtils.isFileNewer(file, cutoffInstant);
    }

    /**
     * Provide a String representaion of this file filter.
     *
     * @return a String representaion
     */
    @Override
    public String toString() {
        // The text mirrors the accept rule: "<=" for at-or-before, ">" for after.
        final String condition = acceptOlder ? "<=" : ">";
        return super.toString() + "(" + condition + cutoffInstant + ")";
    }

}
