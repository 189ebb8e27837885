/*
 * Static storage helpers. One percent-encodes content paths for URIs and leaves absolute and file:
 * paths unchanged. The other two decide whether a storage permission is held, treating newer
 * Android versions as already granted, and request the permission at runtime when it is missing.
 */
package app.storage2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** 
 * 共用的存储工具方法。
 */
public final class StorageUtils {

    /**
     * 编码URI路径中的特殊字符。
     */
    public static String encodeUriPath(String path) {
        // Null in, null out.
        if (path == null) {
            return null;
        }
        // 已经是本地路径或file URI则直接返回
        if (path.startsWith("/") || path.startsWith("file:")) {
            // Prefix check only: any string beginning with "file:" skips encoding entirely.
            return path;
        }
        // Uri.encode leaves the listed characters as they are, including '/' and '%', so
        // separators and existing escapes survive; "a b/c" becomes "a%20b/c".
        return Uri.encode(path, "@#&=*+-_.,:!?()/~'%");
    }

    /**
     * 是否已获取存储权限。
     */
    public static boolean hasStoragePermission(Context context) {
        // From API 30 (R) this returns true without consulting WRITE_EXTERNAL_STORAGE at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return true;
        }
        return ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 检查或请求存储相关权限。
     */
    public static boolean checkOrRequestPermission(
            Activity activity,
            int requestCode,
            String permission) {
        // equalsIgnoreCase also matches differently cased names; WRITE_EXTERNAL_STORAGE counts as
        // granted from API 30.
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equalsIgnoreCase(permission)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return true;
        }
        // READ_EXTERNAL_STORAGE counts as granted from API level 33.
        if (Manifest.permission.READ_EXTERNAL_STORAGE.equalsIgnoreCase(permission)
                && Build.VERSION.SDK_INT >= 33) {
            return true;
        }
        // This check is reached by any other permission, and by the two above on older versions.
        if (ContextCompat.checkSelfPermission(activity, permission)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The request is asynchronous: the result arrives later in the activity's
        // permission-result callback under this requestCode.
        ActivityCompat.requestPermissions(
                activity,
                new String[]{permission},
                requestCode);
        // False means a request was started, not that the permission was refused.
        return false;
    }
}
