/*
 * Bridges a Flutter method channel to an Android SoundPool that plays two short metronome clips.
 * Attaching to the engine registers this object as the channel's handler. "init" builds the pool
 * and loads both assets on a background thread, "play" picks a clip by beat type, and "release"
 * frees the pool. The pool and the loaded ids are shared by the caller's thread and the loader
 * thread, so play stays silent until loading publishes the ids. Release takes the same lock, so a
 * load that finishes late cannot publish ids for a pool that is already gone.
 */
package com.brivavan.ssyd_bass

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import android.util.Log
import io.flutter.FlutterInjector
import io.flutter.embedding.engine.loader.FlutterLoader
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import java.util.concurrent.Executors

/**
 * 节拍器音频播放：
 * - Android：[SoundPool]（资源路径经 [FlutterLoader.getLookupKeyForAsset] 解析）
 */
class SsydBassMetronomePlugin : FlutterPlugin, MethodCallHandler {
    private var channel: MethodChannel? = null
    private var appContext: Context? = null
    /**
     * A single thread runs loads one at a time, in the order init queued them.
     */
    private val loadExecutor = Executors.newSingleThreadExecutor()

    private var soundPool: SoundPool? = null

    /** 与 [TICK_ASSET] / [TOCK_ASSET] 分别对应，用于 [SoundPool.play]。 */
    @Volatile
    private var soundIds: IntArray? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        appContext = binding.applicationContext
        val ch = MethodChannel(binding.binaryMessenger, CHANNEL)
        ch.setMethodCallHandler(this)
        channel = ch
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel?.setMethodCallHandler(null)
        channel = null
        release()
        appContext = null
        // Loads already queued still run, but this instance cannot queue new ones after shutdown.
        loadExecutor.shutdown()
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "init" -> {
                init()
                result.success(null)
            }
            "play" -> {
                // A missing beatType counts as 0, so 0 or absent gives the tick and any other
                // value, such as 1 or 2, gives the tock.
                val beatType = call.argument<Int>("beatType") ?: 0
                play(beatType)
                result.success(null)
            }
            "release" -> {
                release()
                result.success(null)
            }
            else -> result.notImplemented()
        }
    }

    private fun init() {
        // Repeated init calls reuse the existing pool until release clears it.
        if (soundPool != null) return
        val attrs = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .build()
        val pool = SoundPool.Builder()
            .setAudioAttributes(attrs)
            .setMaxStreams(1)
            .build()
        soundPool = pool
        // 音频在后台线程加载。
        loadExecutor.execute { loadSounds(pool) }
    }

    private fun loadSounds(pool: SoundPool) {
        // Exits quietly if the plugin was detached before this task ran.
        val ctx = appContext ?: return
        try {
            val ids = IntArray(2)
            val loader = FlutterInjector.instance().flutterLoader()
            val tickKey = loader.getLookupKeyForAsset(TICK_ASSET)
            val tockKey = loader.getLookupKeyForAsset(TOCK_ASSET)
            val afdTick = ctx.assets.openFd(tickKey)
            val afdTock = ctx.assets.openFd(tockKey)
            // load returns an id at once while decoding goes on, so an early play may make no
            // sound.
            ids[0] = pool.load(afdTick, 1)
            ids[1] = pool.load(afdTock, 1)
            afdTick.close()
            afdTock.close()
            // This lock is shared with release, and the identity check drops ids for a pool that
            // release has replaced or cleared.
            synchronized(this) {
                if (soundPool === pool) soundIds = ids
            }
        } catch (e: Exception) {
            // On any failure, such as a missing asset, soundIds stays null and play does nothing.
            Log.e(TAG, "Failed to load metronome sounds", e)
        }
    }

    private fun play(beatType: Int) {
        val pool = soundPool ?: return
        val ids = soundIds ?: return
        val index = if (beatType == 0) 0 else 1
        if (index >= ids.size) return
        try {
            // Both channels play at 0.4 volume, with priority 1, no looping (loop 0) and normal
            // rate.
            pool.play(ids[index], PLAY_VOLUME, PLAY_VOLUME, 1, 0, 1f)
        } catch (e: Exception) {
            e.message
        }
    }

    private fun release() {
        synchronized(this) {
            val pool = soundPool ?: return
            // Unloads each clip before the pool itself is released.
            soundIds?.forEach { pool.unload(it) }
            pool.release()
            // Clearing the pool lets a later init build a new one.
            soundPool = null
            soundIds = null
        }
    }

    private companion object {
        const val TAG = "SsydBassMetronome"
        const val CHANNEL = "ssyd_bass/metronome_sound_pool"
        const val PLAY_VOLUME = 0.4f
        const val TICK_ASSET = "packages/ssyd_bass/assets/audio/bass_tick.wav"
        const val TOCK_ASSET = "packages/ssyd_bass/assets/audio/bass_tock.wav"
    }
}
