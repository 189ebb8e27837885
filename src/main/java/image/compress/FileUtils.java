/*
 * Static helpers that turn a Uri into a file-system path or a display name, and split a name at
 * its last dot. getPath and getFileName query the content resolver, swallow any exception and fall
 * back: null for a path, the last path segment for a name.
 */
package image.compress;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

/**
 * 压缩所用的文件工具：Uri 对应的路径与文件名
 */
public final class FileUtils {

    /**
     * Private, so the class serves only as a holder of static helpers.
     */
    private FileUtils() {
    }

    /**
     * Uri 对应的文件路径：file Uri 取其路径，content Uri 查询其 _data 列；查不到时为 null
     */
    public static String getPath(Context context, Uri uri) {
        // A null Uri gives null here; getFileName has no such check.
        if (uri == null) {
            return null;
        }
        // A scheme-less Uri counts as a file path, so a parsed "/sdcard/a.jpg" returns
        // "/sdcard/a.jpg" unchanged.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        // try-with-resources closes the cursor and accepts a null one; any exception the provider
        // throws lands in the empty catch and ends with null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // getColumnIndex gives -1 when the provider has no DATA column.
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception ignored) {
        }
        // Reached for a null or empty cursor, a missing column or a failed query.
        return null;
    }

    /**
     * Uri 对应的文件名：content Uri 取其显示名，其余取路径最后一段
     */
    public static String getFileName(Context context, Uri uri) {
        // uri must be non-null; getScheme is called on it directly.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    // A null display name is not returned; it falls through to the path segment.
                    if (index >= 0 && cursor.getString(index) != null) {
                        return cursor.getString(index);
                    }
                }
            } catch (Exception ignored) {
            }
        }
        // Also reached for content Uris whose query failed or gave no name.
        String name = uri.getLastPathSegment();
        // Returns an empty string, never null.
        return name == null ? "" : name;
    }

    /**
     * 拆分文件名：{不含扩展名的名字, 带点的扩展名（没有时为空串）}
     */
    public static String[] splitFileName(String fileName) {
        // lastIndexOf picks the final dot, so only the last extension is split off.
        int i = fileName.lastIndexOf('.');
        // Covers no dot (-1) and a leading dot (0): ".nomedia" stays whole with an empty
        // extension.
        if (i <= 0) {
            return new String[]{fileName, ""};
        }
        // The extension keeps its dot: "photo.tar.gz" gives "photo.tar" and ".gz"; "a." gives "a"
        // and ".".
        return new String[]{fileName.substring(0, i), fileName.substring(i)};
    }
}
