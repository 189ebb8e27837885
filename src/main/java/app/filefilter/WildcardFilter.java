package app.filefilter;

import java.io.File;
import java.io.Serializable;
import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.List;
import java.util.Objects;
import java.util.stream.Stream;

import org.apache.commons.io.IOCase;

import org.apache.commons.io.build.AbstractSupplier;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.file.PathUtils;

/**
 * Filters filenames using wildcards.
 */
@SuppressWarnings("serial")
public class WildcardFilter extends AbstractFileFilter implements Serializable {

    private static final long serialVersionUID = -7426486598995782105L;

    /**
     * Throws NullPointerException with the message "wildcards". The argument is returned as
     * Object, and callers cast it back.
     */
    public static Object checkWildcardsArg(final Object wildcards) {
        return requireNonNullValue(wildcards);
    }

    public static <T> T requireNonNullValue(final T value) {
        return Objects.requireNonNull(value, "wildcards");
    }

    /**
     * Builds {@link WildcardFilter} instances.
     */
    public static class Builder extends AbstractSupplier<WildcardFilter, Builder> {

        /** How to handle case sensitivity, case-sensitive by default. */
        public IOCase ioCase = IOCase.SENSITIVE;

        /** The wildcards to match. */
        public String[] wildcards;

        /**
         * Constructs a new instance.
         */
        public Builder() {
            // empty
        }

        @SuppressWarnings("resource")
        @Override
        public WildcardFilter get() {
            // Builds a new filter on each call. If no wildcards were set, the field is still null
            // and the constructor throws NullPointerException.
            return new WildcardFilter(ioCase, wildcards);
        }

        /**
         * Sets the case sensitivity.
         *
         * @param ioCase how to handle case sensitivity, null means case-sensitive.
         * @return {@code this} instance.
         */
        public Builder setIoCase(final IOCase ioCase) {
            // Stores the result of IOCase.r, with SENSITIVE as the fallback.
            this.ioCase = IOCase.value(ioCase, IOCase.SENSITIVE);
            return this;
        }

        /**
         * Sets the wildcards to match.
         *
         * @param wildcards The wildcards to match.
         * @return {@code this} instance.
         */
        public Builder setWildcardList(final List<String> wildcards) {
            // The list is null-checked before toArray, and the resulting array then passes through
            // setWildcards, which checks it again.
            return setWildcards((String[]) ((List<?>) WildcardFilter.checkWildcardsArg(wildcards)).toArray(EMPTY_STRING_ARRAY));
        }

        /**
         * Sets the wildcards to match.
         *
         * @param wildcards The wildcards to match.
         * @return {@code this} instance.
         */
        public Builder setWildcards(final String... wildcards) {
            // The caller's array is stored without copying. The filter copies it only when get()
            // builds it, so edits made before get() still take effect.
            this.wildcards = (String[]) WildcardFilter.checkWildcardsArg(wildcards);
            return this;
        }

    }

    /**
     * Constructs a new Builder.
     *
     * @return a new Builder.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /** The wildcards to match. */
    private final String[] wildcards;

    /** How to handle case sensitivity. */
    private final IOCase ioCase;

    /**
     * Constructs a new wildcard instance for an array of wildcards and case sensitivity.
     *
     * @param ioCase  how to handle case sensitivity, null means case-sensitive.
     * @param wildcards the array of wildcards to allow, not null.
     *
     * @throws NullPointerException if the wildcards array is {@code null}.
     */
    public WildcardFilter(final IOCase ioCase, final String... wildcards) {
        // Cloned after the null check, so later changes to the caller's array do not affect this
        // filter.
        this.wildcards = WildcardFilter.requireNonNullValue(wildcards).clone();
        this.ioCase = IOCase.value(ioCase, IOCase.SENSITIVE);
    }

    /**
     * Constructs a new case-sensitive wildcard filter for a list of wildcards.
     *
     * @param wildcard the wildcards to allow, not null.
     * @throws NullPointerException if the list is {@code null}.
     */
    @Deprecated
    public WildcardFilter(final List<String> wildcard) {
        this(wildcard, IOCase.SENSITIVE);
    }

