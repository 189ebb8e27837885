package file.util;

import java.nio.file.Path;

/**
 * Utility methods for converting paths to strings.
 */
public final class PathStrings {
    /**
     * Converts a path to its string form.
     */
    public static String toPathString(Path path) {
        // Uses the path's own file system separator. A null path throws NullPointerException.
        return path.toString();
    }
}
