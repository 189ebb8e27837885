package app.filefilter;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;

/**
 * A filter for files, file names and paths: a path that the filter accepts is visited with
 * {@link FileVisitResult#CONTINUE}, one it refuses with {@link FileVisitResult#TERMINATE}.
 */
public interface IOFileFilter extends FileFilter, FilenameFilter {

    /** An empty array of strings. */
    String[] EMPTY_STRING_ARRAY = {};

    @Override
    boolean accept(File file);

    @Override
    boolean accept(File dir, String name);

    /** Checks the path as a walk visits it. */
    FileVisitResult visit(Path path, BasicFileAttributes attributes);
}
