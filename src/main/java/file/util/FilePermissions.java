package file.util;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermission;
import java.util.Set;

/**
 * Utilities for setting file permissions.
 */
public final class FilePermissions {
	/**
	 * Sets the {@link PosixFilePermission}s for the given path.
	 */
	public static Path setPermissions(Path path, Set<PosixFilePermission> perms) throws IOException {
		// Files throws UnsupportedOperationException where POSIX attributes are unsupported.
		// Returns the given path.
		return Files.setPosixFilePermissions(path, perms);
	}
}
