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

import org.apache.commons.io.file.PathUtils;

/**
 * Filters files by case-sensitive or case-insensitive names.
 */
@SuppressWarnings("serial")
public class NamesFileFilter extends AbstractFileFilter implements Serializable {

    private static final long serialVersionUID = 176844364689077340L;

    /** The names to compare. */
    private final String[] names;

    /** How to handle case sensitivity. */
    private final IOCase ioCase;

    /**
     * Constructs a new case-sensitive instance for a list of names.
     *
     * @param names the names to allow, must not be {@code null}.
     * @throws NullPointerException if the names are {@code null}.
     */
    public NamesFileFilter(final List<String> names) {
        // Delegates with a null case; caseOrDefault then supplies SENSITIVE as the fallback.
        this(names, null);
    }

    /**
     * Constructs a new instance for a list of names and case sensitivity.
     *
     * @param names    the names to allow, must not be {@code null}.
     * @param ioCase   how to handle case sensitivity, null means case-sensitive.
     * @throws NullPointerException if the names are {@code null}.
     */
    public NamesFileFilter(final List<String> names, final IOCase ioCase) {
        Objects.requireNonNull(names, "names");
        // The names are copied into a new array, so later changes to the list do not affect this
        // filter. Duplicates are kept, and an empty list matches nothing.
        this.names = names.toArray(EMPTY_STRING_ARRAY);
        this.ioCase = caseOrDefault(ioCase);
    }

    /**
     * Constructs a new case-sensitive instance for a single name.
     *
     * @param name the name to allow, must not be {@code null}.
     * @throws NullPointerException if the name is {@code null}.
     */
    public NamesFileFilter(final String name) {
        this(name, IOCase.SENSITIVE);
    }

    /**
     * Constructs a new case-sensitive instance for an array of names.
     *
     * @param names the names to allow, must not be {@code null}.
     * @throws NullPointerException if the name array is {@code null}.
     */
    public NamesFileFilter(final String... names) {
        this(names, IOCase.SENSITIVE);
    }

    /**
     * Constructs a new instance for a name and case sensitivity.
     *
     * @param name     the name to allow, must not be {@code null}.
     * @param ioCase   how to handle case sensitivity, null means case-sensitive.
     * @throws NullPointerException if the name is {@code null}.
     */
    public NamesFileFilter(final String name, final IOCase ioCase) {
        Objects.requireNonNull(name, "name");
        this.names = new String[] { name };
        this.ioCase = caseOrDefault(ioCase);
    }

    /**
     * Constructs a new instance for an array of names and case sensitivity.
     *
     * @param names    the array of names to allow, must not be {@code null}.
     * @param ioCase   how to handle case sensitivity, null means case-sensitive.
     * @throws NullPointerException if the name array is {@code null}.
     */
    public NamesFileFilter(final String[] names, final IOCase ioCase) {
        Objects.requireNonNull(names, "names");
        // Cloned so the caller cannot change the filter's names after construction.
        this.names = names.clone();
        this.ioCase = caseOrDefault(ioCase);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public FileVisitResult visit(final Path path, final BasicFileAttributes attributes) {
        // Attributes are ignored; the decision depends on the path alone.
        return toVisitResult(matchesName(PathUtils.getFileNameString(path)));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean accept(final File file) {
        // A null file is rejected instead of throwing.
        return file != null && matchesName(file.getName());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean accept(final File dir, final String name) {
        // dir is ignored; only the bare name decides.
        return matchesName(name);
    }

    public final boolean matchesName(final String other) {
        // True as soon as any name matches under ioCase. An empty names array never matches,
        // because anyMatch on an empty stream is false.
        return Stream.of(names).anyMatch(n -> ioCase.checkEquals(other, n));
    }

    /**
     * Provide a String representaion of this file filter.
     *
     * @return a String representaion
     */
    @Override
    public String toString() {
        final StringBuilder buffer = new StringBuilder();
        buffer.append(super.toString());
        buffer.append("(");
        appendItems(names, buffer);
        buffer.append(")");
        return buffer.toString();
    }

    /**
     * Accepts null input; SENSITIVE is the fallback passed to IOCase.r.
     */
    public final IOCase caseOrDefault(final IOCase ioCase) {
        return IOCase.value(ioCase, IOCase.SENSITIVE);
    }

}
