/*
 * Final class with no members, so it holds no constants or behavior.
 */
package file.util;

public final class FileConstants {
}
