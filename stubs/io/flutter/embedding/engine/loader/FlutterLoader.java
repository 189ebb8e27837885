// Stand-in for the Flutter embedding's FlutterLoader (Flutter is not served): Flutter's asset keys
// under the app's assets, and the bundle path. There is no engine to load, so it is always initialized.
package io.flutter.embedding.engine.loader;

public class FlutterLoader {
    public boolean initialized() {
        return true;
    }

    public void ensureInitializationComplete(android.content.Context context, String[] args) {
    }

    public static class Settings {
    }

    public String findAppBundlePath() {
        return "flutter_assets";
    }

    public String getLookupKeyForAsset(String asset) {
        return "flutter_assets/" + asset;
    }
}
