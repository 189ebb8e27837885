/*
 * Flutter host activity: once its engine is configured, it binds a MethodChannel to
 * InstrumentDispatchHandler and hooks AppStatusChannel to the application and engine. It then adds
 * the metronome plugin and sets up deep links. Every intent it receives, the starting one and
 * those from onNewIntent, is handed to DeepLinkBridge.
 */
package com.example.drumkit.drum_kit

import android.content.Intent
import app.bridge.DeepLinkBridge
import app.status.AppStatusChannel
import com.brivavan.ssyd_bass.SsydBassMetronomePlugin
import com.example.drumkit.drum_kit.instruments.InstrumentDispatchHandler
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

/**
 * Flutter 宿主（启动页）：注册各 MethodChannel 与插件。
 */
class MainActivity : FlutterFragmentActivity() {
    private val appStatusChannel = AppStatusChannel()

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        val messenger = flutterEngine.dartExecutor.binaryMessenger
        MethodChannel(messenger, InstrumentDispatchHandler.CHANNEL_NAME)
            .setMethodCallHandler(InstrumentDispatchHandler(this))
        appStatusChannel.register(application)
        appStatusChannel.attachToEngine(flutterEngine)
        flutterEngine.plugins.add(SsydBassMetronomePlugin())
        // The starting intent's link waits for getInitialLink; later intents are pushed.
        DeepLinkBridge.handleNewIntent(intent)
        DeepLinkBridge.registerChannels(flutterEngine, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return this newer intent instead of the launching
        // one.
        setIntent(intent)
        DeepLinkBridge.handleNewIntent(intent)
    }

    override fun onDestroy() {
        // Undoes the register(application) made in configureFlutterEngine before the activity
        // itself is torn down.
        appStatusChannel.unregister()
        super.onDestroy()
    }
}
