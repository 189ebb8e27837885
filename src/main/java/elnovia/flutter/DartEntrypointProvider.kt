/*
 * Reads the app bundle path from Flutter's global FlutterLoader and pairs it with a Dart function
 * name to build an entrypoint.
 */
package elnovia.flutter

import io.flutter.FlutterInjector
import io.flutter.embedding.engine.dart.DartExecutor

object DartEntrypointProvider {

    /** Flutter assets 目录 */
    const val ASSETS_DIR = "flutter_assets"

    fun getAppBundlePath(): String {
        return FlutterInjector.instance().flutterLoader().findAppBundlePath()
    }

    fun getEntrypoint(functionName: String): DartExecutor.DartEntrypoint {
        return DartExecutor.DartEntrypoint(getAppBundlePath(), functionName)
    }
}
