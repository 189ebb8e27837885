// Stand-in for the Flutter embedding's PathUtils (Flutter is not served).
package io.flutter.util;

import android.content.Context;

public final class PathUtils {
    public static String getFilesDir(Context context) {
        return context.getFilesDir().getPath();
    }

    public static String getDataDirectory(Context context) {
        return context.getDir("flutter", Context.MODE_PRIVATE).getPath();
    }

    public static String getCacheDirectory(Context context) {
        return context.getCacheDir().getPath();
    }
}
