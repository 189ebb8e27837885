package file.util;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;

/**
 * Methods for updating file timestamps.
 */
public final class FileTimes {
    /**
     * Sets the last modified time of the specified file.
     */
    public static Path setLastModified(Path path, FileTime time) throws IOException{
        // Returns the same path. The IOException comes straight from Files.
        return Files.setLastModifiedTime(path, time);
    }
}
