// Stand-in for the Flutter embedding's FlutterJNI (Flutter is not served): there is no native engine.
package io.flutter.embedding.engine;

import android.content.Context;

public class FlutterJNI {
    public void loadLibrary(Context context) {
    }

    public void updateRefreshRate() {
    }

    public void prefetchDefaultFontManager() {
    }
}
