package file.util;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Utility methods to work with symlinks.
 */
public final class SymlinkReader {
    /**
     * Returns the {@link Path} to which the given symbolic link points.
     */
    public static Path readSymlink(Path path) throws IOException {
        // Files throws NotLinkException for a non-link. The target returned may be relative.
        return Files.readSymbolicLink(path);
    }
}
