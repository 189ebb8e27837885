/*
 * Flutter activity that runs on an engine taken from FlutterEngineCache, chosen by the id in its
 * intent, instead of creating its own. The companion builds its intents: createIntent sets only
 * the engine id, and createSongIntent adds the song extras on top of it. The constants are the
 * extra keys both builders use.
 */
package com.example.drumkit.drum_kit.instruments

import android.content.Context
import android.content.Intent
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache

/**
 * 乐器 Flutter 页面：使用预热并缓存的引擎（如吉他），曲目参数随 Intent 传入。
 */
class InstrumentFlutterActivity : FlutterFragmentActivity() {

    /**
     * Returns null when no engine is cached under the id read from the intent.
     */
    override fun provideFlutterEngine(context: Context): FlutterEngine? =
        FlutterEngineCache.getInstance().get(intent.getStringExtra(EXTRA_ENGINE_ID).orEmpty())

    companion object {
        const val EXTRA_ENGINE_ID = "cached_engine_id"
        const val EXTRA_SONG_URL = "songUrl"
        const val EXTRA_SONG_NAME = "songName"
        const val EXTRA_SONG_ID = "songId"
        const val EXTRA_DIFFICULTY_DEGREE = "difficultyDegree"
        const val EXTRA_MODE = "mode"

        fun createIntent(context: Context, engineId: String): Intent =
            Intent(context, InstrumentFlutterActivity::class.java).putExtra(EXTRA_ENGINE_ID, engineId)

        // Starts from createIntent, so every song intent also carries the engine id;
        // difficultyDegree is stored as an Int extra, the rest as strings.
        fun createSongIntent(
            context: Context,
            engineId: String,
            songUrl: String,
            songName: String,
            songId: String,
            difficultyDegree: Int,
            mode: String,
        ): Intent = createIntent(context, engineId)
            .putExtra(EXTRA_SONG_URL, songUrl)
            .putExtra(EXTRA_SONG_NAME, songName)
            .putExtra(EXTRA_SONG_ID, songId)
            .putExtra(EXTRA_DIFFICULTY_DEGREE, difficultyDegree)
            .putExtra(EXTRA_MODE, mode)
    }
}