    /**
     * Constructs a new wildcard instance for a list of wildcards and case sensitivity.
     *
     * @param wildcards the list of wildcards to allow, not null.
     * @param ioCase  how to handle case sensitivity, null means case-sensitive.
     *
     * @throws NullPointerException if the wildcards list is {@code null}.
     */
    @Deprecated
    public WildcardFilter(final List<String> wildcards, final IOCase ioCase) {
        // A null list throws here, with the message "wildcards", before toArray is reached.
        this(ioCase, WildcardFilter.requireNonNullValue(wildcards).toArray(EMPTY_STRING_ARRAY));
    }

    /**
     * Constructs a new case-sensitive wildcard filter for a single wildcard.
     *
     * @param wildcard the wildcard to allow, not null.
     * @throws NullPointerException if the wildcard is {@code null}.
     */
    @Deprecated
    public WildcardFilter(final String wildcard) {
        // The single wildcard is null-checked first. Otherwise varargs would wrap null into a
        // one-element array, and that array would pass the array check.
        this(IOCase.SENSITIVE, WildcardFilter.requireNonNullValue(wildcard));
    }

    /**
     * Constructs a new wildcard instance for a single wildcard and case sensitivity.
     *
     * @param wildcard the wildcard to allow, not null.
     * @param ioCase  how to handle case sensitivity, null means case-sensitive.
     */
    @Deprecated
    public WildcardFilter(final String wildcard, final IOCase ioCase) {
        this(ioCase, wildcard);
    }

    /**
     * Constructs a new case-sensitive wildcard filter for an array of wildcards.
     *
     * @param wildcards the wildcards to allow, not null.
     * @throws NullPointerException if the array is {@code null}.
     */
    @Deprecated
    public WildcardFilter(final String... wildcards) {
        // Delegates to the main constructor, where a null array throws.
        this(IOCase.SENSITIVE, wildcards);
    }

    /**
     * Constructs a new wildcard instance for an array of wildcards and case sensitivity.
     *
     * @param wildcards the array of wildcards to allow, not null.
     * @param ioCase   how to handle case sensitivity, null means case-sensitive.
     *
     * @throws NullPointerException if the pattern array is {@code null}.
     */
    @Deprecated
    public WildcardFilter(final String[] wildcards, final IOCase ioCase) {
        this(ioCase, wildcards);
    }

    /**
     * Tests if any wildcard matches the {@link File} name.
     *
     * @param file The filename to check
     * @return true if the filename matches the wildcard string, otherwise false
     */
    @Override
    public boolean accept(final File file) {
        return matchesWildcards(file.getName());
    }

    /**
     * Tests if any wildcard matches the {@link File} name.
     *
     * @param dir  The directory to check
     * @param name The filename within the directory to check
     * @return true if the filename matches the wildcard string, otherwise false
     */
    @Override
    public boolean accept(final File dir, final String name) {
        // dir is ignored; matching uses only the name.
        return matchesWildcards(name);
    }

    /**
     * Tests if any wildcard matches the {@link File} name.
     *
     * @param name The filename to check
     * @return true if the filename matches the wildcard string, otherwise false
     */
    private boolean matchesWildcards(final String name) {
        // anyMatch stops at the first wildcard that matches under ioCase. An empty array matches
        // nothing.
        return Stream.of(wildcards).anyMatch(wc -> FilenameUtils.wildcardMatch(name, wc, ioCase));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public FileVisitResult visit(final Path path, final BasicFileAttributes attributes) {
        // Attributes are unused; only the path feeds the match.
        return toVisitResult(matchesWildcards(PathUtils.getFileNameString(path)));
    }

    /**
     * Provide a String representation of this file filter.
     *
     * @return a String representation
     */
    @Override
    public String toString() {
        final StringBuilder buffer = new StringBuilder();
        buffer.append(super.toString());
        buffer.append("(");
        appendItems(wildcards, buffer);
        buffer.append(")");
        return buffer.toString();
    }

}
