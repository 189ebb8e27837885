package com.elvivan.module.elnovia

import android.content.Context
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache

/**
 * 古筝 Flutter 页面：使用预热并缓存的 elnovia_simulator_engine，score_path / target 随 Intent 传给 Dart 侧。
 */
class ElnoviaGameActivity : FlutterFragmentActivity() {

    override fun provideFlutterEngine(context: Context): FlutterEngine? =
        FlutterEngineCache.getInstance().get("elnovia_simulator_engine")
}
