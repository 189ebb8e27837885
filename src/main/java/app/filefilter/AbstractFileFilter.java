package app.filefilter;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;

import org.apache.commons.io.function.IOSupplier;

/**
 * The base of the file filters: each form of the check answers through the one the filter
 * defines. A filter that defines {@link #visit} gets the File forms from it, and the other way round.
 */
public abstract class AbstractFileFilter implements IOFileFilter {

    /** CONTINUE for an accepted path, TERMINATE for a refused one. */
    static FileVisitResult visitResult(final boolean accept) {
        return accept ? FileVisitResult.CONTINUE : FileVisitResult.TERMINATE;
    }

    protected final FileVisitResult toVisitResult(final boolean accept) {
        return visitResult(accept);
    }

    /** The supplied result; a path that cannot be read is refused. */
    protected final FileVisitResult toVisitResultLazy(final IOSupplier<FileVisitResult> result) {
        try {
            return result.get();
        } catch (final IOException e) {
            return FileVisitResult.TERMINATE;
        }
    }

    @Override
    public boolean accept(final File file) {
        return visit(file.toPath(), null) == FileVisitResult.CONTINUE;
    }

    @Override
    public boolean accept(final File dir, final String name) {
        return accept(new File(dir, name));
    }

    @Override
    public FileVisitResult visit(final Path path, final BasicFileAttributes attributes) {
        return toVisitResult(accept(path.toFile()));
    }

    /** Appends the items separated by commas, as the filters' toString shows their rules. */
    final void appendItems(final Object[] items, final StringBuilder buffer) {
        for (int i = 0; i < items.length; i++) {
            if (i > 0) {
                buffer.append(",");
            }
            buffer.append(items[i]);
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
