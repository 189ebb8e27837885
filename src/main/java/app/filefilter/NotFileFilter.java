package app.filefilter;

import java.io.File;
import java.io.Serializable;
import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Objects;

/**
 * This filter produces a logical NOT of the filter specified.
 */
@SuppressWarnings("serial")
public class NotFileFilter extends AbstractFileFilter implements Serializable {

    private static final long serialVersionUID = 6131563330944994230L;

    /** The filter to decorate. */
    private final IOFileFilter filter;

    /**
     * Constructs a new file filter that NOTs the result of another filter.
     *
     * @param filter the filter, must not be {@code null}.
     * @throws NullPointerException if the filter is {@code null}.
     */
    public NotFileFilter(final IOFileFilter filter) {
        // Checked here so a null filter fails at construction rather than on first use.
        Objects.requireNonNull(filter, "filter");
        this.filter = filter;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public FileVisitResult visit(final Path path, final BasicFileAttributes attributes) {
        // Inverts the wrapped filter's visit result, not its boolean accept result.
        return invertResult(filter.visit(path, attributes));
    }

    /**
     * Returns the logical NOT of the underlying filter's return value for the same File.
     *
     * @param file the file to check
     * @return the logical NOT of the underlying filter's return value.
     */
    @Override
    public boolean accept(final File file) {
        return !filter.accept(file);
    }

    /**
     * Returns the logical NOT of the underlying filter's return value for the same arguments.
     *
     * @param file the File directory
     * @param name the filename
     * @return the logical NOT of the underlying filter's return value.
     */
    @Override
    public boolean accept(final File file, final String name) {
        return !filter.accept(file, name);
    }

    /**
     * Produces a String representation of this filter and its wrapped filter
     *
     * @return String representation
     */
    @Override
    public String toString() {
        return "NOT (" + filter.toString() + ")";
    }

    public final FileVisitResult invertResult(final FileVisitResult fileVisitResult) {
        // Only CONTINUE becomes TERMINATE. Every other result, including SKIP_SUBTREE and
        // SKIP_SIBLINGS, becomes CONTINUE.
        return fileVisitResult == FileVisitResult.CONTINUE ? FileVisitResult.TERMINATE : FileVisitResult.CONTINUE;
    }

}
