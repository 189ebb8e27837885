package app.filefilter;

import java.io.File;
import java.io.Serializable;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.List;
import java.util.Objects;
import java.util.stream.Stream;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.file.PathUtils;

/**
 * Filters files using the supplied wildcards.
 * <p>
 * This filter selects files based on one or more wildcards. Note that {@link #accept(File)} on a
 * directory will always return false, and {@link #visit(Path, BasicFileAttributes)} returns TERMINATE for a directory.
 * </p>
 */
@Deprecated
@SuppressWarnings("serial")
public class FileWildcardFilter extends AbstractFileFilter implements Serializable {

    private static final long serialVersionUID = -5037645902506953517L;

    /** The wildcards to match. */
    private final String[] wildcards;

    /**
     * Constructs a new case sensitive wildcard filter for a list of wildcards.
     *
     * @param wildcards the list of wildcards to use, not null.
     * @throws NullPointerException if the wildcard list is {@code null}.
     */
    public FileWildcardFilter(final List<String> wildcards) {
        Objects.requireNonNull(wildcards, "wildcards");
        // Copied into a new array, so later list changes do not affect this filter.
        this.wildcards = wildcards.toArray(EMPTY_STRING_ARRAY);
    }

    /**
     * Constructs a new case sensitive wildcard filter for a wildcard.
     *
     * @param wildcard the wildcard to use, not null.
     * @throws NullPointerException if the wildcard is {@code null}.
     */
    public FileWildcardFilter(final String wildcard) {
        Objects.requireNonNull(wildcard, "wildcard");
        this.wildcards = new String[] { wildcard };
    }

    /**
     * Constructs a new case sensitive wildcard filter for an array of wildcards.
     *
     * @param wildcards the array of wildcards to use, not null.
     * @throws NullPointerException if the wildcards array is {@code null}.
     */
    public FileWildcardFilter(final String... wildcards) {
        Objects.requireNonNull(wildcards, "wildcards");
        // Cloned so the caller cannot alter the wildcards after construction.
        this.wildcards = wildcards.clone();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean accept(final File file, final String name) {
        // With a null dir the directory check is skipped and only the name is matched.
        if (file != null && new File(file, name).isDirectory()) {
            return false;
        }
        return Stream.of(wildcards).anyMatch(wc -> FilenameUtils.wildcardMatch(name, wc));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean accept(final File file) {
        // Directories never match, whatever their name.
        if (file.isDirectory()) {
            return false;
        }
        return Stream.of(wildcards).anyMatch(wc -> FilenameUtils.wildcardMatch(file.getName(), wc));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public FileVisitResult visit(final Path path, final BasicFileAttributes attributes) {
        // Match only on files, not directories
        if (Files.isDirectory(path)) {
            // TERMINATE ends the whole walk, not just this subtree. Files.isDirectory follows
            // symbolic links, so a link to a directory terminates too.
            return FileVisitResult.TERMINATE;
        }
        return AbstractFileFilter.visitResult(Stream.of(wildcards).anyMatch(wc -> FilenameUtils.wildcardMatch(PathUtils.getFileNameString(path), wc)));
    }

}
