// Stand-in for the Flutter embedding's VsyncWaiter (Flutter is not served): there is no native engine.
package io.flutter.view;

import android.hardware.display.DisplayManager;
import io.flutter.embedding.engine.FlutterJNI;

public class VsyncWaiter {
    private static VsyncWaiter instance;

    public static VsyncWaiter getInstance(DisplayManager displayManager, FlutterJNI flutterJNI) {
        if (instance == null) instance = new VsyncWaiter();
        return instance;
    }

    public void init() {
    }
}
