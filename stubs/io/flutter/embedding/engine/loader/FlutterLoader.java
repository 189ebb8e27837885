// Stand-in for the Flutter embedding's FlutterLoader (Flutter is not served): Flutter's asset keys
// under the app's assets, and the bundle path.
package io.flutter.embedding.engine.loader;

public class FlutterLoader {
    public String findAppBundlePath() {
        return "flutter_assets";
    }

    public String getLookupKeyForAsset(String asset) {
        return "flutter_assets/" + asset;
    }
}
