// Stand-in for the Flutter embedding's ApplicationInfoLoader (Flutter is not served): default values.
package io.flutter.embedding.engine.loader;

import android.content.Context;

public final class ApplicationInfoLoader {
    public static FlutterApplicationInfo load(Context context) {
        return new FlutterApplicationInfo("libapp.so", "vm_snapshot_data", "isolate_snapshot_data", "flutter_assets", "",
                context.getApplicationInfo().nativeLibraryDir, true);
    }
}
