/*
 * Builds a FlutterEngine that runs a named Dart entrypoint, after first making Flutter ready
 * through ElnoviaFlutterLoader. It returns null instead of throwing and leaves caching to its
 * caller.
 */
package elnovia.flutter

import android.content.Context
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartExecutor

object ElnoviaEngineFactory {
    const val TAG = "ElnoviaEngineFactory"

    /**
     * 仅负责构造 FlutterEngine，不做预热/idle 调度。
     * 缓存写入由 [ElnoviaEnginePreparer] 完成。
     */
    fun createEngine(context: Context, entrypoint: String): FlutterEngine? {
        val appContext = context.applicationContext
        val initialized = ElnoviaFlutterLoader.initializeFlutter(appContext)
        if (!initialized) {
            return null
        }

        // The bundle path is read only after initialization has reported success.
        val bundlePath = DartEntrypointProvider.getAppBundlePath()
        val dartEntrypoint = DartExecutor.DartEntrypoint(
            bundlePath,
            entrypoint,
        )

        // Any exception from building the engine or starting its entrypoint becomes null, the same
        // result as a failed initialization.
        return runCatching {
            FlutterEngine(context.applicationContext).apply {
                dartExecutor.executeDartEntrypoint(dartEntrypoint)
            }
        }.getOrNull()
    }
}
