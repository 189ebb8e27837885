// Stand-in for the Flutter embedding's FlutterApplication (Flutter is not served).
package io.flutter.app;

import android.app.Application;

public class FlutterApplication extends Application {
}
